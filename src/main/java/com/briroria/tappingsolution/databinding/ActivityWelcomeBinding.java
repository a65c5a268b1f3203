/*
 * Inflates the welcome layout and keeps its root column, the slide pager and the tab strip that
 * marks the current slide. The screen places getRoot() and connects the tabs to the pager itself;
 * inflate is the only way to build one.
 */
package com.briroria.tappingsolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.briroria.tappingsolution.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The view binding of layout activity_welcome (what the view-binding generator writes): the
 * welcome slides' pager and its tab dots.
 */
public final class ActivityWelcomeBinding {
    private final LinearLayout rootView;

    public final ViewPager welcomeViewPager;

    public final TabLayout welcomeTabLayout;

    private ActivityWelcomeBinding(LinearLayout rootView, ViewPager welcomeViewPager, TabLayout welcomeTabLayout) {
        this.rootView = rootView;
        this.welcomeViewPager = welcomeViewPager;
        this.welcomeTabLayout = welcomeTabLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back unattached and with no parent
        // layout params, so the caller must place it.
        View root = inflater.inflate(R.layout.activity_welcome, null, false);
        ViewPager pager = root.findViewById(R.id.welcomeViewPager);
        TabLayout tabs = root.findViewById(R.id.welcomeTabLayout);
        // Both lookups are checked before the constructor runs, so neither public field is ever
        // null; the message does not tell which view was missing.
        if (pager == null || tabs == null) {
            throw new NullPointerException("Missing required view in activity_welcome");
        }
        return new ActivityWelcomeBinding((LinearLayout) root, pager, tabs);
    }
}
