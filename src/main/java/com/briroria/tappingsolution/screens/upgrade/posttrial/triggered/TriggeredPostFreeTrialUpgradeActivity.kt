/*
 * Shows a post-trial upgrade screen with monthly, yearly and lifetime plan cards, a promo banner
 * pager and a Compose bottom section. The activity collects flows from
 * TriggeredPostFreeTrialUpgradeViewModel: product state toggles the loading look, the selected
 * package restyles the plan cards, and navigation and dialog events start other screens or finish
 * this one. Clicks and back presses go to the view model rather than acting directly. onCreate
 * inflates the binding before setupCurrentLayout, loadProducts and observeCurrentProduct, since
 * all three read it. The PromoBannerPagerManager made in onCreate is released in onDestroy.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.databinding.ActivityTriggeredPostFreeTrialUpgradeBinding
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.CloseAction
import com.briroria.tappingsolution.screens.upgrade.posttrial.ShowErrorDialog
import com.briroria.tappingsolution.screens.upgrade.posttrial.Finish
import com.briroria.tappingsolution.screens.upgrade.posttrial.NavigateToNext
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialBack
import com.briroria.tappingsolution.screens.upgrade.posttrial.PromoBannerPagerManager
import com.briroria.tappingsolution.screens.webview.openWebView
import com.briroria.tappingsolution.usecases.UseCaseResult as UseCase
import com.briroria.tappingsolution.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt entry point, so the view model and its dependencies are injected through the generated base
 * class it extends.
 */
@AndroidEntryPoint
class TriggeredPostFreeTrialUpgradeActivity : Hilt_TriggeredPostFreeTrialUpgradeActivity() {

    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTriggeredPostFreeTrialUpgradeBinding
    private val viewModel: TriggeredPostFreeTrialUpgradeViewModel by viewModels()
    /**
     * Read from the "triggering_view_source" extra and set to TriggeringFeature.UNKNOWN when that
     * extra is absent, then passed to trackScreenViewed.
     */
    private lateinit var triggeringViewSource: TriggeringFeature
    /**
     * Nullable and set once in onCreate, so onDestroy releases it only if it was created.
     */
    private var presenter: PromoBannerPagerManager? = null

    // Enables or disables the plan containers and the action buttons
    private fun setButtonsEnabled(enabled: Boolean) {
        with(binding) {
            // The close button is disabled too, so during loading only the system back callback
            // can leave the screen.
            upgradeNowButton.isEnabled = enabled
            monthlyContainer.isEnabled = enabled
            yearlyContainer.isEnabled = enabled
            lifetimeContainer.isEnabled = enabled
            closeButton.isEnabled = enabled
        }
    }

    // Hides the prices behind the loading indicator
    private fun showLoading() {
        with(binding) {
            loadingProgress.visibility = View.VISIBLE
            // Alpha 0 hides the prices but keeps their layout space, so nothing shifts when they
            // fade back in.
            priceContainer.alpha = 0f
            priceContainer.isEnabled = false
            setButtonsEnabled(false)
        }
    }

