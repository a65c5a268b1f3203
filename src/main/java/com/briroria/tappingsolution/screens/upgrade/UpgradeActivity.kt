package com.briroria.tappingsolution.screens.upgrade

import adapters.PromoBannerAdapter
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.AppPreferences
import analytics.EventLogger
import analytics.ScreenName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import callbacks.ResultCallback
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.GeneralInfoData
import com.briroria.tappingsolution.models.upgrade.PromoBanners
import com.briroria.tappingsolution.screens.onboarding.allowPushNotificationsActivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import databinding.ActivityUpgradeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import managers.GeneralInfoLoader
import managers.PurchaseInfoProvider
import managers.SessionManager
import managers.SubscriptionStatus
import resource.Resource
import resource.ResourceStatus
import upgrade.OfferingPackages
import upgrade.PurchaseRequest
import upgrade.UpgradeViewModel
import utils.DialogUtils

/**
 * Activity that handles upgrading the user's subscription to a paid plan (monthly, yearly, or lifetime).
 *
 * This class displays promo banners, handles product selection, and processes purchases using RevenueCat.
 *
 * @property comingFrom Optional source that launched this activity (e.g. from onboarding or deeplink).
 */
class UpgradeActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    private lateinit var binding: ActivityUpgradeBinding
    private var currentPage = 0
    private var bannerScrollJob: Job? = null

    /**
     * Indicates that the user clicked the upgrade button
     */
    private var purchaseClicked = false
    private var exitRequested = false

    private var trialModeEnabled = false

    /**
     * If true, the upgrade state is not saved when the activity is destroyed
     */
    private var skipSave = false
    private var sessionInfo: SessionManager? = null
    private val viewModel: UpgradeViewModel by viewModels()
    private var comingFrom: String? = ""
    private val comingFromKey = "coming_from"
    private val trialModeKey = "trial_mode"

    // Packages loaded from the current offering
    private lateinit var monthlyProduct: Package
    private lateinit var annualProduct: Package
    private lateinit var lifeTimeProduct: Package

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This clears any loading dialog still showing when this screen opens.
        DialogUtils.hideLoading()

        binding = ActivityUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppPreferences.getInstance().onUpgradeScreenOpened()

        // A missing extra gives an empty string, and an extra stored as null gives null. Both fail
        // the "from_onboarding" checks the same way.
        comingFrom = if (intent.hasExtra(comingFromKey)) {
            intent.getStringExtra(comingFromKey)
        } else {
            ""
        }
        // Trial mode is off unless the launching intent sets this flag.
        trialModeEnabled = intent.getBooleanExtra(
            trialModeKey,
            false
        )

        sessionInfo = SessionManager.getInstance()

        // Packages are requested before the observers are registered. LiveData hands the latest
        // value to an observer when it starts observing, so no result is missed.
        viewModel.loadPackages(false)
        // Initialize views and viewmodel logic
        setupViews()
        setupListeners()

        updateTrialBadge()
    }

    /**
     * Registers the observers for the viewmodel's data.
     */
    private fun setupViews() {
        observePromoBanners()
        observeProducts()
        observeSelectedPackage()
        observePurchaseState()
    }

    /**
     * Sets up click listeners for skip and upgrade buttons.
     */
    private fun setupListeners() {
        bindContinueButton()
        bindPurchaseButton()
    }

    /**
     * Sets a click listener on the skip button.
     * Marks the user as exiting and handles navigation if coming from onboarding.
     */
    private fun bindContinueButton() {
        binding.skipButton.setOnClickListener {
            exitRequested = true
            purchaseClicked = false
            // Skipping saves the exit state right away. It records an exit with no purchase click,
            // whatever was clicked before.
            AppPreferences.getInstance().saveUpgradeScreenState(
                purchaseClicked,
                exitRequested
            )

            // Only the onboarding flow moves on to the next onboarding screen, after clearing the
            // upgrade source. Every other source simply closes this screen.
            if (comingFrom == "from_onboarding") {
                AnalyticsTracker.getInstance().setUpgradeSource(
                    ""
                )
                navigateAfterPurchase()
            } else {
                finish()
            }
        }
    }

    /**
     * Sets a click listener on the purchase button.
     * Logs analytics and triggers the purchase in the viewmodel
     */
    private fun bindPurchaseButton() {
        binding.upgradeButton.setOnClickListener {
            purchaseClicked = true
            EventLogger.getInstance().logEvent(
                "Upgrade Clicked"
            )
            AnalyticsTracker.getInstance().trackUpgradeClicked(
                this
            )
            // With no package selected, for example before packages finish loading, the click is
            // still logged but nothing is bought.
            viewModel.selectedPackage.value?.let { pkg ->
                viewModel.purchase(
                    this,
                    pkg
                )
            }
        }
    }

    /**
     * Registers listeners for product card selection
     */
    private fun setCardClickListeners() {
        binding.monthlyCard.setOnClickListener {
            viewModel.selectPackage(
                monthlyProduct
            )
        }
        binding.annualCard.setOnClickListener {
            viewModel.selectPackage(
                annualProduct
            )
        }
        binding.lifetimeCard.setOnClickListener {
            viewModel.selectPackage(
                lifeTimeProduct
            )
        }
    }

    /**
     * Listens and updates the UI when a product is selected
     */
    private fun observeSelectedPackage() {
        viewModel.selectedPackage.observe(
            this
        ) { pkg ->
            pkg?.let {
                // Any package type other than MONTHLY or ANNUAL is styled as the lifetime card.
                when (it.packageType) {
                    PackageType.MONTHLY -> selectCard(
                        binding.monthlyCard
                    )
                    PackageType.ANNUAL -> selectCard(
                        binding.annualCard
                    )
                    else -> selectCard(
                        binding.lifetimeCard
                    )
                }
            }
        }
    }

    /**
     * Watches the products returned by UpgradeViewModel
     */
    private fun observeProducts() {
        viewModel.packages.observe(
            this
        ) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> {
                    // While packages load, the continue button is invisible and disabled. On
                    // success it is re-enabled and faded in over 500 ms.
                    binding.continueButton.setAlpha(
                        0f
                    )
                    binding.loadingIndicator.setVisibility(
                        View.VISIBLE
                    )
                    binding.continueButton.setEnabled(
                        false
                    )
                }
                ResourceStatus.SUCCESS -> {
                    binding.loadingIndicator.setVisibility(
                        View.GONE
                    )
                    // All three packages must be present before anything is bound. If any one is
                    // null, the spinner is hidden but the continue button stays transparent and
                    // disabled.
                    resource.data?.let { packages ->
                        if (packages.monthly != null &&
                            packages.annual != null &&
                            packages.lifetime != null
                        ) {
                            // The order matters here. storePackages fills the lateinit fields, and
                            // refreshUi and the card listeners read those fields. Running either
                            // one earlier would throw.
                            storePackages(
                                packages
                            )
                            refreshUi()
                            // Card listeners are attached only here, after the packages exist,
                            // because each listener reads a lateinit package.
                            setCardClickListeners()
                            // The annual plan is the default choice. The selectedPackage observer
                            // then highlights the annual card.
                            viewModel.selectPackage(
                                annualProduct
                            )
                            binding.continueButton.setEnabled(
                                true
                            )
                            binding.continueButton.animate().alpha(
                                1f
                            ).setDuration(
                                500
                            ).setListener(
                                null
                            ).start()
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    // This fallback text is used when the load error carries no message.
                    val message = resource.message ?: "There was an error loading products"
                    showErrorDialog(
                        message
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Populates lateinit product fields with the loaded packages
     */
    private fun storePackages(packages: OfferingPackages) {
        monthlyProduct = packages.monthly!!
        annualProduct = packages.annual!!
        lifeTimeProduct = packages.lifetime!!
    }

    /**
     * Refresh the UI price fields using the latest product details
     */
    private fun refreshUi() {
        bindMonthlyInfo()
        updateAnnualPrice()
        bindLifetimeInfo()
    }

    private fun bindMonthlyInfo() {
        binding.topPriceMonthly.text = monthlyProduct.product.price
        // The monthly card has no secondary price line.
        binding.bottomPriceMonthly.visibility = View.GONE
    }

    private fun updateAnnualPrice() {
        binding.topPriceYearly.text = annualProduct.product.price
        binding.topPriceYearly.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.red
            )
        )

        binding.bottomPriceYearly.text = getString(
            R.string.annual_orig_price
        )
        // The strike-through flag is ORed in so the existing paint flags are kept.
        binding.bottomPriceYearly.paintFlags = binding.bottomPriceYearly.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.bottomPriceYearly.visibility = View.VISIBLE
        binding.pricePerMonth.text = getString(
            R.string.annual_price_per_month
        )
    }

    private fun bindLifetimeInfo() {
        binding.lifetimePrice.text = lifeTimeProduct.product.price
        binding.lifetimePrice.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.red
            )
        )

        // This discount label is fixed text and does not depend on the loaded price.
        binding.lifetimePercentOff.text = "( 25% off Regular )"
        binding.lifetimePercentOff.visibility = View.VISIBLE
    }

    // mark the lifetime product as not selected
    private fun setLifetimeUnselected() {
        // An unselected lifetime card keeps its price and discount in promo red, while its title
        // and payment note turn black.
        setTextPromoRed(binding.lifetimePrice)
        setTextPromoRed(binding.lifetimePercentOff)

        setTextBlack(binding.lifetimeTitle)
        setTextBlack(binding.onePayment)

        binding.lifetimeCard.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.background_upgrade_unselected
            )
        )
    }

    // mark the monthly product as not selected
    private fun setMonthlyUnselected() {
        setTextBlack(binding.topPriceMonthly)

        setTextBlack(binding.monthlyTitle)
        setTextBlack(binding.billedMonthly)

        binding.monthlyCard.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.background_upgrade_unselected
            )
        )
    }

    // mark the annual product as not selected
    private fun setAnnualUnselected() {
        // An unselected annual card keeps its current price in promo red. The rest of its text
        // turns black.
        setTextPromoRed(binding.topPriceYearly)

        setTextBlack(binding.annualTitle)
        setTextBlack(binding.billedYearly)
        setTextBlack(binding.pricePerMonth)
        setTextBlack(binding.bottomPriceYearly)

        binding.annualCard.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.background_upgrade_unselected
            )
        )
    }

    private fun setTextBlack(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
    }

    private fun setTextPromoRed(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.promo_red
            )
        )
    }

    private fun setTextWhite(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
    }

    // mark the lifetime product as selected
    private fun setLifetimeSelected() {
        setTextWhite(binding.lifetimeTitle)
        setTextWhite(binding.lifetimePrice)
        setTextWhite(binding.lifetimePercentOff)
        setTextWhite(binding.onePayment)
    }

    // mark the monthly product as selected
    private fun setMonthlySelected() {
        setTextWhite(binding.monthlyTitle)
        setTextWhite(binding.topPriceMonthly)
        setTextWhite(binding.bottomPriceMonthly)
        setTextWhite(binding.billedMonthly)
    }

    // mark the annual product as selected
    private fun setAnnualSelected() {
        setTextWhite(binding.annualTitle)
        setTextWhite(binding.topPriceYearly)
        setTextWhite(binding.bottomPriceYearly)
        setTextWhite(binding.billedYearly)
        setTextWhite(binding.pricePerMonth)
    }

    /**
     * Exactly one card is styled as selected and the other two are reset to unselected. Any card
     * that is not monthly or annual, including null, takes the lifetime branch.
     */
    private fun selectCard(card: ConstraintLayout?) {
        if (card === binding.monthlyCard) {
            setMonthlySelected()
            setAnnualUnselected()
            setLifetimeUnselected()
        } else if (card === binding.annualCard) {
            setAnnualSelected()
            setMonthlyUnselected()
            setLifetimeUnselected()
        } else {
            setLifetimeSelected()
            setMonthlyUnselected()
            setAnnualUnselected()
        }

        // The chosen card's gradient is set last. The unselected helpers only touch the other two
        // cards' backgrounds. With a null card, the text colours change but no background is set.
        card?.background =
            ContextCompat.getDrawable(
                this,
                R.drawable.gradient_upgrade_background
            )
    }

    /**
     * Observes purchase status updates from the viewmodel (loading, success, error).
     */
    private fun observePurchaseState() {
        viewModel.purchaseState.observe(
            this
        ) { resource ->
            resource?.let {
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        binding.loadingIndicator.setVisibility(
                            View.VISIBLE
                        )
                    }
                    ResourceStatus.SUCCESS -> handlePurchaseSuccess(
                        it
                    )
                    ResourceStatus.ERROR -> {
                        val message = it.message ?: "There was an error making the purchase"
                        showErrorDialog(message)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Processes a successful purchase and passes it on to the viewmodel.
     *
     * @param resource The purchase result wrapper.
     */
    private fun handlePurchaseSuccess(resource: Resource<PurchaseRequest>) {
        resource.data?.let { responseData ->
            exitRequested = false

            try {
                AppPreferences.getInstance().saveUpgradeScreenState(
                    purchaseClicked,
                    exitRequested
                )
                // The success dialog appears only when a package is still selected and it has a
                // store product. Otherwise the purchase is saved nowhere here and the screen stays
                // open.
                viewModel.selectedPackage.value?.let { purchasedProduct ->
                    val storeProduct = purchasedProduct.product
                    storeProduct?.let { prod ->
                        val sku = prod.sku
                        // The store reports prices in micros, so dividing by 1,000,000 gives the
                        // unit price. For example, 4,990,000 micros becomes 4.99.
                        val priceAmount = prod.priceAmountMicros / 1_000_000.0
                        // The currency code is read from the product's raw JSON. Any exception
                        // thrown while reading it or saving lands in the catch below and is shown
                        // as an error dialog.
                        val priceCurrency = prod.originalJson.getString(
                            "price_currency_code"
                        )

                        viewModel.savePurchase(
                            responseData,
                            sku,
                            priceAmount,
                            priceCurrency,
                            comingFrom,
                            false
                        )

                        showPurchaseSuccessDialog()
                    }
                }
            } catch (e: Exception) {
                val message = resource.message ?: "There was an error updating the user"
                showErrorDialog(message)
                e.printStackTrace()
            }
        }
    }

    /**
     * When opened from onboarding, back only records the exit and keeps the screen open. The user
     * has to leave through skip or a dialog.
     */
    override fun onBackPressed() {
        exitRequested = true

        if (comingFrom != "from_onboarding") {
            super.onBackPressed()
        }
    }

    /**
     * The click and exit flags are saved as they stand at destroy time, unless skipSave is set.
     */
    override fun onDestroy() {
        bannerScrollJob?.cancel()
        bannerScrollJob = null
        if (!skipSave) {
            AppPreferences.getInstance().saveUpgradeScreenState(
                purchaseClicked,
                exitRequested
            )
        }

        super.onDestroy()
    }

    private fun showPurchaseSuccessDialog() {
        DialogUtils.showAlertDialog(
            this,
            "You're all set.",
            "Your purchase was successful.",
            "Ok",
            DialogInterface.OnClickListener { _, _ ->
                if (comingFrom == "from_onboarding") {
                    navigateAfterPurchase()
                } else {
                    finish()
                }
            }
        )
    }

    /**
     * Dismissing the error always leaves this screen. From onboarding it continues the flow,
     * otherwise it finishes.
     */
    private fun showErrorDialog(message: String) {
        DialogUtils.showErrorDialog(
            this,
            message,
            DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
                if (comingFrom == "from_onboarding") {
                    navigateAfterPurchase()
                } else {
                    finish()
                }
            }
        )
    }

    /**
     * The next onboarding step depends on whether notifications are already enabled. If they are
     * not, the user is sent to the screen that asks for them.
     */
    private fun navigateAfterPurchase() {
        val nextActivity = if (NotificationManagerCompat.from(
                this
            ).areNotificationsEnabled()
        ) {
            WelcomeActivity::class.java
        } else {
            AllowNotificationsActivity::class.java
        }

        startActivity(
            Intent(
                this,
                nextActivity
            )
        )

        // Finishing here keeps back navigation from returning to the upgrade screen.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The onboarding upgrade screen is tracked on every resume, but only when the source is
        // onboarding.
        if (!comingFrom.isNullOrEmpty() && comingFrom == "from_onboarding") {
            Analytics.trackScreen(
                ScreenName.ONBOARDING_REGULAR_UPGRADE_SCREEN
            )
        }
    }

    // Shows each banner in turn, starting over after the last one
    private fun autoScrollPromoBanners(banners: List<PromoBanners>) {
        bannerScrollJob?.cancel()
        // Without this return, an empty list would make the outer loop spin without ever
        // suspending and freeze the main thread.
        if (banners.isEmpty()) return
        // This runs on the main dispatcher, so setCurrentItem is called on the UI thread.
        bannerScrollJob = CoroutineScope(
            Dispatchers.Main
        ).launch {
            while (true) {
                // Each banner stays for 4300 ms before the next one. For example, 3 banners make
                // one full cycle in 12.9 seconds, and then the cycle repeats from the first.
                for (i in banners.indices) {
                    binding.promoPager.setCurrentItem(
                        i,
                        true
                    )
                    delay(
                        4300L
                    )
                }
            }
        }
    }

    /**
     * Loads the promo banners from the viewmodel and binds them to the ViewPager.
     * Starts auto-scrolling the banners.
     */
    private fun observePromoBanners() {
        viewModel.promoBanners.observe(
            this
        ) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> {
                    binding.promoLoading.setVisibility(
                        View.VISIBLE
                    )
                    binding.promoPager.setAlpha(
                        0f
                    )
                }
                ResourceStatus.SUCCESS -> {
                    binding.promoLoading.setVisibility(
                        View.GONE
                    )

                    binding.promoPager.animate().alpha(
                        1f
                    ).setDuration(
                        500
                    ).setListener(
                        null
                    ).start()

                    // The adapter receives the banner list as delivered, which may be null.
                    val promoBannerPagerAdapter =
                        PromoBannerAdapter(
                            this,
                            resource.data
                        )
                    binding.promoPager.setAdapter(
                        promoBannerPagerAdapter
                    )
                    binding.promoPager.addOnPageChangeListener(
                        this
                    )
                    // Passing true keeps the tab indicators in step when the adapter's data
                    // changes.
                    binding.tabLayout.setupWithViewPager(
                        binding.promoPager,
                        true
                    )

                    resource.data?.let { banners ->
                        autoScrollPromoBanners(
                            banners
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * This is a no-op that the page change listener interface requires.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // This keeps the index of the banner currently shown.
        currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Shows or hides the trial badge and note depending on the customer's subscription status
     */
    private fun updateTrialBadge() {
        // Missing customer info hides the badge and note, the same as a customer without a trial.
        val customerInfo = PurchaseInfoProvider.getCustomerInfo()
        if (customerInfo != null) {
            val userHasTrial = SubscriptionStatus.hasTrial(
                customerInfo
            )

            if (userHasTrial) {
                binding.trialBadge.setVisibility(
                    View.VISIBLE
                )
                binding.trialNote.setVisibility(
                    View.VISIBLE
                )
            } else {
                binding.trialBadge.setVisibility(
                    View.GONE
                )
                binding.trialNote.setVisibility(
                    View.GONE
                )
            }
        } else {
            binding.trialBadge.setVisibility(
                View.GONE
            )
            binding.trialNote.setVisibility(
                View.GONE
            )
        }
    }

    companion object {
        private const val EXTRA_COMING_FROM = "coming_from"
        private const val ACTIVITY_NAME = "upgradeActivity"
        private const val MONTHLY_SKU_KEY = "monthlySku"
        private const val YEARLY_SKU_KEY = "yearlySku"
        private const val LIFETIME_SKU_KEY = "lifetimeSku"
        private const val TRIAL_MODE_KEY = "trialMode"

        val monthlySkuKey: String
            get() {
                return MONTHLY_SKU_KEY
            }

        val yearlySkuKey: String
            get() {
                return YEARLY_SKU_KEY
            }

        val lifetimeSkuKey: String
            get() {
                return LIFETIME_SKU_KEY
            }

        /**
         * SINGLE_TOP with CLEAR_TOP removes any activities above an existing instance in the task
         * and reuses that instance instead of creating a second one.
         */
        fun start(context: Context, comingFrom: String?) {
            val intent = Intent(
                context,
                UpgradeActivity::class.java
            )
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            intent.putExtra(
                EXTRA_COMING_FROM,
                comingFrom
            )
            context.startActivity(
                intent
            )
        }

        /**
         * NEW_TASK is needed when the caller's context is not an Activity.
         */
        fun startNewTask(context: Context, comingFrom: String?, newTask: Boolean) {
            val intent = Intent(
                context,
                UpgradeActivity::class.java
            )
            if (newTask) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            intent.putExtra(
                EXTRA_COMING_FROM,
                comingFrom
            )
            context.startActivity(
                intent
            )
        }

        fun startWithSubscriptionCheck(context: Context, comingFrom: String) {
            Log.d(
                "upgradetest",
                comingFrom
            )
            // Opening from onboarding is not counted as an upgrade-opened event.
            if (comingFrom != "from_onboarding") {
                AnalyticsTracker.getInstance().trackUpgradeOpened(
                    1
                )
            }
            val generalInfoLoader = GeneralInfoLoader
            // If general info is already loaded, the screen opens at once. Otherwise it opens only
            // after a successful load.
            if (generalInfoLoader.getGeneralInfo() != null) {
                start(
                    context,
                    comingFrom
                )
            } else {
                val loader = generalInfoLoader.getInstance()

                // If no loader instance is available, nothing is opened.
                loader?.loadGeneralInfo(
                    true,
                    SuccessRedirectCallback(
                        context,
                        comingFrom
                    )
                )
            }
        }

        fun startFromDeeplink(context: Context, monthly: String?, yearly: String?, lifetime: String?) {
            val intent = Intent(
                context,
                UpgradeActivity::class.java
            )
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            intent.putExtra(
                monthlySkuKey,
                monthly
            )
            intent.putExtra(
                yearlySkuKey,
                yearly
            )
            intent.putExtra(
                lifetimeSkuKey,
                lifetime
            )
            // A deeplink launch carries the three SKU extras and marks its source as
            // "from_deeplink".
            intent.putExtra(
                EXTRA_COMING_FROM,
                "from_deeplink"
            )
            context.startActivity(
                intent
            )
        }

        class SuccessRedirectCallback(
            private val context: Context,
            private val comingFrom: String,
        ) : ResultCallback<GeneralInfoData> {
            override fun onSuccess(result: GeneralInfoData?) {
                start(
                    context,
                    comingFrom
                )
            }

            /**
             * A failed general info load starts no screen.
             */
            override fun onError(error: Error?) {}
        }
    }
}
