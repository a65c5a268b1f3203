package com.briroria.tappingsolution.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroria.tappingsolution.R;

/**
 * The view binding of layout view_holder_action_bar: a list's action bar row with its back button
 * and title.
 */
public final class ItemSettingBinding {
    private final LinearLayout rootView;

    public final ImageView backButton;

    public final TextView titleView;

    private ItemSettingBinding(LinearLayout rootView, ImageView backButton, TextView titleView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views by id; a missing one fails here with its id's name. */
    public static ItemSettingBinding bind(View rootView) {
        int id = R.id.back_button;
        ImageView backButton = rootView.findViewById(id);
        if (backButton != null) {
            id = R.id.title_view;
            TextView titleView = rootView.findViewById(id);
            if (titleView != null) {
                return new ItemSettingBinding((LinearLayout) rootView, backButton, titleView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
