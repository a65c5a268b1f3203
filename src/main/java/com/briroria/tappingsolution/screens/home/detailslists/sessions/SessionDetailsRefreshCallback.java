/*
 * Dialog callback that calls checkFreeTrialEligibilityIfOnline on the held activity when the
 * dialog is dismissed.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions;

import com.briroria.tappingsolution.utils.DialogCallback;

public final class SessionDetailsRefreshCallback implements DialogCallback {
    /**
     * Set only by the constructor and read in onDismissed to pick a branch.
     */
    public final int mode;
    public final SessionDetailsActivity activity;

    public SessionDetailsRefreshCallback(SessionDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        int mode = this.mode;
        SessionDetailsActivity activity = this.activity;
        // Both branches make the same call, so the mode chosen at construction does not change
        // behaviour and any int is accepted.
        switch (mode) {
            case 0:
                {
                    int defaultIndex = SessionDetailsActivity.DEFAULT_INDEX;
                    activity.checkFreeTrialEligibilityIfOnline();
                    return;
                }
            default:
                {
                    int defaultIndex = SessionDetailsActivity.DEFAULT_INDEX;
                    activity.checkFreeTrialEligibilityIfOnline();
                    return;
                }
        }
    }
}
