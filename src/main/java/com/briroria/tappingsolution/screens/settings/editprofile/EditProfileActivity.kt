/*
 * Shows and edits the signed-in user's profile: a name field, an email field with live validity
 * icons, a password-reset button, and buttons for the linked Google and Facebook accounts.
 * onCreate finds the views, fills them from the view model and wires every click. It then starts
 * coroutines that copy the view model's name, email, busy and verifying flows into the fields and
 * the two social buttons. onResume reloads those values from the current user each time the screen
 * returns. The activity is its own TextWatcher, so edits to either field re-check both fields.
 */
package com.briroria.tappingsolution.screens.settings.editprofile

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.text.input.internal.i0_2
import androidx.lifecycle.lifecycleScope
import app.analytics.ComingFromProvider
import app.story.EditProfileBinding
import app.story.ItemSettingBinding
import c3.k_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.onboarding.SocialAccountTypeEnum
import com.briroria.tappingsolution.screens.settings.editprofile.SocialAccountSetupClickListener as GenericDialogPositiveButtonListener
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.views.LetterSpacingButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import l.h_2
import org.slf4j.helpers.i_2
import p3.b_2

@AndroidEntryPoint
class EditProfileActivity : Hilt_EditProfileActivity(), TextWatcher {
    /**
     * Comes from the viewModels delegate, so it is scoped to this activity and outlives
     * configuration changes; onCreate, onResume and the click handlers all use this instance.
     */
    val viewModel by viewModels<EditProfileViewModel>()
    lateinit var binding: EditProfileBinding
    /**
     * Assigned only by showDisconnectDialog and replaced on each call; reading it earlier throws
     * for an uninitialized lateinit.
     */
    lateinit var alertDialog: h_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        f.p_2.b(this)

        val rootView = layoutInflater.inflate(R.layout.activity_edit_profile, null, false)
        // id of the view being looked up, reported when it is missing
        var missingId = 0
        // Any lookup that yields null makes the whole block return null, and the throw below names
        // the id in missingId at that moment. For example, a layout without facebookView fails
        // there with that id's resource name. Views that are looked up but not kept must still
        // exist.
        binding = run inflate@{
            missingId = R.id.confirmEditAccount
            val confirmEditAccount = i_2.Q<ImageView>(rootView, missingId) ?: return@inflate null
            missingId = R.id.confirmEditAccount1
            val confirmEditAccount1 = i_2.Q<ImageView>(rootView, missingId) ?: return@inflate null
            missingId = R.id.emailEditText
            val emailEditText = i_2.Q<EditText>(rootView, missingId) ?: return@inflate null
            missingId = R.id.errorEmailString
            val errorEmailString = i_2.Q<TextView>(rootView, missingId) ?: return@inflate null
            missingId = R.id.errorNameString
            val errorNameString = i_2.Q<TextView>(rootView, missingId) ?: return@inflate null
            missingId = R.id.facebookButton
            val facebookButton = i_2.Q<RelativeLayout>(rootView, missingId) ?: return@inflate null
            missingId = R.id.facebookView
            i_2.Q<TextView>(rootView, missingId) ?: return@inflate null
            missingId = R.id.googlePlusButton
            val googlePlusButton = i_2.Q<RelativeLayout>(rootView, missingId) ?: return@inflate null
            missingId = R.id.googleView
            i_2.Q<TextView>(rootView, missingId) ?: return@inflate null
            missingId = R.id.nameEditText
            val nameEditText = i_2.Q<EditText>(rootView, missingId) ?: return@inflate null
            missingId = R.id.nameTextView
            i_2.Q<TextView>(rootView, missingId) ?: return@inflate null
            missingId = R.id.resetPasswordButton
            val resetPasswordButton = i_2.Q<Button>(rootView, missingId) ?: return@inflate null
            missingId = R.id.showSetupScreen
            val showSetupScreen = i_2.Q<LinearLayout>(rootView, missingId) ?: return@inflate null
            missingId = R.id.tsActionBar
            val tsActionBarView = i_2.Q<View>(rootView, missingId) ?: return@inflate null
            val tsActionBar = ItemSettingBinding.bind(tsActionBarView)
            missingId = R.id.updateButton
            val updateButton = i_2.Q<LetterSpacingButton>(rootView, missingId) ?: return@inflate null
            missingId = R.id.userIDText
            i_2.Q<TextView>(rootView, missingId) ?: return@inflate null

            EditProfileBinding(0).apply {
                this.confirmEditAccount = confirmEditAccount
                this.confirmEditAccount1 = confirmEditAccount1
                this.emailEditText = emailEditText
                this.errorEmailString = errorEmailString
                this.errorNameString = errorNameString
                this.facebookButton = facebookButton
                this.googlePlusButton = googlePlusButton
                this.nameEditText = nameEditText
                this.resetPasswordButton = resetPasswordButton
                this.showSetupScreen = showSetupScreen
                this.tsActionBar = tsActionBar
                this.updateButton = updateButton
            }
        } ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        // The cast requires the layout's root to be a LinearLayout.
        setContentView(rootView as LinearLayout)
        AppUtils.applySystemBarInsets(binding.tsActionBar.root)

        binding.tsActionBar.titleView.setText(R.string.edit_profile)
        binding.tsActionBar.backButton.visibility = View.VISIBLE
        binding.tsActionBar.rightButton.visibility = View.GONE
        binding.tsActionBar.extraButton.visibility = View.GONE

