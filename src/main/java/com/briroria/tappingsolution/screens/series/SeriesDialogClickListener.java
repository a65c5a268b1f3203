package com.briroria.tappingsolution.screens.series;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog click listener that closes the SeriesActivity it was built with.
 */
public final class SeriesDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final SeriesActivity activity;

    public SeriesDialogClickListener(SeriesActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int variant = this.variant;
        Activity activity = this.activity;
        // Both branches call finish on the activity. Neither the variant nor the pressed button
        // (which) changes the outcome, so every button on the dialog closes the screen.
        switch (variant) {
            case 0:
                {
                    int stableFlags = SeriesActivity.stableFlags;
                    activity.finish();
                    return;
                }
            default:
                activity.finish();
                return;
        }
    }
}
