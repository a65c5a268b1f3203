/*
 * Handles the edit-profile screen's buttons, with one listener per action index given at
 * construction. Saving compares the form with the view model's email and name, validates it, shows
 * a progress dialog and hands EditProfileDisconnectAction and EditProfileErrorHandler callbacks to
 * the view model. The Facebook and Google disconnect actions follow the same pattern. Other
 * indexes open email setup, ask for an email address before sendEmailRequest, or close the screen.
 */
package com.briroria.tappingsolution.screens.settings.editprofile

import android.content.Intent
import android.view.View
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.onboarding.SocialAccountTypeEnum
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupActivity
import com.briroria.tappingsolution.screens.settings.editprofile.EditProfileDisconnectAction as EditProfileSuccessHandler
import com.briroria.tappingsolution.utils.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EditProfileClickListener(private val activity:EditProfileActivity,private val actionIndex:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionIndex) {
            // Save: the text fields are compared with the view model's last known email and name,
            // so an unchanged form closes the screen without a request.
            0->{
                val emailInput = activity.viewModel.email.value
                val nameInput = activity.viewModel.fullName.value
                val binding = activity.binding
                if (binding.emailInput.text.toString() != emailInput || binding.fullNameInput.text.toString() != nameInput) {
                    // Both checks must pass before the request starts; on failure, the error
                    // handler dismisses the progress dialog shown next.
                    if(activity.isEmailValid() && activity.isNameValid()) {
                        val email = binding.emailInput.text.toString()
                        val name = binding.fullNameInput.text.toString()
                        AppUtils.showProgressDialog(R.string.loading,activity)
                        activity.viewModel.updateUserData(
                            email,
                            name,
                            EditProfileSuccessHandler(activity, 0),
                            EditProfileErrorHandler(activity, 0)
                        )
                    } else {
                        // Validity is checked again for each field so only the failing field's
                        // error shows; a valid email with an invalid name reveals nameError alone.
                        binding.nameError.visibility = if (activity.isNameValid()) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }

                        binding.emailError.visibility = if (activity.isEmailValid()) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                    }
                } else {
                    // Nothing changed
                    activity.finish()
                }
            }
            1->{
                // isSocialLinked is true unless a current user exists with emailAuth 0, so a
                // missing user also takes the disconnect path.
                if (activity.viewModel.isSocialLinked()) {
                    AppUtils.showProgressDialog(R.string.disconnecting,activity)
                    // The Facebook disconnect passes mode 2 to both handlers, while the Google one
                    // below passes 1.
                    activity.viewModel.disconnectFromFacebook(
                        EditProfileSuccessHandler(activity, 2),
                        EditProfileErrorHandler(activity, 2)
                    )
                } else activity.showDisconnectDialog(SocialAccountTypeEnum.FACEBOOK)
            }
            2->{
                if (activity.viewModel.isSocialLinked()) {
                    AppUtils.showProgressDialog(R.string.disconnecting,activity)
                    activity.viewModel.disconnectFromGoogle(
                        EditProfileSuccessHandler(activity, 1),
                        EditProfileErrorHandler(activity, 1)
                    )
                } else {
                    activity.showDisconnectDialog(SocialAccountTypeEnum.GOOGLE)
                }
            }
            // Opens email setup only when no email is stored; when one exists, this click does
            // nothing.
            3->{
                if (activity.viewModel.email.value.isEmpty()) {
                    // CLEAR_TOP with SINGLE_TOP reuses an EmailSetupActivity already in the task
                    // and removes the activities above it, rather than stacking a second copy.
                    val intent = Intent(activity, EmailSetupActivity::class.java).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )
                    }
                    activity.startActivity(intent)
                }
            }
            // With a stored email the request goes out at once. Without one, a non-cancelable
            // dialog asks for an address, and EmailDialogClickListener validates it before
            // sending.
            4->{
                val email = activity.viewModel.email.value
                if (email.isEmpty()) {
                    val dialogView = activity.layoutInflater.inflate(R.layout.dialog_edit_text, null)
                    val emailLayout = dialogView.findViewById<TextInputLayout>(R.id.emailInputLayout)
                    val emailInput = dialogView.findViewById<TextInputEditText>(R.id.loginEmail)

                    val dialogBuilder = MaterialAlertDialogBuilder(activity).apply {
                        setTitle(R.string.forgot_pswd)
                        setMessage(R.string.enter_email)
                        setView(dialogView)
                        setCancelable(false)
                        setPositiveButton(R.string.ok, EmailDialogClickListener(emailInput!!, emailLayout!!, activity))
                    }
                    dialogBuilder.create().show()
                } else {
                    activity.sendEmailRequest(email)
                }
            }
            else->{
                activity.finish()
            }
        }
    }
}
