/*
 * Inflates the tutorial layout and keeps its root frame and its recycler view, so a screen can
 * show the root and fill the list; inflate is the only way to build one.
 */
package com.briroria.tappingsolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.tappingsolution.R;

/** The view binding of layout activity_tutorial (what the view-binding generator writes): the list of tutorial videos. */
public final class ActivityTutorialBinding {
    private final FrameLayout rootView;

    public final RecyclerView meditationsRecyclerView;

    private ActivityTutorialBinding(FrameLayout rootView, RecyclerView meditationsRecyclerView) {
        this.rootView = rootView;
        this.meditationsRecyclerView = meditationsRecyclerView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_tutorial, null, false);
        // requireViewById fails right here if the layout lacks the list, so the public field is
        // never null; the cast fails if the root is not a FrameLayout.
        return new ActivityTutorialBinding((FrameLayout) root, root.requireViewById(R.id.meditationsRecyclerView));
    }
}
