package com.briroria.tappingsolution.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view binding of layout view_holder_skip_rating: the series' skip-rating switch, its scope
 * text and the link that resets the global setting.
 */
public final class ViewHolderSkipRatingBinding {
    private final ConstraintLayout rootView;

    public final TextView resetSkipRatingTextView;

    public final TextView skipRatingScopeTextView;

    public final SwitchCompat skipRatingSwitch;

    public ViewHolderSkipRatingBinding(ConstraintLayout rootView, TextView resetSkipRatingTextView,
            TextView skipRatingScopeTextView, SwitchCompat skipRatingSwitch) {
        this.rootView = rootView;
        this.resetSkipRatingTextView = resetSkipRatingTextView;
        this.skipRatingScopeTextView = skipRatingScopeTextView;
        this.skipRatingSwitch = skipRatingSwitch;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
