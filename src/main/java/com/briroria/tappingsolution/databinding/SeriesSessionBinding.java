package com.briroria.tappingsolution.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view binding of layout view_holder_series_session: one session of a series with its day,
 * progress line, check mark and play button. SeriesAdapter looks the views up and fills the fields.
 */
public final class SeriesSessionBinding {
    public ConstraintLayout root;

    public View bottomProgressLineView;

    public ImageView checkboxImageView;

    public TextView dayTextView;

    public TextView durationTextView;

    public FrameLayout freeLabel;

    public ImageView playImageView;

    public ImageView sessionBackgroundImageView;

    public ConstraintLayout sessionConstraintLayout;

    public TextView sessionNameTextView;

    public View skrimView;

    public View topProgressLineView;

    public ConstraintLayout getRoot() {
        return root;
    }
}
