/*
 * Handles the OK button of the email prompt. An address that fails AppUtils.isValidEmail sets an
 * error on the layout and returns without a request. A valid one cancels the activity's
 * alertDialog, not the dialog passed in, then calls sendEmailRequest.
 */
package com.briroria.tappingsolution.screens.settings.editprofile

import android.content.DialogInterface
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EmailDialogClickListener(private val emailInput: TextInputEditText, private val emailLayout: TextInputLayout, private val activity:EditProfileActivity):DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val email = emailInput.text.toString()
        val isValidEmail = AppUtils.isValidEmail(email)
        if (!isValidEmail) {
            val errorMessage = activity.getString(R.string.error_email)
            emailLayout.error = errorMessage
            return
        }

        activity.alertDialog.cancel()
        activity.sendEmailRequest(email)
    }
}
