package com.briroria.tappingsolution.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view binding of layout view_holder_series_header: the series' title, author, description
 * and its favourite and share buttons. SeriesAdapter looks the views up and fills the fields.
 */
public final class ItemSeriesBinding {
    public ConstraintLayout root;

    public ImageView authorImageView;

    public TextView authorTextView;

    public TextView descriptionTextView;

    public ImageView favoriteButtonImageView;

    public LinearLayout favoriteButtonView;

    public TextView readMoreTextView;

    public LinearLayout shareButtonView;

    public TextView titleTextView;

    public ConstraintLayout getRoot() {
        return root;
    }
}
