/*
 * Inflates the welcome video layout and keeps its root, the frame that hosts the player fragment
 * and the loading spinner; inflate is the only way to build one.
 */
package com.briroria.tappingsolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.briroria.tappingsolution.R;

/** The view binding of layout activity_welcome_video (what the view-binding generator writes): the player fragment's frame and the loading spinner. */
public final class ActivityWelcomeVideoBinding {
    private final FrameLayout rootView;

    public final FrameLayout fragmentFrameLayout;

    public final ProgressBar loadingProgress;

    private ActivityWelcomeVideoBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The lookups run inside the constructor, so a layout missing either id makes inflate fail
        // before any binding exists; the fields are never null.
        this.fragmentFrameLayout = rootView.requireViewById(R.id.fragmentFrameLayout);
        this.loadingProgress = rootView.requireViewById(R.id.loadingProgress);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWelcomeVideoBinding inflate(LayoutInflater inflater) {
        return new ActivityWelcomeVideoBinding((FrameLayout) inflater.inflate(R.layout.activity_welcome_video, null, false));
    }
}
