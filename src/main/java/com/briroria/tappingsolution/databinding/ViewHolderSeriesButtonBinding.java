package com.briroria.tappingsolution.databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The view binding of layout view_holder_series_button: the Compose host of the series' button. */
public final class ViewHolderSeriesButtonBinding {
    private final ConstraintLayout rootView;

    public final ComposeView buttonView;

    public ViewHolderSeriesButtonBinding(ConstraintLayout rootView, ComposeView buttonView) {
        this.rootView = rootView;
        this.buttonView = buttonView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
