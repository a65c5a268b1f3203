/*
 * Click listener that dismisses the shared dialog in AppUtils.currentDialog and then notifies its
 * callback.
 */
package com.briroria.tappingsolution.utils;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogCallback callback;

    public DialogClickListener(DialogCallback dialogCallback, int kind) {
        this.kind = kind;
        this.callback = dialogCallback;
    }

    @Override
    public final void onClick(View view) {
        // Both branches act the same, so kind does not change behaviour. The dialog is dismissed
        // before the callback runs, and currentDialog must be non-null or a NullPointerException
        // is thrown.
        switch (this.kind) {
            case 0:
                AppUtils.currentDialog.dismiss();
                this.callback.onDismissed();
                return;
            default:
                AppUtils.currentDialog.dismiss();
                this.callback.onDismissed();
                return;
        }
    }
}
