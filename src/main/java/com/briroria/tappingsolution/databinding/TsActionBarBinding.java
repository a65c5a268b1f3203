package com.briroria.tappingsolution.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroria.tappingsolution.R;

/**
 * The view binding of layout ts_action_bar (what the view-binding generator writes): the app's
 * action bar with its back button, title and settings button.
 */
public final class TsActionBarBinding {
    private final LinearLayout rootView;

    public final ImageView backButton;

    public final ImageView settingsButton;

    public final TextView titleView;

    private TsActionBarBinding(LinearLayout rootView, ImageView backButton, ImageView settingsButton, TextView titleView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.titleView = titleView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views by id; a missing one fails here with its id's name. */
    public static TsActionBarBinding bind(View rootView) {
        int id = R.id.back_button;
        ImageView backButton = rootView.findViewById(id);
        if (backButton != null) {
            id = R.id.settings_button;
            ImageView settingsButton = rootView.findViewById(id);
            if (settingsButton != null) {
                id = R.id.title_view;
                TextView titleView = rootView.findViewById(id);
                if (titleView != null) {
                    return new TsActionBarBinding((LinearLayout) rootView, backButton, settingsButton, titleView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
