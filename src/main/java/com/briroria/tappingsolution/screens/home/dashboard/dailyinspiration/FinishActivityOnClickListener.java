/*
 * Dialog button listener that dismisses the dialog and then finishes the given activity; both
 * kinds behave the same way.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityOnClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;

    public FinishActivityOnClickListener(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Dismissing first closes the dialog even when activity is null; in that case
                // nothing else happens.
                dialogInterface.dismiss();
                Activity activity = this.activity;
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                dialogInterface.dismiss();
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
        }
    }
}
