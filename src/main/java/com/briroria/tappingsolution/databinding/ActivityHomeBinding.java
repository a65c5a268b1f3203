/*
 * Holds typed references to the home screen's root layout, its bottom navigation, the frame that
 * hosts fragments, and the included action bar's own binding. inflate builds the view tree and
 * hands it to bind. bind looks up each view once and fails fast if any is absent, so every public
 * field is non-null once the binding exists.
 */
package com.briroria.tappingsolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.briroria.tappingsolution.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The view binding of layout activity_home (what the view-binding generator writes): the action
 * bar, the host of the tabs and the bottom navigation.
 */
public final class ActivityHomeBinding {
    private final LinearLayout rootView;

    public final BottomNavigationView bottomNavigation;

    public final FrameLayout navHostFragment;

    public final TsActionBarBinding tsActionBar;

    private ActivityHomeBinding(LinearLayout rootView, BottomNavigationView bottomNavigation,
            FrameLayout navHostFragment, TsActionBarBinding tsActionBar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.navHostFragment = navHostFragment;
        this.tsActionBar = tsActionBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching, so the parent still supplies layout params. When
     * attachToParent is true the root is then added, which needs a non-null parent.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views by id; a missing one fails here with its id's name. */
    public static ActivityHomeBinding bind(View rootView) {
        // id is updated before each lookup, so on failure it names the first view not found and
        // the message below reports it.
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = rootView.findViewById(id);
        if (bottomNavigation != null) {
            id = R.id.nav_host_fragment;
            FrameLayout navHostFragment = rootView.findViewById(id);
            if (navHostFragment != null) {
                id = R.id.ts_action_bar;
                View tsActionBar = rootView.findViewById(id);
                if (tsActionBar != null) {
                    // The root must be the layout's LinearLayout or the cast throws; the action
                    // bar view is handed to its own binding.
                    return new ActivityHomeBinding((LinearLayout) rootView, bottomNavigation, navHostFragment,
                            TsActionBarBinding.bind(tsActionBar));
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
