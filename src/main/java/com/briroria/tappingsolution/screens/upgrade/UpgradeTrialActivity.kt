/*
 * Shows a paywall with two subscription packages, lets the user pick one and buy it, then routes
 * them onward depending on whether they arrived from onboarding. Offerings, the selected package
 * and the purchase result all arrive from UpgradeViewModel as LiveData. The observers set up in
 * onCreate bind prices, restyle the two cards and react to purchase outcomes. Package fields and
 * click listeners are set only after a successful offerings load. The upgrade and close flags are
 * saved to AppPreferences on close, on back outside onboarding, and before each successful
 * purchase is recorded.
 */
package com.briroria.tappingsolution.screens.upgrade

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.GeneralInfoData
import com.briroria.tappingsolution.screens.onboarding.allowPushNotificationsActivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import databinding.UpgradeTrialBinding
import time.FreeTrialPeriod
import subscription.OfferingPackages
import subscription.PurchaseRequest
import subscription.UpgradeViewModel
import utils.DialogUtils
import utils.FeatureFlags
import generalinfo.GeneralInfoLoader
import callbacks.ResultCallback
import resource.Resource
import resource.ResourceStatus
import tracking.Analytics
import tracking.AnalyticsTracker
import tracking.AppPreferences
import tracking.EventLogger
import tracking.ScreenName

class UpgradeTrialActivity : AppCompatActivity() {

    private lateinit var binding: UpgradeTrialBinding
    /**
     * Assigned only in bindOfferingPackages, when both packages are present; read through the
     * click listeners, which are attached only after the isInitialized checks in observeProducts.
     */
    private lateinit var monthlyPackage: Package
    private lateinit var annualPackage: Package
    /**
     * Set by the upgrade button and close or back handlers, and saved together with closeClicked
     * through AppPreferences.saveUpgradeState.
     */
    private var upgradeClicked: Boolean = false
    private var closeClicked: Boolean = false

    private val viewModel: UpgradeViewModel by viewModels()

    /**
     * Stays an empty string unless the launching intent carries a "coming_from" extra; an extra
     * put with a null value makes it null.
     */
    private var comingFrom: String? = ""

