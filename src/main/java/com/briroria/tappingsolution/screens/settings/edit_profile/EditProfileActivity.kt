/*
 * Lets a signed-in user edit the email and full name held by SessionManager, shows the plan of
 * their "Premium Access" entitlement, opens subscription management, unlinks Google or Facebook
 * sign-in, and requests email verification. The activity captures the purchase info when it is
 * constructed, and onCreate reads the entitlement from it once. onCreate must assign binding,
 * entitlement and userManager before setupViews and setupClickListeners run, because both read
 * them. Edits to the two text fields flow through the activity's own TextWatcher methods, which
 * refresh indicator images. Saves and network actions report back through ResultCallback objects
 * that close the screen or show dialogs.
 */
package com.briroria.tappingsolution.screens.settings.edit_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import analytics.Analytics
import analytics.ScreenName
import callbacks.ResultCallback
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import databinding.EditProfileBinding
import managers.PurchaseInfoProvider
import managers.SessionManager
import social.SocialProvider
import utils.DialogUtils
import utils.FeatureFlags
import utils.StringUtils

/**
 * The activity is its own TextWatcher for both editable fields, so one set of callbacks handles
 * edits to either field.
 */
class EditProfileActivity :
    AppCompatActivity(),
    TextWatcher {

    private lateinit var binding: EditProfileBinding
    private lateinit var userManager: SessionManager
    private lateinit var user: User
    /**
     * Reassigned each time a disconnect or email dialog is built, so it only refers to the most
     * recently created dialog.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Stays null when there is no purchase info or no "Premium Access" entry. Null hides the
     * subscription row and makes openSubscriptions do nothing.
     */
    private var entitlement: EntitlementInfo? = null
    /**
     * Read once, as the activity is constructed. A purchase made while this screen is open is not
     * shown until the activity is created again.
     */
    private val customerInfo: CustomerInfo? = PurchaseInfoProvider.getCustomerInfo()

    /**
     * Shared by disconnectFacebook and disconnectGoogle. On either outcome it first dismisses the
     * progress dialog that those methods opened.
     */
    private val disconnectListener: ResultCallback<SocialProvider> =
        object : ResultCallback<SocialProvider> {
            override fun onError(error: Error?) {
                DialogUtils.hideProgressDialog()
                DialogUtils.showErrorDialog(
                    this@EditProfileActivity,
                    error?.localizedMessage ?: "Something went wrong"
                )
            }

            // The two link views are re-evaluated from the session after the call, so whichever
            // provider was just removed disappears without reloading the screen.
            override fun onSuccess(provider: SocialProvider?) {
                DialogUtils.hideProgressDialog()
                binding.m.visibility =
                    if (userManager.isGoogleLinked) View.VISIBLE else View.GONE
                binding.k.visibility =
                    if (userManager.isFacebookLinked) View.VISIBLE else View.GONE
                DialogUtils.showMessageDialog(
                    this@EditProfileActivity,
                    R.string.success,
                    getString(R.string.diconnect_successful_message)
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        entitlement = customerInfo?.entitlements?.get("Premium Access")
        userManager = SessionManager.getInstance()
        // Force-unwrapped: the screen assumes a session user exists and throws if it is opened
        // while signed out.
        user = userManager.user!!
        setupViews()
        setupClickListeners()
    }

    private fun setupViews() {
        val userId = (SessionManager.getInstance().user?.userId ?: "").toString()
        binding.C.visibility = View.GONE
        supportActionBar?.hide()
        // The status bar colour follows the app's dark-mode setting at creation time only.
        window.statusBarColor = resources.getColor(
            if (MyApp.isDarkModeEnabled()) R.color.dark_mode_primary else R.color.status_bar_color
        )
        binding.A.g.setText(R.string.edit_profile)
        binding.A.d.visibility = View.VISIBLE
        binding.A.e.visibility = View.GONE
        binding.A.f.visibility = View.GONE
        binding.m.visibility = if (userManager.isGoogleLinked) View.VISIBLE else View.GONE
        binding.k.visibility = if (userManager.isFacebookLinked) View.VISIBLE else View.GONE
        // binding.s, which triggers resendVerificationEmail, is shown only when the session
        // reports a social link.
        binding.s.visibility = if (userManager.isSocialLinked) View.VISIBLE else View.GONE
        binding.g.setText(userManager.user?.userEmail)
        binding.p.setText(userManager.user?.userFullName)
        // The text is filled before the watchers are attached, so the initial values do not
        // trigger onTextChanged.
        binding.g.addTextChangedListener(this)
        binding.p.addTextChangedListener(this)
        // The subscription row needs both an entitlement and the shouldShowSubscription flag. With
        // no entitlement the flag is never consulted.
        if (entitlement == null) {
            binding.o.visibility = View.GONE
        } else {
            Log.d("entitlementissue", FeatureFlags.shouldShowSubscription().toString())
            if (FeatureFlags.shouldShowSubscription()) {
                binding.o.visibility = View.VISIBLE
                // Set the plan label
                updatePlanLabel()
            } else {
                binding.o.visibility = View.GONE
            }
        }
    }

    private fun setupClickListeners() {
        binding.o.setOnClickListener {
            openSubscriptions()
        }

        binding.t.setOnClickListener {
            ensureEmailSet()
        }

        binding.s.setOnClickListener {
            resendVerificationEmail()
        }

        binding.B.setOnClickListener {
            saveProfile()
        }

        binding.A.d.setOnClickListener {
            onToolbarBackPressed()
        }

        binding.k.setOnClickListener {
            disconnectFacebook()
        }

        binding.m.setOnClickListener {
            disconnectGoogle()
        }
    }

    /**
     * With a trial entitlement, the trial label is set and an end date is added only when an
     * expiration date exists. Otherwise the plan name is chosen by substring of the product
     * identifier, tested in order monthly, yearly, lifetime. For example, "premium_yearly" gives
     * the yearly label, and an identifier containing both "monthly" and "yearly" gets the monthly
     * label.
     */
    private fun updatePlanLabel() {
        if (entitlement == null) return

        // If the user is currently on a free trial
        if (entitlement!!.periodType == PeriodType.TRIAL) {
            binding.y.text = getString(R.string.free_trial)
            binding.w.visibility = View.GONE
            if (entitlement!!.expirationDate != null) {
                binding.x.text = "Ends on " + StringUtils.formatDate(entitlement!!.expirationDate)
            }
            binding.z.visibility = View.VISIBLE
        } else { // If the user is currently a paid customer
            val productIdentifier = entitlement!!.productIdentifier
            when {
                productIdentifier.contains("monthly") -> {
                    binding.u.text = getString(R.string.monthly_premium)
                }
                productIdentifier.contains("yearly") -> {
                    binding.u.text = getString(R.string.yearly_premium)
                }
                productIdentifier.contains("lifetime") -> {
                    binding.u.text = getString(R.string.lifetime_premium)
                }
                else -> { // Unknown plan: show the generic label and hide the plan row
                    binding.u.text = getString(R.string.premium)
                    binding.r.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Used when the session reports no social link. The dialog cannot be cancelled by tapping
     * outside, and OK sends the user to SetupEmailActivity to add an email rather than
     * disconnecting.
     */
    private fun showDisconnectDialog(provider: SocialProvider) {
        alertDialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                SetupEmailActivity.start(this)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        val text = TextView(this)
        text.textSize = 18f
        text.setPadding(20, 20, 20, 20)
        text.typeface = ResourcesCompat.getFont(this, R.font.asap_regular)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            text,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        // The provider's display name is inserted into the format string's placeholder.
        text.text = String.format(
            getString(R.string.add_email_before_disconnect_message),
            provider.displayName
        )
        alertDialog.setView(text)
        alertDialog.show()
    }

    /**
     * Prompts for an address when the user has none on record. A valid entry is passed straight to
     * sendVerificationEmail.
     */
    private fun showEmailDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_edit_text, null)
        val emailInputLayout: TextInputLayout =
            view.findViewById(R.id.emailInputLayout)
        val loginEmail: TextInputEditText =
            view.findViewById(R.id.loginEmail)
        // The OK listener is set on the shown button, so an invalid address keeps the dialog open
        // with its error; a valid one cancels the dialog and sends the email.
        alertDialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.forgot_pswd)
            .setMessage(R.string.enter_email)
            .setView(view)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        alertDialog.show()
        // The listener can only be attached after show(), because getButton returns the button
        // once the dialog is created.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val email: String = loginEmail.text.toString()
                if (!StringUtils.isValidEmail(email)) {
                    emailInputLayout.error = getString(R.string.not_valid_email)
                } else {
                    alertDialog.cancel()
                    sendVerificationEmail(email)
                }
            }
    }

    /**
     * Interactions
     */
    private fun ensureEmailSet() {
        // Only opens SetupEmailActivity when no email is stored. If an email exists, the click
        // does nothing.
        val emailAddress: String? = userManager.user?.userEmail
        if (emailAddress == null) {
            SetupEmailActivity.start(this)
        }
    }

    /**
     * If the user has no stored email, an address is collected first through showEmailDialog.
     * Otherwise the stored one is sent.
     */
    private fun resendVerificationEmail() {
        if (userManager.user?.userEmail == null) {
            showEmailDialog()
        } else {
            sendVerificationEmail(userManager.user!!.userEmail)
        }
    }

    /**
     * Compares the field text with the session user. Valid input is saved through updateUser.
     * Invalid input leaves the screen open and reveals the error views via
     * updateButtonsVisibility.
     */
    private fun saveProfile() {
        // Nothing changed: close the screen
        if (binding.g.text.toString() == userManager.user?.userEmail &&
            binding.p.text.toString() == userManager.user?.userFullName
        ) {
            finish()
        }

        if (isEmailValid() && isFullNameEntered()) {
            // Changes go onto a User built from the session user, not onto the session object, so
            // the session only changes through updateUser.
            val updatedUser = User(userManager.user)
            updatedUser.userEmail = binding.g.text.toString()
            updatedUser.userFullName = binding.p.text.toString()
            userManager.updateUser(updatedUser, object : ResultCallback<Boolean?> {
                override fun onError(error: Error?) {
                    DialogUtils.showErrorDialog(this@EditProfileActivity, error?.localizedMessage)
                }

                override fun onSuccess(noData: Boolean?) {
                    // The screen closes only after the update succeeds. On error it stays open
                    // with the entered values.
                    finish()
                }
            })
        } else {
            updateButtonsVisibility()
        }
    }

    private fun openSubscriptions() {
        // Promotional entitlements and those from an unknown store are skipped, so tapping the row
        // for them has no effect.
        if (entitlement != null &&
            entitlement!!.store != Store.PROMOTIONAL &&
            entitlement!!.store != Store.UNKNOWN_STORE
        ) {
            ManageSubscriptionsActivity.start(this)
        }
    }

    /**
     * Utils
     */
    private fun sendVerificationEmail(emailAddress: String) {
        // The progress dialog opened here is closed in both callbacks before the result dialog is
        // shown.
        DialogUtils.showProgressDialog(this, R.string.sending_request)
        userManager.requestEmailVerification(
            emailAddress,
            object : ResultCallback<BaseResponse?> {
                override fun onError(error: Error?) {
                    DialogUtils.hideProgressDialog()
                    DialogUtils.showErrorDialog(
                        this@EditProfileActivity,
                        error?.localizedMessage ?: "Something went wrong"
                    )
                }

                override fun onSuccess(response: BaseResponse?) {
                    DialogUtils.hideProgressDialog()
                    // The success dialog shows the server's message from the response, which may
                    // be null.
                    DialogUtils.showMessageDialog(
                        this@EditProfileActivity,
                        R.string.success,
                        response?.message
                    )
                }
            }
        )
    }

    private fun disconnectFacebook() {
        // Both disconnect paths branch on isSocialLinked rather than on the specific provider
        // being linked.
        if (userManager.isSocialLinked) {
            DialogUtils.showProgressDialog(this, R.string.disconnecting)
            userManager.disconnect(SocialProvider.FACEBOOK, disconnectListener)
        } else {
            showDisconnectDialog(SocialProvider.FACEBOOK)
        }
    }

    private fun disconnectGoogle() {
        if (userManager.isSocialLinked) {
            DialogUtils.showProgressDialog(this, R.string.disconnecting)
            userManager.disconnect(SocialProvider.GOOGLE, disconnectListener)
        } else {
            showDisconnectDialog(SocialProvider.GOOGLE)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the error views' layout space, so the form does not shift
     * when they toggle.
     */
    private fun updateButtonsVisibility() {
        binding.j.visibility =
            if (isFullNameEntered()) View.INVISIBLE else View.VISIBLE
        binding.i.visibility =
            if (!isEmailValid()) View.VISIBLE else View.INVISIBLE
    }

    private fun isEmailValid(): Boolean {
        val emailString: String = binding.g.text.toString()
        return !TextUtils.isEmpty(emailString) &&
            Patterns.EMAIL_ADDRESS.matcher(emailString).matches()
    }

    /**
     * Any non-empty text counts, including a name made only of spaces.
     */
    private fun isFullNameEntered(): Boolean {
        val fullNameString: String = binding.p.text.toString()
        return fullNameString.isNotEmpty()
    }

    /**
     * Navigation
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is handled here. Other items fall through to the superclass.
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Closes the activity directly, without going through onBackPressed.
     */
    private fun onToolbarBackPressed() {
        finish()
    }

    /**
     * The superclass is not called, so views restore no saved state and keep the values setupViews
     * filled in.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Nothing to restore
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the activity from the fields that setupViews attached it to.
        binding.g.removeTextChangedListener(this)
        binding.p.removeTextChangedListener(this)
    }

    /**
     * Analytics
     */
    override fun onResume() {
        super.onResume()
        // Reports a screen view each time the screen returns to the foreground, not just on first
        // creation.
        Analytics.trackScreen(ScreenName.EDIT_ACCOUNT_SCREEN)
    }

    /**
     * Text Watcher methods
     */
    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Runs for edits in either field and recomputes both indicators, so each image always reflects
     * the current state of its own field.
     */
    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        binding.e.setImageResource(
            if (isFullNameEntered()) 2131231511 else 2131231109
        )
        binding.f.setImageResource(
            if (!isEmailValid()) 2131231109 else 2131231511
        )
    }

    override fun afterTextChanged(editable: Editable) {}

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, EditProfileActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance on the back stack and removes
            // activities above it, instead of stacking a second edit screen.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            context.startActivity(intent)
        }
    }
}