        // With no current user the safe call yields null, and null == 0 is false, so the button is
        // shown; it is hidden only for an explicit 0.
        binding.googlePlusButton.visibility = if (viewModel.userManager.getCurrentUser()?.googleAuth == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.facebookButton.visibility = if (viewModel.userManager.getCurrentUser()?.facebookAuth == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.resetPasswordButton.visibility = if (viewModel.isSocialLinked()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The watcher is attached after these calls, so this first fill does not update the check
        // icons.
        binding.emailEditText.setText(viewModel.email.value)
        binding.nameEditText.setText(viewModel.fullName.value)
        binding.emailEditText.addTextChangedListener(this)
        binding.nameEditText.addTextChangedListener(this)

        binding.showSetupScreen.setOnClickListener {
            viewModel.navigateToSetupSocialAccountScreen(this)
        }

        binding.resetPasswordButton.setOnClickListener {
            sendEmailRequest(binding.emailEditText.text.toString())
        }

        binding.updateButton.setOnClickListener {
            // Only the name text is sent; the error callback shows the error's localized message,
            // or a generic string when that is null.
            viewModel.updateFields(binding.nameEditText.text.toString()) { error ->
                Toast.makeText(this, error.localizedMessage ?: getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
            }
        }

        binding.tsActionBar.backButton.setOnClickListener {
            finish()
        }

        binding.facebookButton.setOnClickListener {
            showDisconnectDialog(sate = SocialAccountTypeEnum.Facebook)
        }

        binding.googlePlusButton.setOnClickListener {
            showDisconnectDialog(sate = SocialAccountTypeEnum.Google)
        }

        // setText here runs with the watcher attached, so each emitted value also recomputes both
        // check icons.
        lifecycleScope.launch{
            viewModel.fullName.collectLatest {
                binding.nameEditText.setText(it)
            }
        }

        lifecycleScope.launch {
            viewModel.email.collectLatest {
                binding.emailEditText.setText(it)
            }
        }

        lifecycleScope.launch {
            viewModel.busy.collectLatest {
                // Visibility follows busy, which onResume derives from googleAuth, so this keeps
                // the Google button in step with the user record.
                binding.googlePlusButton.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        lifecycleScope.launch {
            viewModel.verifying.collectLatest {
                binding.facebookButton.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the activity, which is the watcher, from both fields.
        binding.emailEditText.removeTextChangedListener(this)
        binding.nameEditText.removeTextChangedListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home item goes through the back dispatcher, so any registered back
            // callbacks run as for a back press; every other item goes to super.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as current each time it comes to the front.
        ComingFromProvider.currentScreen = CurrentScreenEnum.EDIT_ACCOUNT_SCREEN
        viewModel.apply {
            // A missing user gives empty strings and, because null != 0, true for both flags, the
            // same result as the visibility checks in onCreate.
            mutableFullName.value = userManager.getCurrentUser()?.userFullName ?: ""
            mutableEmail.value = userManager.getCurrentUser()?.userEmail ?: ""
            mutableBusy.value = userManager.getCurrentUser()?.googleAuth != 0
            mutableVerifying.value = userManager.getCurrentUser()?.facebookAuth != 0
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // nothing to do here
    }

    /**
     * The same watcher serves both fields, so a change in either one redraws both icons from the
     * current text of each field.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        binding.confirmEditAccount.setImageResource(if (isNameValid()) com.briroria.tappingsolution.R.drawable.small_confirm else com.briroria.tappingsolution.R.drawable.error)
        binding.confirmEditAccount1.setImageResource(if (isEmailValid()) com.briroria.tappingsolution.R.drawable.small_confirm else com.briroria.tappingsolution.R.drawable.error)
    }

    override fun afterTextChanged(s: Editable) {
        // nothing to do here
    }

    fun isNameValid(): Boolean {
        val name = binding.nameEditText.text.toString()
        // Any non-empty text counts, including whitespace alone.
        return name.isNotEmpty()
    }

    fun isEmailValid(): Boolean {
        val email = binding.emailEditText.text.toString()
        return if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            true
        } else {
            false
        }
    }

    /**
     * The address is taken from the field when clicked and is not checked with isEmailValid here.
     */
    fun sendEmailRequest(email: String) {
        // The progress dialog stays up until one of the two callbacks hides it.
        AppUtils.showProgressDialog(com.briroria.tappingsolution.R.string.sending_request, this)
        val onSuccess = {
            AppUtils.hideProgressDialog()
            Toast.makeText(this, R.string.password_reset_message, Toast.LENGTH_SHORT).show()
        }
        val onError = { message: String ->
            AppUtils.hideProgressDialog()
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // Both callbacks are passed to resetPassword together; the error one shows the message it
        // receives as-is.
        viewModel.userManager.resetPassword(email, i0_2(23, onSuccess, onError))
    }

    fun showDisconnectDialog(sate: SocialAccountTypeEnum) {
        // Not cancelable, so the dialog closes only through its buttons.
        val builder = mm.b_2(this)
        builder.setCancelable(false)
        alertDialog = builder
            .setPositiveButton(R.string.set_up, GenericDialogPositiveButtonListener(this, sate))
            .setNegativeButton(R.string.cancel, null)
            .create()

        val textView = TextView(this).apply {
            textSize = 18.0f
            setPadding(20, 20, 20, 20)
            typeface = k_2.a(R.font.asap_regular, this@EditProfileActivity)
            // Uniform auto-size uses the platform method on API 27 and later; on older versions it
            // is applied only when the view is a b_2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            } else if (this is b_2) {
                (this as b_2).setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
            // Puts the account type's displayName into the string's format placeholder.
            text = String.format(getString(com.briroria.tappingsolution.R.string.add_email_before_disconnect_message), sate.displayName)
        }

        // The message view is set on the dialog after create() and before show().
        alertDialog.setView(textView)
        alertDialog.show() // show the dialog
    }
}