    companion object {

        /**
         * Launches UpgradeTrialActivity.
         *
         * @param context The context from which to start the activity
         * @param comingFrom String indicating the source screen ("from_onboarding" or other)
         */
        fun start3(context: Context, comingFrom: String?) {
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task instead of
            // creating a new one. comingFrom is read only in onCreate, so a reused instance keeps
            // its earlier value.
            val intent = Intent(context, UpgradeTrialActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            intent.putExtra("coming_from", comingFrom)
            context.startActivity(intent)
        }


        /**
         * Launches UpgradeTrialActivity, optionally in a new task.
         *
         * @param context The context from which to start the activity
         * @param comingFrom String indicating the source screen
         * @param clearTask If true, also adds FLAG_ACTIVITY_NEW_TASK
         */
        fun startWithFlags(context: Context, comingFrom: String?, clearTask: Boolean) {
            val intent = Intent(context, UpgradeTrialActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // FLAG_ACTIVITY_NEW_TASK is what allows startActivity from a context that is not an
            // Activity.
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("coming_from", comingFrom)
            context.startActivity(intent)
        }

        /**
         * Launches UpgradeTrialActivity right away when general info is cached,
         * otherwise loads the general info first and launches it on success.
         *
         * @param context The context from which to start (passed to start3)
         * @param comingFrom String indicating the source screen
         */
        fun startWithSubscriptionCheck(context: Context, comingFrom: String) {
            // Check if we have cached data first
            if (GeneralInfoLoader.getCachedData() != null) {
                // With cached general info the screen opens at once. Otherwise it opens only after
                // a refreshed load succeeds, and nothing happens if getInstance returns null or
                // the load fails.
                start3(context, comingFrom)
            } else {
                // Fetch fresh data
                GeneralInfoLoader.getInstance()?.loadGeneralInfo(
                    refresh = true,
                    callback = object : ResultCallback<GeneralInfoData> {
                        override fun onSuccess(data: GeneralInfoData?) {
                            start3(context, comingFrom)
                        }

                        override fun onError(error: Error?) {
                            // Nothing is launched on error
                        }
                    }
                )
            }
        }
    }

    /**
     * Handles the purchase result and updates the UI.
     *
     * @param purchaseRequestResource Resource containing purchase information
     */
    private fun handlePurchase(purchaseRequestResource: Resource<PurchaseRequest>) {
        // A resource with null data is ignored entirely, so no dialog appears.
        purchaseRequestResource.data?.let { purchaseRequest ->
            try {
                // Save preferences based on where the user came from
                if (comingFrom == "from_onboarding") {
                    AppPreferences.getInstance().saveUpgradeState(
                        upgradeClicked,
                        closeClicked
                    )
                } else {
                    AppPreferences.getInstance().saveUpgradeState(
                        upgradeClicked,
                        closeClicked
                    )
                }

                // Get the purchase information
                val selectedPackage = viewModel.selectedPackage.value
                // If no package is selected or it has no product, nothing is recorded and no
                // success dialog is shown, although the upgrade state has already been saved.
                selectedPackage?.product?.let { product ->
                    val price = product.sku
                    // Prices are held in micros, so for example 4990000 micros becomes 4.99.
                    val priceAmount = product.priceAmountMicros / 1_000_000.0
                    // JSONObject.getString throws when the key is absent. The catch below then
                    // shows the resource message, or the default text, in an error dialog.
                    val currencyCode = product.originalJson.getString("price_currency_code")

                    // Record the purchase with the view model
                    viewModel.recordPurchase(
                        purchaseRequest,
                        price,
                        priceAmount,
                        currencyCode,
                        comingFrom,
                        true
                    )

                    // Show success message
                    showPurchaseSuccess()
                }
            } catch (e: Exception) {
                // The error dialog's dismiss handler routes onward like the success path, moving
                // forward in onboarding and finishing otherwise.
                val errorMessage = purchaseRequestResource.message ?: "There was an error updating the user"
                showErrorDialog(errorMessage)
                e.printStackTrace()
            }
        }
    }

    /**
     * Onboarding continues to WelcomeActivity when notifications are already allowed and to
     * AllowNotificationsActivity when they are not. This screen is finished either way, so back
     * does not return to it.
     */
    private fun navigateAfterUpgrade() {
        val notificationManager = NotificationManagerCompat.from(this)
        val nextActivity = if (notificationManager.areNotificationsEnabled()) {
            WelcomeActivity::class.java
        } else {
            AllowNotificationsActivity::class.java
        }
        startActivity(Intent(this, nextActivity))
        finish()
    }

    /**
     * Binds prices from the provided packages to the UI.
     */
    private fun bindPrices(monthlyPackage: Package, annualPackage: Package) {
        // The annual package supplies the trial text and price for freeTrialTextView and
        // monthlyPrice, which sit on the annual card styled by styleMonthlySelected and
        // styleMonthlyUnselected.
        val trialPeriodStrMonthly: String? = annualPackage.product.freeTrialPeriod

        // A null or empty trial string skips parsing and falls back to the fixed 14-day text. A
        // parsed period of 7 days gives "First 7 Days Free".
        val period =
            if (!trialPeriodStrMonthly.isNullOrEmpty()) {
                FreeTrialPeriod.parse(trialPeriodStrMonthly)
            } else {
                null
            }
        period?.let {
            val formatted = String.format("First %d Days Free", period.days)
            binding.freeTrialTextView.text = formatted
        } ?: run {
            binding.freeTrialTextView.text = "First 14 Days Free"
        }

        binding.monthlyPrice.text = annualPackage.product.price

        // The monthly package supplies monthlyFreeText and annualPrice, with a fixed 7-day
        // fallback when it has no trial period.
        val trialPeriodStrAnnual: String? = monthlyPackage.product.freeTrialPeriod

        val period2:FreeTrialPeriod? =
            if (!trialPeriodStrAnnual.isNullOrEmpty()) {
                FreeTrialPeriod.parse(trialPeriodStrAnnual)
            } else {
                null
            }
        period2?.let {
            val formatted = String.format("First %d Days Free", period2.days)
            binding.monthlyFreeText.text = formatted
        } ?: run {
            val formatted = String.format("First 7 Days Free")
            binding.monthlyFreeText.text = formatted
        }

        binding.annualPrice.text = monthlyPackage.product.price
    }

    /**
     * Handles the offering packages resource and updates the UI.
     */
    private fun bindOfferingPackages(offeringPackagesResource: Resource<OfferingPackages>) {
        val monthlyPackage: Package? = offeringPackagesResource.data?.monthly
        val annualPackage: Package? = offeringPackagesResource.data?.annual

        // If either package is missing, nothing is selected, the fields stay uninitialized, and
        // the layout keeps the hidden state that LOADING set.
        if (monthlyPackage != null && annualPackage != null) {
            // Select annual package by default
            viewModel.selectPackage(annualPackage)

            // Store packages for click listeners
            this.annualPackage = annualPackage
            // Assigning the fields before bindPrices and the fade-in ensures the click listeners
            // attached later in observeProducts find initialized packages.
            this.monthlyPackage = monthlyPackage

            // Update UI with pricing details
            bindPrices(monthlyPackage, annualPackage)

            // Cross-fade layouts
            binding.upgradeLayout.animate().alpha(1f).setDuration(500)
                .setListener(null).start()
            binding.progressBar.setVisibility(View.GONE)
        }
    }

    /**
     * Applies the styling for when the annual plan is selected.
     */
    private fun styleMonthlySelected() {
        // Runs when the ANNUAL package is selected and turns the annual card's texts white on the
        // selected background.
        val selectedTextColor = Color.WHITE

        binding.yearlyTitle.setTextColor(selectedTextColor)
        binding.freeTrialTextView.setTextColor(selectedTextColor)
        binding.monthlyPrice.setTextColor(selectedTextColor)
        binding.annualPricePeriod.setTextColor(selectedTextColor)
        binding.annualCard.setBackgroundResource(R.drawable.free_upgrade_selected_button)
    }

    /**
     * Runs when the MONTHLY package is selected and highlights the monthly card's views.
     */
    private fun styleAnnualSelected() {
        binding.monthlyTitle.setTextColor(Color.WHITE)
        binding.monthlyFreeText.setTextColor(Color.WHITE)
        binding.annualPrice.setTextColor(Color.WHITE)
        binding.monthlyCard.setBackgroundResource(R.drawable.free_upgrade_selected_button)
    }

    /**
     * Reads the annualPackage field when clicked, so the field must already be initialized, which
     * observeProducts guarantees before attaching this listener.
     */
    private fun setupAnnualClickListener() {
        binding.annualButton.setOnClickListener {
            viewModel.selectPackage(annualPackage)
        }
    }

    /**
     * Observes product loading state and updates UI accordingly.
     */
    private fun observeProducts() {
        viewModel.offerings.observe(this) { productsResource: Resource<OfferingPackages> ->
            when (productsResource.status) {
                // The layout is hidden and disabled while loading. bindOfferingPackages fades it
                // back in on a successful load with both packages present.
                ResourceStatus.LOADING -> {
                    binding.upgradeLayout.isEnabled = false
                    binding.upgradeLayout.alpha = 0f
                    binding.progressBar.visibility = View.VISIBLE
                }

                ResourceStatus.SUCCESS -> {
                    bindOfferingPackages(productsResource)
                    // Guards against UninitializedPropertyAccessException, because the listeners
                    // read the lateinit fields when clicked.
                    if (this::monthlyPackage.isInitialized && this::annualPackage.isInitialized) {
                        setupMonthlyClickListener()
                        setupAnnualClickListener()
                    }
                    // The layout is enabled on every SUCCESS, even when bindOfferingPackages
                    // returned early.
                    binding.upgradeLayout.isEnabled = true

                }

                // The error dialog's dismiss handler either continues onboarding or finishes, so
                // the user never stays on an empty paywall.
                ResourceStatus.ERROR -> {
                    val errorMessage = productsResource.message ?: "There was an error setting up Products"
                    showErrorDialog(errorMessage)
                }

                else -> {}
            }
        }
    }

    /**
     * Observes the selected package and styles the selected package based on the offering type.
     * */
    private fun observeSelectedPackage() {
        // Each selection change restyles both cards, one as selected and one as unselected.
        // Package types other than MONTHLY and ANNUAL leave the current styling unchanged.
        viewModel.selectedPackage.observe(this) { selectedPackage ->
            selectedPackage?.let { selectedPkg ->
                when (selectedPkg.packageType) {
                    PackageType.MONTHLY -> {
                        styleAnnualSelected()
                        styleMonthlyUnselected()
                    }
                    PackageType.ANNUAL -> {
                        styleMonthlySelected()
                        styleAnnualUnselected()
                    }
                    else -> {
                        // Default case, do nothing
                    }
                }
            }
        }
    }

    /**
     * Saves the flags before leaving. From onboarding the source is cleared and the second upgrade
     * screen is opened; in every case this screen is finished.
     */
    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            closeClicked = true
            AppPreferences.getInstance().saveUpgradeState(
                upgradeClicked,
                closeClicked
            )
            if (comingFrom == "from_onboarding") {
                AnalyticsTracker.getInstance().setSource("")
                SecondUpgradeTrialActivity.start(
                    this@UpgradeTrialActivity,
                    comingFrom="from_onboarding"
                )
                finish()
            } else {
                finish()
            }
        }
    }

