/*
 * Runs one of three follow-ups chosen by kind, and each one first dismisses the progress dialog.
 * Kind 0 closes the activity. Kind 1 shows the disconnect-success message naming Google, and any
 * other kind shows the same message naming Facebook.
 */
package com.briroria.tappingsolution.screens.settings.editprofile;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.enums.onboarding.SocialAccountTypeEnum;
import com.briroria.tappingsolution.utils.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditProfileDisconnectAction implements Function0<Unit> {
    public final int kind;
    public final EditProfileActivity activity;

    public EditProfileDisconnectAction(EditProfileActivity editProfileActivity, int kind) {
        this.kind = kind;
        this.activity = editProfileActivity;
    }

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        EditProfileActivity editProfileActivity = this.activity;
        switch (kind) {
            // Only this kind ends the screen instead of showing a message.
            case 0: {
                int initialValue = EditProfileActivity.$stable;
                AppUtils.dismissProgressDialog();
                editProfileActivity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                int initialValue = EditProfileActivity.$stable;
                AppUtils.dismissProgressDialog();
                // The message string is formatted with the account type's display name as its
                // single argument.
                AppUtils.showSuccessDialog(editProfileActivity, editProfileActivity.getString(R.string.disconnect_successful_message, SocialAccountTypeEnum.GOOGLE.getDisplayName()));
                return Unit.INSTANCE;
            }
            default: {
                int initialValue = EditProfileActivity.$stable;
                AppUtils.dismissProgressDialog();
                AppUtils.showSuccessDialog(editProfileActivity, editProfileActivity.getString(R.string.disconnect_successful_message, SocialAccountTypeEnum.FACEBOOK.getDisplayName()));
                return Unit.INSTANCE;
            }
        }
    }
}