    private fun showUpgradeContent() {
        with(binding) {
            loadingProgress.visibility = View.GONE
            priceContainer.isEnabled = true
            // Fades the prices in over 500 ms. setListener(null) clears any listener left on this
            // view's shared animator.
            priceContainer.animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null)
                .start()
            setButtonsEnabled(true)
        }
    }

    private fun setWhiteText(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    private fun setDarkText(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    // ---------- SELECTION STATE ----------
    private fun styleSelectedPlan(container: ConstraintLayout) {
        // Styles the chosen card with white text, then resets the other two to their unselected
        // look. For example, YEARLY whitens the yearly texts and resets monthly and lifetime to
        // dark text and a bg_white background.
        when (container) {
            binding.monthlyContainer -> {
                setWhiteText(binding.monthlyTitle)
                setWhiteText(binding.topPriceMonthly)
                setWhiteText(binding.bottomPriceMonthly)
                setWhiteText(binding.billedMonthly)
                applyYearlySelected()
                applyLifetimeSelected()
            }

            binding.yearlyContainer -> {
                setWhiteText(binding.annualTitle)
                setWhiteText(binding.topPriceYearly)
                setWhiteText(binding.bottomPriceYearly)
                setWhiteText(binding.billedYearly)
                setWhiteText(binding.pricePerMonth)
                applyMonthlySelected()
                applyLifetimeSelected()
            }

            else -> { // lifetimeContainer
                setWhiteText(binding.lifetimeTitle)
                setWhiteText(binding.lifetimePrice)
                setWhiteText(binding.lifetimePercentOff)
                setWhiteText(binding.onePayment)
                applyMonthlySelected()
                applyYearlySelected()
            }
        }

        // Highlight selected container
        container.background = ContextCompat.getDrawable(this, R.drawable.gradient_upgrade_background)
    }

    // ---------- UNSELECTED STATE ----------
    private fun applyMonthlySelected() {
        // Despite the name, this applies the unselected look: dark text and a white background.
        setDarkText(binding.topPriceMonthly)
        setDarkText(binding.monthlyTitle)
        setDarkText(binding.billedMonthly)
        binding.monthlyContainer.background = ContextCompat.getDrawable(this, R.drawable.bg_white)
    }

    private fun applyYearlySelected() {
        // The unselected yearly top price stays in promo_red rather than black, keeping the offer
        // price highlighted.
        binding.topPriceYearly.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.promo_red
            )
        )
        setDarkText(binding.annualTitle)
        setDarkText(binding.billedYearly)
        setDarkText(binding.pricePerMonth)
        setDarkText(binding.bottomPriceYearly)
        binding.yearlyContainer.background = ContextCompat.getDrawable(this, R.drawable.bg_white)
    }

    private fun applyLifetimeSelected() {
        // Unselected lifetime price and percent-off keep the promo_red colour.
        binding.lifetimePrice.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.promo_red
            )
        )
        binding.lifetimePercentOff.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.promo_red
            )
        )
        setDarkText(binding.lifetimeTitle)
        setDarkText(binding.onePayment)
        binding.lifetimeContainer.background = ContextCompat.getDrawable(this, R.drawable.bg_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Closes any progress dialog that an earlier screen may have left open.
        AppUtils.dismissProgressDialog()

        triggeringViewSource = IntentCompat.getSerializableExtra(
            intent,
            "triggering_view_source",
            TriggeringFeature::class.java,
        ) ?: TriggeringFeature.UNKNOWN

        // The insets listener is attached to the banner layout before setContentView, so it is in
        // place when the first insets are dispatched.
        binding = ActivityTriggeredPostFreeTrialUpgradeBinding.inflate(layoutInflater)
        val insetsListener = InsetsMarginListener(binding)
        ViewCompat.setOnApplyWindowInsetsListener(binding.bannerLayout, insetsListener)
        setContentView(binding.root)

        setupCurrentLayout()

        if (intent.hasExtra("coming_from")) {
            intent.getStringExtra("coming_from")
        }

        // Track screen viewed in ViewModel
        viewModel.trackScreenViewed(triggeringViewSource)
        // The manager receives the activity twice, the view pager, its tab layout and progress
        // indicator, then starts observing the view model's promoBanners flow.
        binding.viewPager.also { viewPager ->
            presenter = PromoBannerPagerManager(
                this,
                this,
                viewPager,
                binding.tabLayout,
                binding.bannerProgressIndicator,
            )
            presenter?.observePromoBanners(viewModel.promoBanners)
        }

        loadProducts()
        observeCurrentProduct()

        // Close and back both call onBackPressed. Neither finishes here: leaving happens in the
        // navigationEvent effect on Finish or NavigateToNext.
        binding.closeButton.setOnClickListener { viewModel.onBackPressed() }
        // The view model receives this activity as its context.
        binding.upgradeNowButton.setOnClickListener { viewModel.onUpgradePressed(this) }

        // Only the eligible case acts; a false result leaves the screen as it is.
        viewModel.checkFreeTrialEligible { isEligible ->
            if (isEligible) {
                // show upgrade page normally
                AppUtils.dismissProgressDialog()
            }
        }

        // Registered with this activity as lifecycle owner, so it replaces the default back
        // behaviour while the activity is alive.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }
    }

    private fun setupCurrentLayout() {
        // Hosts the Compose bottom section inside the view layout. Each LaunchedEffect below
        // restarts only when its key values change.
        binding.purchaseBottomSection.setContent {
            val navigationEvent by viewModel.navigationEvent.collectAsState()
            val dialogEvent by viewModel.dialogEvent.collectAsState()
            // generalInfoState starts as Loading, so the first terms tap triggers a fetch.
            val generalInfoDataState by viewModel.generalInfoState.collectAsState(initial = UseCase.Loading)
            // Remembered flag that keeps the terms request pending across recompositions until it
            // succeeds or fails.
            var showTermsAndConditions by remember { mutableStateOf(false) }

            LaunchedEffect(navigationEvent) {
                when (navigationEvent) {
                    is NavigateToNext -> {
                        viewModel.trackScreenDismissed()
                        // With notifications on, the user goes straight to WelcomeActivity.
                        // Otherwise they go to AllowNotificationsActivity first. Either way this
                        // screen finishes afterwards.
                        val notificationManager = NotificationManagerCompat.from(this@TriggeredPostFreeTrialUpgradeActivity)
                        if (notificationManager.areNotificationsEnabled()) {
                            // go directly to WelcomeActivity
                            val intent = Intent(this@TriggeredPostFreeTrialUpgradeActivity, WelcomeActivity::class.java).apply {
                                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the
                                // target in the task and removes the activities above it, instead
                                // of stacking a new copy.
                                addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                                )
                            }
                            startActivity(intent)
                        } else {
                            // go to AllowNotificationsActivity first
                            val intent =
                                Intent(
                                    this@TriggeredPostFreeTrialUpgradeActivity,
                                    AllowNotificationsActivity::class.java,
                                ).apply {
                                    addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                                    )
                                }
                            startActivity(intent)
                        }
                        finish()
                    }

                    is Finish -> {
                        viewModel.trackScreenDismissed()
                        finish()
                    }

                    // CloseAction is a no-op event, so an idle or reset state triggers no
                    // navigation.
                    CloseAction.instance -> {}
                }
            }

            LaunchedEffect(dialogEvent) {
                when (dialogEvent) {
                    is ShowErrorDialog -> {
                        val event = dialogEvent as ShowErrorDialog
                        AppUtils.showErrorDialogWithListener(
                            this@TriggeredPostFreeTrialUpgradeActivity,
                            event.message,
                            object : DialogDismissListener {
                                // Only a reset dismissal opens WelcomeActivity, with "Reset" set
                                // to true. A plain dismissal leaves the user on this screen.
                                override fun onDismiss(reset: Boolean) {
                                    if (reset) {
                                        val intent = Intent(this@TriggeredPostFreeTrialUpgradeActivity, WelcomeActivity::class.java)
                                        intent.putExtra("Reset", reset)
                                        startActivity(intent)
                                    }
                                }
                            },
                        )
                    }

                    PostTrialBack.instance -> {}
                }
            }

            // Keyed on both the flag and the info state. A tap sets the flag, Loading or Idle
            // requests the info, and the effect runs again when the state becomes Success or
            // Error.
            LaunchedEffect(showTermsAndConditions, generalInfoDataState) {
                if (!showTermsAndConditions) return@LaunchedEffect
                when (val value = generalInfoDataState) {
                    // Nothing fetched yet, so request the general info first
                    is UseCase.Loading, UseCase.Idle -> viewModel.getGeneralInfoState()

                    is UseCase.Loading2 -> {}

                    is UseCase.Success<*> -> {
                        // The cast throws ClassCastException if the success data is not
                        // GeneralInfo.
                        val generalInfo = value.data as GeneralInfo
                        // A null termsUrl shows the generic error dialog instead of opening a web
                        // view.
                        generalInfo.termsUrl?.let {
                            openWebView(this@TriggeredPostFreeTrialUpgradeActivity, it)
                        } ?: run {
                            AppUtils.showErrorDialog(
                                this@TriggeredPostFreeTrialUpgradeActivity,
                                getString(R.string.something_went_wrong),
                            )
                        }
                        // Clearing the flag stops later info state changes from reopening the
                        // terms page.
                        showTermsAndConditions = false
                    }

                    is UseCase.Error -> {
                        AppUtils.showErrorDialog(
                            this@TriggeredPostFreeTrialUpgradeActivity,
                            getString(R.string.something_went_wrong),
                        )
                        // The flag is cleared on failure too. If the state is still Error, a later
                        // tap shows the error again without refetching.
                        showTermsAndConditions = false
                    }
                }
            }

            // Receives the current selected package so the bottom section stays in step with the
            // highlighted card.
            PostTrialBottomComposable(
                selectedPackage = viewModel.selectedPackage.collectAsState().value,
                onTermsAndConditionsClicked = {
                    showTermsAndConditions = true
                },
                onPrivacyPolicyClicked = {
                    viewModel.onPrivacyPolicyPressed()
                }
            )
        }
    }

    private fun loadProducts() {
        lifecycleScope.launch {
            // CREATED keeps collection running while the activity exists, including in the
            // background, and cancels it at destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.products.collect { uiState ->
                    when (uiState) {
                        is UpgradeUiState.ProductsDisplayLoading ->
                            showLoading()

                        is UpgradeUiState.PackagesReady ->
                            showUpgradeContent()

                        is UpgradeUiState.ProductsDisplayError -> {
                            // On error only the progress dialog is closed. The price container and
                            // buttons keep whatever state showLoading or showUpgradeContent last
                            // gave them.
                            AppUtils.dismissProgressDialog()
                        }
                    }
                }
            }
        }
    }

    private fun observeCurrentProduct() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.selectedPackage.collect { selected ->
                    when (selected) {
                        SelectedPackage.MONTHLY -> {
                            styleSelectedPlan(binding.monthlyContainer)
                        }

                        SelectedPackage.YEARLY -> {
                            styleSelectedPlan(binding.yearlyContainer)
                        }

                        SelectedPackage.LIFETIME -> {
                            styleSelectedPlan(binding.lifetimeContainer)
                        }

                        // DEFAULT leaves every card with its layout styling, so no plan is
                        // highlighted.
                        SelectedPackage.DEFAULT -> {
                            /* keep default */
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // When released, PromoBannerPagerManager cancels its observation job and detaches from the ViewPager
        presenter?.release()
        super.onDestroy()
    }

    companion object {
        /** The stability flags (the Compose compiler's $stable) that the decompiled callbacks read. */
        const val DEFAULT_FLAGS = 0

        /** Opens the screen with where it was opened from and the feature whose tap opened it. */
        fun start(context: Context, comingFrom: String, triggeringFeature: TriggeringFeature) =
            context.startActivity(
                Intent(context, TriggeredPostFreeTrialUpgradeActivity::class.java)
                    .putExtra("coming_from", comingFrom)
                    .putExtra("triggering_view_source", triggeringFeature),
            )

        /**
         * Same as start, with identical extras.
         */
        fun launch(context: Context, comingFrom: String, triggeringFeature: TriggeringFeature) =
            start(context, comingFrom, triggeringFeature)

        /**
         * Also delegates to start unchanged.
         */
        fun launchWith(context: Context, comingFrom: String, triggeringFeature: TriggeringFeature) =
            start(context, comingFrom, triggeringFeature)
    }
}