    private fun setupMonthlyClickListener() {
        binding.monthlyCard.setOnClickListener { // Handle the monthly package click
            viewModel.selectPackage(monthlyPackage)
        }
    }

    /**
     * The LiveData observers are registered with this activity as owner, so they receive values
     * only while it is at least started.
     */
    private fun setupObservers() {
        observeProducts()
        observeSelectedPackage()
        observePurchaseStatus()
    }

    /**
     * The upgrade, terms and close buttons work from the start, while the package card listeners
     * wait for the offerings.
     */
    private fun setupViews() {

        setupUpgradeButton()

        setupTermsButton()

        setupCloseButton()
    }

    /**
     * Observes the purchase status and updates the activity accordingly.
     */
    private fun observePurchaseStatus() {
        // LOADING and other statuses are ignored here. SUCCESS goes through handlePurchase and
        // ERROR shows the message or a default text.
        viewModel.purchaseStatus
            .observe(this) { purchaseRequestRes ->
                when (purchaseRequestRes.status) {
                    ResourceStatus.SUCCESS -> {
                        handlePurchase(purchaseRequestRes)
                    }
                    ResourceStatus.ERROR -> {
                        val errorMessage = purchaseRequestRes.message ?: "There was an error making the purchase"
                        showErrorDialog(errorMessage)
                    }
                    else -> {}
                }
            }
    }

