/*
 * Reports the outcome of an edit-profile request, always dismissing the progress dialog first.
 * Modes 0–2 expect an Error and show its localized message, or unknown_error when it has none.
 * Mode 3 shows a String in a success dialog, and other modes show a nullable String as an error. A
 * value of another type throws on the cast.
 */
package com.briroria.tappingsolution.screens.settings.editprofile

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.AppUtils

class EditProfileErrorHandler(private val activity: EditProfileActivity, private val mode: Int):(Any?)->Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0, 1, 2 -> {
                val error = value as Error
                AppUtils.dismissProgressDialog()
                val message = error.localizedMessage ?: activity.getString(R.string.unknown_error)
                AppUtils.showErrorDialog(activity, message)
            }
            3 -> {
                val message = value as String
                AppUtils.dismissProgressDialog()
                AppUtils.showSuccessDialog(activity, message)
            }
            else -> {
                val message = value as String?
                AppUtils.dismissProgressDialog()
                AppUtils.showErrorDialog(activity, message ?: activity.getString(R.string.unknown_error))
            }
        }
    }
}
