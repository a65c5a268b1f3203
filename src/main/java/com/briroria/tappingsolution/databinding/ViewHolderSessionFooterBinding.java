package com.briroria.tappingsolution.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The view binding of layout view_holder_session_footer: the "how to tap" link under a list. */
public final class ViewHolderSessionFooterBinding {
    private final LinearLayout rootView;

    public final TextView tapHereTextView;

    public ViewHolderSessionFooterBinding(LinearLayout rootView, TextView tapHereTextView) {
        this.rootView = rootView;
        this.tapHereTextView = tapHereTextView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
