package com.briroria.tappingsolution.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The view binding of layout activity_series: the series' background image and its list under a
 * pull-to-refresh. SeriesActivity looks the views up itself and builds the binding from them.
 */
public final class ActivitySeriesBinding {
    private final FrameLayout rootView;

    public final ImageView backgroundImageView;

    public final RecyclerView meditationsRecyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public ActivitySeriesBinding(FrameLayout rootView, ImageView backgroundImageView,
            RecyclerView meditationsRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.backgroundImageView = backgroundImageView;
        this.meditationsRecyclerView = meditationsRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
