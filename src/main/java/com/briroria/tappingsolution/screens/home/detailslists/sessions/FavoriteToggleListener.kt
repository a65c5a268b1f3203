package com.briroria.tappingsolution.screens.home.detailslists.sessions

import android.widget.CompoundButton

/**
 * Checked-change listener for [SessionDetailsActivity].
 *
 * Only responds to user-initiated (pressed) checked changes.
 */
class FavoriteToggleListener(
    val activity: SessionDetailsActivity
) : CompoundButton.OnCheckedChangeListener {

    @Override
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Programmatic setChecked calls arrive unpressed and are ignored, so syncing the switch
        // from state never writes back.
        if (buttonView.isPressed) {
            activity.viewModel.setSessionSkipped(isChecked)
        }
    }
}