    private fun setupTermsButton() {
        // With refresh = false the loader may reuse its cache. The URL is then read from
        // GeneralInfoLoader.getCachedData() rather than from the callback's data argument.
        binding.termsButton.setOnClickListener { // Load general information
            try {
                val generalInfoLoader = GeneralInfoLoader.getInstance()
                generalInfoLoader?.loadGeneralInfo(refresh = false, object :
                    ResultCallback<GeneralInfoData> {
                    override fun onSuccess(data: GeneralInfoData?) {
                        WebViewActivity.start(this@UpgradeTrialActivity, GeneralInfoLoader.getCachedData()?.termsUrl)
                    }

                    override fun onError(error: Error?) {
                        DialogUtils.showMessageDialog(
                            this@UpgradeTrialActivity,
                            error?.localizedMessage
                        ) { dialog: DialogInterface, i: Int -> dialog.dismiss() }
                    }
                })
            } catch (e: Exception) {
                // Only exceptions thrown while starting the load land here; failures reported
                // through onError show a message dialog instead.
                Toast.makeText(this, "There was an error. Please try again later.", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun setupUpgradeButton() {
        // The purchase result is not returned here. It arrives later through the purchaseStatus
        // observer.
        binding.upgradeLaunch.setOnClickListener { // Set flags and record click event
            upgradeClicked = true
            EventLogger.getInstance().logEvent("Upgrade Trial Clicked")
            AnalyticsTracker.getInstance().trackUpgradeClick(this@UpgradeTrialActivity)

            // Make the purchase with the selected package
            val selectedPackage = viewModel.selectedPackage.value
            // With no selected package, for example before offerings load, the click is logged and
            // tracked but no purchase starts.
            selectedPackage?.let { selectedPkg -> viewModel.purchase(this@UpgradeTrialActivity, selectedPkg) }
        }
    }

    /**
     * Shows an error dialog with the provided message.
     * */
    private fun showErrorDialog(errorMessage: String) {
        // Used for offering load failures, purchase failures and exceptions in handlePurchase. In
        // each case dismissing continues onboarding or closes the screen.
        DialogUtils.showMessageDialog(this@UpgradeTrialActivity, errorMessage) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            if (comingFrom == "from_onboarding") {
                navigateAfterUpgrade()
            } else {
                finish()
            }
        }
    }

    /**
     * Shows a success message for a successful purchase.
     * */
    private fun showPurchaseSuccess() {
        // The dialog callback runs on the button press, and only then does navigation or finish
        // happen.
        DialogUtils.showAlertDialog(
            this@UpgradeTrialActivity,
            "You're all set.",
            "Your purchase was successful.",
            "Ok"
        ) { _: DialogInterface?, _: Int ->
            if (comingFrom == "from_onboarding") {
                navigateAfterUpgrade()
            } else {
                finish()
            }
        }
    }

    /**
     * Applies the styling for when the annual plan is unselected.
     */
    private fun styleMonthlyUnselected() {
        // Counterpart of styleMonthlySelected: it restores the annual card's default colors and
        // background when MONTHLY is chosen.
        val unselectedTextColor = ContextCompat.getColor(this, R.color.quote_color)

        binding.yearlyTitle.setTextColor(unselectedTextColor)
        binding.freeTrialTextView.setTextColor(unselectedTextColor)
        binding.monthlyPrice.setTextColor(Color.BLACK)
        binding.annualCard.setBackgroundResource(R.drawable.free_upgrade_button_back)
        binding.annualPricePeriod.setTextColor(Color.RED)
    }

    /**
     * Counterpart of styleAnnualSelected: it restores the monthly card when ANNUAL is chosen.
     */
    private fun styleAnnualUnselected() {
        binding.monthlyTitle.setTextColor(ContextCompat.getColor(this, R.color.quote_color))
        binding.monthlyFreeText.setTextColor(ContextCompat.getColor(this, R.color.quote_color))
        binding.annualPrice.setTextColor(Color.BLACK)
        binding.monthlyCard.setBackgroundResource(R.drawable.free_upgrade_button_back)
    }

    /**
     * Outside onboarding, back is treated like the close button and the flags are saved. Inside
     * onboarding the flags are not saved, and the attribution flag decides between opening
     * AttributionActivity on top of this screen and the default back behavior.
     */
    override fun onBackPressed() {
        if (comingFrom != "from_onboarding") {
            closeClicked = true
            AppPreferences.getInstance().saveUpgradeState(
                upgradeClicked,
                closeClicked
            )
            super.onBackPressed()
        } else {
            AnalyticsTracker.getInstance().setSource("")
            if (FeatureFlags.isAttributionFlowEnabled()) {
                val intent = Intent(this, AttributionActivity::class.java)
                startActivity(intent)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * The binding must be inflated before setupObservers and setupViews, since both touch binding
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpgradeTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra, comingFrom keeps its empty default, and onboarding-only routing and
        // tracking stay off.
        if (intent.hasExtra("coming_from")) {
            comingFrom = intent.getStringExtra("coming_from")
        }
        setupObservers()
        setupViews()
    }

    /**
     * Preferences are reloaded on every resume. The screen view is tracked only for the onboarding
     * entry, and a null or empty comingFrom skips tracking.
     */
    override fun onResume() {
        super.onResume()
        AppPreferences.getInstance().reload()

        if (!comingFrom.isNullOrEmpty()) {
            if (comingFrom == "from_onboarding") {
                Analytics.trackScreen(ScreenName.ONBOARDING_FREE_TRIAL_SCREEN)
            }
        }
    }
}
