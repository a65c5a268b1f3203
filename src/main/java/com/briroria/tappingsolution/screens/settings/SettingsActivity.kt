/*
 * Hosts the settings screen. onCreate binds the layout, builds the adapter and starts two flow
 * collectors that live as long as lifecycleScope. It also registers view model callbacks for
 * rate-us, tapping science and share. Each onResume reloads the settings list, health connection
 * and general info. Settings items reach the list through two paths: SettingsActionHandler calling
 * updateSettings, and loadingStateFlow. Share and rate-us read the current general-info state once
 * instead of waiting for it to load.
 */
package com.briroria.tappingsolution.screens.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.databinding.ActivitySettingsBinding
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseNotStarted
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.CardShareUtils
import com.revenuecat.purchases.Purchases
import app.settings.SettingsAdapter
import crashlogging.CrashLogger
import entitlements.getPremiumButtonState
import listeners.SettingsItemListener
import systembars.applyEdgeToEdge
import tracking.CurrentScreenTracker
import app.analytics.FirebaseEventTracker
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.enums.settings.SettingEnum
import android.content.Context
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo

class SettingsActivity :
    SettingsActivityBase(0),
    SettingsComponent,
    SettingsComponentBuilder,
    SettingsItemListener {

    /**
     * Assigned in onCreate before any view access. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingsBinding
    /**
     * Public because updateSettings, reached from SettingsActionHandler, swaps its items. It must
     * not be called before onCreate assigns it.
     */
    lateinit var adapter: SettingsAdapter

    /**
     * Lazily created and scoped to this activity, so it outlives configuration changes.
     */
    val viewModel: SettingsViewModel by viewModels()

    // Track whether we can click share button
    var shareEnabled: Boolean = true

    // track whether or not user can share the app.
    // Set flag to false and set back to true if dialog error

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        applyEdgeToEdge(this)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.applySystemBarInsets(binding.tsActionBar.root)
        AppUtils.applyBottomInsets(binding.settingsRecyclerView)

        binding.tsActionBar.apply {
            componentTitleTextView.setText(R.string.settings)
            actionBarButton.isVisible = true
            shareButton.isVisible = false
            favoriteButton.isVisible = false
        }

        // The constructor values are read once here. Later changes to dark mode or color mode
        // reach the adapter only when the activity is recreated.
        adapter =
            SettingsAdapter(
                context = this,
                isPremium = viewModel.isNetworkAvailable(),
                isDarkModeEnabled = viewModel.isDarkMode(),
                themeMode = viewModel.getColorMode(),
                userManager = viewModel.userManager,
            )

        binding.settingsRecyclerView.adapter = adapter

        // Draws the button with the network state at this moment. In this file, the only other
        // redraw comes from loadingStateFlow when its third flag is true, not from network
        // changes.
        setupPremiumButton(viewModel.isNetworkAvailable())

        // Set Observer to observe network state changes
        lifecycleScope.launch {
            // Offline, the list is disabled and dimmed to half alpha. This collector and the next
            // both write isEnabled, so whichever emits last wins.
            viewModel.networkManager.isNetworkAvailableStateFlow.collect {
                binding.settingsRecyclerView.isEnabled = it
                binding.settingsRecyclerView.alpha = if (it) 1.0f else 0.5f
            }
        }

        lifecycleScope.launch {
            // The Triple carries three values. first means loading and disables the list, second
            // is the settings list, third asks for a premium button redraw.
            viewModel.loadingStateFlow.collect { shouldShowLoading ->
                binding.settingsRecyclerView.isEnabled = !shouldShowLoading.first
                // The list is replaced on every emission, even while loading is still true.
                updateSettings(shouldShowLoading.second)
                if (shouldShowLoading.third) {
                    setupPremiumButton(viewModel.isNetworkAvailable())
                }
            }
        }

        binding.tsActionBar.actionBarButton.setOnClickListener {
            onActionBarIconClick(this)
        }

        // These callbacks are registered again on each onCreate, so the view model calls into the
        // current activity instance after recreation.
        viewModel.setOnRateUsClickedCallback { onRateUsClicked() }
        viewModel.setOnTappingScienceClickedCallback { onTappingScienceClicked() }
        viewModel.setOnShareClickedCallback { onShareClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so that returning from another screen marks settings as current again.
        CurrentScreenTracker.currentScreen = CurrentScreenEnum.SETTINGS_SCREEN

        // Amplitude.com analytics
        viewModel.logAnalyticsEvent("Settings Screen Viewed")

        // The result arrives through the List branch of SettingsActionHandler, which passes it to
        // updateSettings.
        viewModel.getSettings(SettingsActionHandler(this))
        viewModel.checkHealthConnection()
        viewModel.loadGeneralInfo()
    }

    /**
     * shareEnabled blocks repeated taps, and every branch turns it back on. On success it comes
     * back only when shareLink's callback runs. For example, a second quick tap returns at the
     * shareEnabled check.
     */
    override fun onShareClicked() {
        if (!viewModel.isNetworkAvailable()) {
            AppUtils.showToastOnMainThread(this, getString(R.string.restore_internet))
            return
        }

        if (!shareEnabled) {
            return
        }
        shareEnabled = false

        viewModel.logShareClicked()

        // Loading and not-started states share nothing, so the user has to tap again. The
        // not-started case first starts loading general info.
        when (val generalInfo = viewModel.generalInfoStateFlow.value) {
            FetchLoading -> {
                shareEnabled = true
            }
            is UseCaseError -> {
                shareEnabled = true
                AppUtils.showError(this, generalInfo.message)
            }
            UseCaseNotStarted -> {
                viewModel.loadGeneralInfo()
                shareEnabled = true
            }
            is UseCaseSuccess<*> -> {
                // A data value that is not GeneralInfo throws ClassCastException here.
                val info = generalInfo.data as GeneralInfo
                CardShareUtils.shareLink(
                    this,
                    getString(R.string.share_subject),
                    info.defaultTextPageUrl,
                    info.defaultTextImageUrl,
                    false,
                ) {
                    shareEnabled = true
                }
            }
        }
    }

    /**
     * Observe the entitlement in order to setup premium button message and button action
     */
    fun setupPremiumButton(isNetworkAvailable: Boolean) {
        // A null entitlement maps to UPGRADE_TO_PREMIUM. Otherwise getPremiumButtonState derives
        // the state from the entitlement.
        val premiumEntitlement =
            viewModel.getPremiumEntitlement()
        val premiumState =
            if (premiumEntitlement != null) {
                with(premiumEntitlement) {
                    getPremiumButtonState(this)
                }
            } else {
                PremiumButtonStates.UPGRADE_TO_PREMIUM
            }

        // The !! throws if the layout lacks this id. setContent replaces the earlier composition,
        // so repeated calls redraw the button.
        val composeView = findViewById<ComposeView>(R.id.manageAccountButton)!!
        composeView.setContent {
            SettingsPremiumContent(
                premiumState = premiumState,
                isNetWorkAvailable = isNetworkAvailable,
                onButtonClick = PremiumButtonAction(isNetworkAvailable, premiumState, this),
            )
        }
    }

    fun logout() {
        viewModel.logout()
        try {
            // A failure here is recorded but does not stop the navigation to the landing screen.
            Purchases.sharedInstance.logOut()
        } catch (e: Exception) {
            CrashLogger.getInstance().recordException(e)
        }

        // Clear the back stack and return to the landing screen
        val intent = Intent(this, LandingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * This method handles the rate us click action in settings screen and allows user to rate the app
     */
    fun onRateUsClicked() {
        if (!viewModel.isNetworkAvailable()) {
            AppUtils.showToastOnMainThread(this, getString(R.string.restore_internet))
            return
        }

        // Marked before the URL is checked, so the app counts as reviewed even when general info
        // is not loaded or the link fails.
        viewModel.markAppReviewed()

        // Firebase Analytics
        FirebaseEventTracker.getInstance().logSettingsEvent("Rate Us Clicks")

        // The review URL is only available once general info has loaded successfully
        val generalInfo = viewModel.generalInfoStateFlow.value
        // When general info has not loaded, the tap does nothing beyond the analytics event, with
        // no toast.
        if (generalInfo is UseCaseSuccess<*>) {
            val reviewUrl = (generalInfo.data as GeneralInfo).playStoreReviewUrl

            // Check if reviewUrl is not null
            reviewUrl?.let { url ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Handle the case where no app can handle the intent
                    AppUtils.showToastOnMainThread(this, getString(R.string.error_opening_url))
                }
            } ?: run {
                AppUtils.showToastOnMainThread(this, getString(R.string.error_url_not_available))
            }
        }
    }

    /**
     * Checks the network, then opens a fixed page in WebViewActivity through the "EXTRA_URL"
     * extra.
     */
    fun onTappingScienceClicked() {
        if (!viewModel.isNetworkAvailable()) {
            AppUtils.showToastOnMainThread(this, getString(R.string.restore_internet))
            return
        }

        // Firebase Analytics
        FirebaseEventTracker.getInstance().logSettingsEvent("Tapping Science Clicks")

        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(
            "EXTRA_URL",
            "https://www.wellness-app.example/scientific-advisory-board.php",
        )
        // If a WebViewActivity already sits in the task, activities above it are cleared and it is
        // reused instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Keeps only SettingEnum entries. It notifies the removal of the old count, then the insertion
     * of the new count. Example: 8 old items and an incoming list of 10 holding 9 SettingEnum
     * values give remove(0, 8) then insert(0, 9). The old size must be read before items are
     * replaced.
     */
    fun updateSettings(settings: List<Any>) {
        val size = adapter.items.size
        adapter.items = settings.filterIsInstance<SettingEnum>()
        adapter.notifyItemRangeRemoved(0, size)
        adapter.notifyItemRangeInserted(0, adapter.items.size)
    }

    // Written from their callers (SettingsActionFunction, the ButterKnife binding, the screens
    // that open settings, the health-connection collector).

    /** Set by SettingsActionFunction's other codes: the list is rebuilt on the next resume. */
    @JvmField
    var needsRefresh = false

    fun handleNavigation() = onActionBarIconClick(this)

    /**
     * Reloads only the settings list, unlike onResume, which also checks health connection and
     * general info.
     */
    fun refreshSettings() = viewModel.getSettings(SettingsActionHandler(this))

    fun showShareOptions() = onShareClicked()

    fun clickBack() = finish()

    companion object {
        /** The Compose stability flags the decompiled lambdas read. */
        @JvmField
        var stableFlags = 0

        @JvmStatic
        fun createIntent(context: Context) = Intent(context, SettingsActivity::class.java)

        // No flags are added. A caller that is not an Activity may need FLAG_ACTIVITY_NEW_TASK for
        // startActivity to succeed.
        fun start(context: Context) = context.startActivity(createIntent(context))
    }
}
