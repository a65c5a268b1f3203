/*
 * Starts EmailSetupActivity from a dialog button, whichever button was pressed, passing the
 * account type's value() under the TYPE extra. CLEAR_TOP with SINGLE_TOP brings an existing
 * instance forward instead of adding another. EditProfileViewModel also calls onClick directly
 * with a null dialog.
 */
package com.briroria.tappingsolution.screens.settings.editprofile

import android.content.DialogInterface
import android.content.Intent
import com.briroria.tappingsolution.enums.onboarding.SocialAccountTypeEnum
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupActivity

class SocialAccountSetupClickListener(private val activity:EditProfileActivity,private val accountType: SocialAccountTypeEnum):
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val type=accountType.value()
        val intent = Intent(activity, EmailSetupActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            putExtra("TYPE", type)
        }
        activity.startActivity(intent)
    }
}
