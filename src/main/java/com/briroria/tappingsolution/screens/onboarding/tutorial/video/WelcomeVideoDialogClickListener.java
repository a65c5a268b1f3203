/*
 * Dialog button listener shared by several screens, whose untyped f$0 is cast according to the id.
 * Id 0 expects a WelcomeVideoActivity, 1 a ManageSubscriptionsActivity, 2 a TutorialActivity, 3 a
 * DeviceAuthDialog, and any other id a LoginManager. An id paired with the wrong kind of object
 * fails with ClassCastException, and only when the button is clicked.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

import android.content.DialogInterface;

import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity;
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

public final class WelcomeVideoDialogClickListener implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    public WelcomeVideoDialogClickListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                WelcomeVideoActivity welcomeVideoActivity = (WelcomeVideoActivity) this.f$0;
                // Reading the static field forces the class to initialize.
                int i2 = WelcomeVideoActivity.$r8$clinit;
                welcomeVideoActivity.finish();
                break;
            case 1:
                ManageSubscriptionsActivity manageSubscriptionsActivity = (ManageSubscriptionsActivity) this.f$0;
                int i3 = ManageSubscriptionsActivity.$r8$clinit;
                // Only this branch dismisses the dialog itself before finishing, while ids 0 and 2
                // finish without calling dismiss().
                dialogInterface.dismiss();
                manageSubscriptionsActivity.finish();
                break;
            case 2:
                ((TutorialActivity) this.f$0).finish();
                break;
            case 3:
                // Id 3 and the default pass the dialog and the button index on unchanged to static
                // helpers.
                DeviceAuthDialog.j((DeviceAuthDialog) this.f$0, dialogInterface, i);
                break;
            default:
                LoginButton.LoginClickListener.a((LoginManager) this.f$0, dialogInterface, i);
                break;
        }
    }
}
