/*
 * Dialog button handler for SessionDetailsActivity: in mode 0 it deletes the current session's
 * download and closes the screen unless the download state still reads Downloaded, and in any
 * other mode it just finishes the activity. The clicked button index is ignored.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions;

import android.content.DialogInterface;

import app.download.Downloaded;

import com.briroria.tappingsolution.models.meditations.session.Session;


public final class DeleteDownloadClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SessionDetailsActivity activity;

    public DeleteDownloadClickListener(SessionDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        SessionDetailsActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    int defaultIndex = SessionDetailsActivity.DEFAULT_INDEX;
                    SessionDetailsViewModel viewModel = activity.getViewModel();
                    Session current = (Session) viewModel.getSessionState().getValue();
                    // With no session loaded there is nothing to delete, but the finish check
                    // below still runs.
                    if (current != null) {
                        viewModel.deleteDownload(current);
                    }

                    // The state is read after deleteDownload returns, so the activity stays open
                    // only if it equals Downloaded.INSTANCE at that moment.
                    if (activity.getViewModel().getDownloadState().getValue() != Downloaded.INSTANCE) {
                        activity.finish();
                    }
                    return;
                }
            default:
                activity.finish();
                return;
        }
    }
}
