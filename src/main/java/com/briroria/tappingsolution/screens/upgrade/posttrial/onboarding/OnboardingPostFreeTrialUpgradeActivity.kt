/*
 * Runs the upgrade offer shown during onboarding after the free trial, with three plan cards, a
 * promo banner pager, an upgrade button and a Compose bottom section holding the terms link.
 * onCreate wires everything in one pass: back handling, the binding and insets, the banner pager
 * fed by the view model's offerings, two collectors bound to the STARTED state, and a Compose
 * block that reacts to the view model's navigation and dialog events. The loading collector
 * toggles the loading indicator and locks the purchase controls, and the selected package
 * collector restyles the plan cards. Back presses and the NavigateToNext and Finish events end in
 * dismissScreen, which logs the dismissal, opens the next onboarding screen and finishes this
 * activity.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import tracking.CurrentScreenTracker
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.databinding.ActivityOnboardingPostFreeTrialUpgradeBinding
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.upgrade.posttrial.CloseAction
import com.briroria.tappingsolution.screens.upgrade.posttrial.Finish
import com.briroria.tappingsolution.screens.upgrade.posttrial.NavigateToNext
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialBack
import com.briroria.tappingsolution.screens.upgrade.posttrial.ShowErrorDialog
import com.briroria.tappingsolution.screens.upgrade.posttrial.PromoBannerPagerManager
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseIdle
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingPostFreeTrialUpgradeActivity : Hilt_OnboardingPostFreeTrialUpgradeActivity() {
    /**
     * Assigned in onCreate before setContentView, so every helper that touches a view, including
     * the public setPurchaseButtonsEnabled and selectPlan, must only run after that point.
     */
    lateinit var binding: ActivityOnboardingPostFreeTrialUpgradeBinding
    /**
     * Scoped to this activity by viewModels(), so its flows and click flags survive configuration
     * changes while the views are rebuilt.
     */
    private val viewModel: OnboardingPostFreeTrialUpgradeViewModel by viewModels()
    /**
     * Nullable so onDestroy releases it only when onCreate got far enough to build it.
     */
    private var upgradePresenter: PromoBannerPagerManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtils.dismissProgressDialog()
        // System back goes through dismissScreen, so it continues the onboarding instead of simply
        // popping this activity; the callback is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) { dismissScreen() }
        viewModel.firebaseAnalyticsManager.logScreenView("onboarding_post_free_trial_upgrade_screen")
        viewModel.firebaseAnalyticsManager.logLoginScreen(
            "post_trial_upgrade_screen_opened",
            "source=credentials"
        )
        binding = ActivityOnboardingPostFreeTrialUpgradeBinding.inflate(layoutInflater)
        // With edge-to-edge the content draws under the status bar, so the loading indicator's top
        // margin is set to the status bar height. For example, a 63 px status bar gives a 63 px
        // top margin. The insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bannerLayout) { view, insets ->
            val insetType = WindowInsetsCompat.Type.statusBars()
            val statusBars = insets.getInsets(insetType)
            val params = binding.loadingProgress.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBars.top
            binding.loadingProgress.layoutParams = params
            insets
        }
        setContentView(binding.root)
        viewModel.analyticsManager.amplitude.track("Onboarding Post Free Trial Upgrade Screen Viewed")
        // The manager gets this activity as lifecycle owner and observes the view model's
        // offerings itself; its release happens in onDestroy.
        upgradePresenter = PromoBannerPagerManager(
            context = this,
            lifecycleOwner = this,
            viewPager = binding.viewPager,
            tabLayout = binding.tabLayout,
            progressIndicator = binding.bannerProgressIndicator
        ).apply { observePromoBanners(viewModel.offeringsMutable) }
        // Both collectors start here and stay bound to the STARTED state, so they pause in the
        // background and resume with the latest values.
        loadProducts()
        observeCurrentProduct()
        binding.closeButton.setOnClickListener {
            viewModel.onCloseButtonClicked()
        }
        // showLoading runs before the view model call so every purchase control is disabled at
        // once, and a second tap cannot start another purchase.
        binding.upgradeNowButton.setOnClickListener {
            showLoading()
            viewModel.upgradeToSubscription(this@OnboardingPostFreeTrialUpgradeActivity)
        }
        // Exactly one of the two texts ends up visible: the free trial note when the trial is
        // available, otherwise the one payment label.
        viewModel.checkFreeTrialEligible { isFreeTrialAvailable ->
            if (isFreeTrialAvailable) {
                binding.freeTrialText.visibility = VISIBLE
                binding.onePayment.visibility = GONE
            } else {
                binding.freeTrialText.visibility = GONE
                binding.onePayment.visibility = VISIBLE
            }
        }
        // Compose content hosted inside the view layout; its state reads restart the effects below
        // whenever the view model emits.
        binding.purchaseBottomSection.setContent {
            val navigationEvent by viewModel.navigationEvent.collectAsState()
            val dialogEvent by viewModel.dialogEvent.collectAsState()
            var showTermsAndConditions by remember { mutableStateOf(false) }
            val generalInfoDataState by viewModel.generalInfoState.collectAsState()

            // The effect restarts only when the collected value changes, so an equal event emitted
            // again does not dismiss twice.
            LaunchedEffect(navigationEvent) {
                when (navigationEvent) {
                    is NavigateToNext -> dismissScreen()
                    is Finish -> dismissScreen()
                    else -> Unit
                }
            }

            // The explicit cast is needed because dialogEvent is a delegated property, which
            // Kotlin cannot smart cast. Passing false keeps the user on this screen after the
            // dialog.
            LaunchedEffect(dialogEvent) {
                when (dialogEvent) {
                    is ShowErrorDialog -> showPurchaseError((dialogEvent as ShowErrorDialog).message, false)
                    else -> Unit
                }
            }

            // Opens the terms page once the general info with its URL is available.
            LaunchedEffect(showTermsAndConditions, generalInfoDataState) {
                // Runs again whenever the flag or the general info state changes. A tap sets the
                // flag; in the Idle state this asks the view model to fetch, the later Loading
                // emission waits, and the Success or Error emission finishes the flow.
                if (!showTermsAndConditions) return@LaunchedEffect
                when (val state = generalInfoDataState) {
                    is UseCaseIdle -> viewModel.getGeneralInfoState()
                    is FetchLoading -> Unit
                    is UseCaseSuccess<*> -> {
                        val termsUrl = (state.data as GeneralInfo).termsUrl
                        if (termsUrl != null) {
                            startActivity(Intent(this@OnboardingPostFreeTrialUpgradeActivity, WebViewActivity::class.java).putExtra("EXTRA_URL", termsUrl))
                        } else {
                            AppUtils.showToastOnMainThread(
                                this@OnboardingPostFreeTrialUpgradeActivity,
                                getString(R.string.something_went_wrong)
                            )
                        }
                        // Clearing the flag stops later state emissions from reopening the page; a
                        // new tap sets it again and, with the state already Success, opens the
                        // page without a new fetch.
                        showTermsAndConditions = false
                    }

                    is UseCaseError -> {
                        AppUtils.showToastOnMainThread(
                            this@OnboardingPostFreeTrialUpgradeActivity,
                            getString(R.string.something_went_wrong)
                        )
                        // Reset here too, so the effect stays idle until the user taps the terms
                        // link again.
                        showTermsAndConditions = false
                    }
                    else -> Unit
                }
            }

            OnboardingPostTrialUpgradeBottomSection(
                onShowTermsAndConditions = { showTermsAndConditions = true }
            )
        }
    }

    /**
     * Runs on every return to the foreground, so the view is logged each time and the shared
     * tracker holds this screen while it is visible.
     */
    override fun onResume() {
        super.onResume()
        viewModel.firebaseAnalyticsManager.logLoginScreen("post_trial_upgrade_screen_viewed", "source=credentials")
        CurrentScreenTracker.currentScreen = CurrentScreenEnum.ONBOARDING_REGULAR_UPGRADE_SCREEN
    }

    override fun onDestroy() {
        // Released before super.onDestroy while the views it drives still exist.
        upgradePresenter?.release()
        super.onDestroy()
    }

    /**
     * Does not load anything itself; it mirrors the view model's loading state. Any status other
     * than LOADING, errors included, hides the indicator and re-enables the controls.
     */
    private fun loadProducts() {
        lifecycleScope.launch {
            this@OnboardingPostFreeTrialUpgradeActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect { isLoading ->
                    if (isLoading.status == Status.LOADING) showLoading() else hideLoading()
                }
            }
        }
    }

    /**
     * Maps the selected package to a card. Any value other than the monthly and yearly constants,
     * including an unset one, selects the lifetime card.
     */
    private fun observeCurrentProduct() {
        lifecycleScope.launch {
            this@OnboardingPostFreeTrialUpgradeActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedPackageMutable.collect { selectedProduct ->
                    when (selectedProduct) {
                        OnboardingPostFreeTrialUpgradeViewModel.MONTHLY_PRODUCT -> selectPlan(binding.monthlyContainer)
                        OnboardingPostFreeTrialUpgradeViewModel.YEARLY_PRODUCT -> selectPlan(binding.yearlyContainer)
                        else -> selectPlan(binding.lifetimeContainer)
                    }
                }
            }
        }
    }

    /**
     * Shows the loading indicator and disables the purchase controls while a purchase is in progress.
     *
     * @see setPurchaseButtonsEnabled
     */
    private fun showLoading() {
        binding.loadingProgress.visibility = VISIBLE

        // Hide and disable the prices so they cannot be used while the purchase runs.
        binding.priceContainer.alpha = 0f
        // Alpha 0 keeps the price views in the layout, so the cards do not shift when the prices
        // reappear.
        binding.priceContainer.isEnabled = false

        setPurchaseButtonsEnabled(false)
    }

    /**
     * Hides the loading indicator, fades the prices back in and enables the purchase controls again.
     */
    private fun hideLoading() {
        binding.loadingProgress.visibility = GONE
        binding.priceContainer.isEnabled = true
        // Fades the prices back in over 500 ms. setListener(null) clears any listener left on the
        // view's shared animator by an earlier animation.
        binding.priceContainer.animate().alpha(1.0f).setDuration(500L).setListener(null).start()
        setPurchaseButtonsEnabled(true)
    }

    /**
     * The close button is locked along with the plans, so the screen cannot be closed with it
     * while a purchase runs.
     */
    fun setPurchaseButtonsEnabled(enabled: Boolean) {
        binding.upgradeNowButton.isEnabled = enabled
        binding.monthlyContainer.isEnabled = enabled
        binding.yearlyContainer.isEnabled = enabled
        binding.lifetimeContainer.isEnabled = enabled
        binding.closeButton.isEnabled = enabled
    }

    /**
     * Logs the dismissal and continues the onboarding with the attribution screen when it has
     * options to show, otherwise with the welcome or the notification permission screen.
     */
    private fun dismissScreen() {
        viewModel.firebaseAnalyticsManager.logLoginScreen("post_trial_upgrade_screen_dismissed", "source=credentials")
        val analyticsManager = viewModel.analyticsManager
        // Both flags are read at the moment of dismissal, so the event records whether either
        // button was used before leaving.
        val upgradeClicked: Boolean = viewModel.upgradeButtonClicked.value
        val closeClicked: Boolean = viewModel.closeButtonClicked.value
        analyticsManager.amplitude.track(
            "Onboarding Post Free Trial Upgrade Screen Dismissed",
            mapOf(
                "Upgrade Btn Clicked" to upgradeClicked,
                "X Clicked To Close Screen" to closeClicked
            )
        )
        val attribution = viewModel.attributionResponse.value
        // Attribution comes first, but only when a response exists, asks to be shown and has at
        // least one option; otherwise the flow falls through.
        if (attribution != null && attribution.show && attribution.options.isNotEmpty()) {
            val options = attribution.options
            val intent = Intent(this, AttributionActivity::class.java)
            // The options are copied into an ArrayList because putStringArrayListExtra accepts
            // only that type.
            intent.putStringArrayListExtra("attribution_options", ArrayList(options))
            // CLEAR_TOP with SINGLE_TOP reuses a target already in the task: activities above it
            // are removed and it receives the intent in onNewIntent instead of a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
            return
        }
        // Users with notifications already enabled skip the permission screen and go to the
        // welcome screen.
        val target: Class<*> = if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            WelcomeActivity::class.java
        } else {
            AllowNotificationsActivity::class.java
        }
        val intent = Intent(this, target)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * The error text is logged before the dialog appears, and the controls stay locked until the
     * user answers it, because hideLoading runs in the dialog's button listener.
     */
    private fun showPurchaseError(error: String, shouldNavigateNext: Boolean) {
        viewModel.firebaseAnalyticsManager.logLoginScreen("post_trial_upgrade_purchase_error", "error=$error")
        AppUtils.showErrorDialogWithListener(this, error) { _, _ ->
            hideLoading()
            if (shouldNavigateNext) dismissScreen()
        }
    }

    /**
     * Marks the given plan container as selected: its texts turn white and it gets the gradient
     * background, while the other plans get their unselected style back.
     */
    fun selectPlan(container: ConstraintLayout) {
        // Cards are compared by identity, and any container other than monthly or yearly counts as
        // lifetime. Each branch lights its own texts and resets the other two cards, so exactly
        // one card shows the selected style.
        if (container === binding.monthlyContainer) {
            setLightText(binding.monthlyTitle)
            setLightText(binding.topPriceMonthly)
            setLightText(binding.bottomPriceMonthly)
            setLightText(binding.billedMonthly)
            applyYearlyHighlight()
            applyLifetimeHighlight()
        } else if (container === binding.yearlyContainer) {
            setLightText(binding.annualTitle)
            setLightText(binding.topPriceYearly)
            setLightText(binding.bottomPriceYearly)
            setLightText(binding.billedYearly)
            setLightText(binding.pricePerMonth)
            applyMonthlyHighlight()
            applyLifetimeHighlight()
        } else {
            setLightText(binding.lifetimeTitle)
            setLightText(binding.lifetimePrice)
            setLightText(binding.lifetimePercentOff)
            setLightText(binding.onePayment)
            applyMonthlyHighlight()
            applyYearlyHighlight()
        }
        // The gradient is set last and only on the chosen card, so the resets above, which only
        // touch the other cards, cannot overwrite it.
        container.background = ContextCompat.getDrawable(this, R.drawable.gradient_upgrade_background)
    }

    /**
     * The color is resolved through ContextCompat on each call, so it follows the current theme
     * resources.
     */
    private fun setDarkText(view: TextView) {
        view.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    private fun setLightText(view: TextView) {
        view.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /** Restores the unselected style of the monthly plan. */
    private fun applyMonthlyHighlight() {
        setDarkText(binding.topPriceMonthly)
        setDarkText(binding.monthlyTitle)
        setDarkText(binding.billedMonthly)
        setDarkText(binding.bottomPriceMonthly)
        binding.monthlyContainer.background = ContextCompat.getDrawable(this, R.drawable.bg_white)
    }

    /** Restores the unselected style of the yearly plan. */
    private fun applyYearlyHighlight() {
        // Unlike the monthly card, the yearly top price goes back to promo red rather than black
        // when the card is not selected.
        binding.topPriceYearly.setTextColor(ContextCompat.getColor(this, R.color.promo_red))
        setDarkText(binding.annualTitle)
        setDarkText(binding.billedYearly)
        setDarkText(binding.pricePerMonth)
        setDarkText(binding.bottomPriceYearly)
        binding.yearlyContainer.background = ContextCompat.getDrawable(this, R.drawable.bg_white)
    }

    /** Restores the unselected style of the lifetime plan. */
    private fun applyLifetimeHighlight() {
        // The lifetime price and discount also go back to promo red; the remaining texts go back
        // to black.
        binding.lifetimePrice.setTextColor(ContextCompat.getColor(this, R.color.promo_red))
        binding.lifetimePercentOff.setTextColor(ContextCompat.getColor(this, R.color.promo_red))
        setDarkText(binding.lifetimeTitle)
        setDarkText(binding.onePayment)
        binding.lifetimeContainer.background = ContextCompat.getDrawable(this, R.drawable.bg_white)
    }

}
