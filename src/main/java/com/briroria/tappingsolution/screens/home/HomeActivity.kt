package com.briroria.tappingsolution.screens.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
/* held out (HomeViewModel.logNotificationSetting exists nowhere, and no tracker or code names the property or event it would log)
import androidx.core.app.NotificationManagerCompat
*/
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.databinding.ActivityHomeBinding
/* held out (HomeViewModel.setViewSource exists nowhere; no built screen sends Home a "launch_source" and nothing reads a Home view source)
import com.briroria.tappingsolution.enums.ScreenViewSource
*/
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.enums.details.DetailsListMode
import com.briroria.tappingsolution.managers.TabEnum
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.series.DetailsNavigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {
    private lateinit var viewBinding: ActivityHomeBinding

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Looked up on every access. It is null if the host fragment is absent, in which case all nav
     * wiring is skipped.
     */
    private val navController: NavController?
        get() {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            return navHostFragment?.navController
        }

    /** The tabs' navigation controller, for callers outside the activity (FirebaseEventTracker's screen names). */
    @JvmName("tabsNavController")
    fun getNavController(): NavController? = navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHomeBinding.inflate(layoutInflater).apply {
            setContentView(root)
            // Replaces the root's default inset handling. Insets are returned unconsumed, so child
            // views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                windowInsets
            }
        }

        // Deep link passed in by the launching intent, not again when the activity is recreated
        if (savedInstanceState == null && intent.hasExtra(DEEPLINK_EXTRA)) {
            val uri = intent.getStringExtra(DEEPLINK_EXTRA)
            // Re-handle like a VIEW intent
            startActivity(Intent(Intent.ACTION_VIEW, uri?.toUri() ?: "".toUri()))
        }

        val mainViewModel = viewModel

        mainViewModel.setupBraze()

        val nav = navController
        if (nav != null) {
            // Wire the bottom navigation to the nav controller
            viewBinding.bottomNavigation.setupWithNavController(nav)

            viewBinding.bottomNavigation.labelVisibilityMode =
                NavigationBarView.LABEL_VISIBILITY_LABELED

            viewBinding.tsActionBar.backButton.setOnClickListener {
                nav.navigateUp()
            }

            viewBinding.tsActionBar.settingsButton.setOnClickListener {
                val intent = SettingsActivity.createIntent(this)
                startActivity(intent)
            }

            /* held out (HomeViewModel.setViewSource exists nowhere; no built screen sends Home a "launch_source" and nothing reads a Home view source)
            // A missing extra or one of another type gives null, leaving the view source
            // unchanged.
            val platformValue = intent.getSerializableExtra("launch_source") as? ScreenViewSource
            if (platformValue != null) {
                mainViewModel.setViewSource(platformValue)
            }
            */

            // A recreated activity keeps the tab it shows, so only a first creation reads the extra.
            val tabId = if (savedInstanceState == null) intent.getStringExtra("INITIAL_TAB") else null
            // An unknown tab name gives null, which falls through to the pending-flag checks
            // rather than failing.
            val parsedTab = tabId?.let {
                try {
                    TabEnum.valueOf(it)
                } catch (_: IllegalArgumentException) {
                    null
                }
            }

            val navigationManager = mainViewModel

            val pendingNav = navigationManager.pendingNavigation

            if (parsedTab != null) {
                navigationManager.selectTab(parsedTab)
                // Only sets the pending section if none is queued yet, so a request already
                // waiting takes priority over the intent's tab. ME has no section of its own and
                // maps to My_Tapping.
                pendingNav.compareAndSet(
                    null,
                    when (parsedTab) {
                        TabEnum.DASHBOARD -> HomeSectionFirst.INSTANCE
                        TabEnum.LIBRARY -> HomeSectionSecond.INSTANCE
                        TabEnum.AUDIOBOOK -> HomeSectionThird.INSTANCE
                        TabEnum.CHALLENGES -> HomeSectionFourth.INSTANCE
                        TabEnum.QUICK_TAPS -> HomeSectionFifth.INSTANCE
                        TabEnum.ME -> HomeSectionFirst.INSTANCE // fallback to My_Tapping
                    }
                )
            }
            else {
                // No tab in the intent: fall back to a pending tab request
                val deepLinkManager = navigationManager.deepLinkManager

                // Only the first raised flag is used, in this order: home, library, audiobook,
                // challenges, quick taps. Any later flags are dropped by resetFlags below.
                if (deepLinkManager.homeTabPending) {
                    navigationManager.selectTab(TabEnum.DASHBOARD)
                    pendingNav.compareAndSet(null, HomeSectionFirst.INSTANCE)
                }
                else if (deepLinkManager.libraryTabPending) {
                    navigationManager.selectTab(TabEnum.LIBRARY)
                    pendingNav.compareAndSet(null, HomeSectionSecond.INSTANCE)
                } else if (deepLinkManager.audiobookTabPending) {
                    navigationManager.selectTab(TabEnum.AUDIOBOOK)
                    pendingNav.compareAndSet(null, HomeSectionThird.INSTANCE)
                } else if (deepLinkManager.challengesTabPending) {
                    navigationManager.selectTab(TabEnum.CHALLENGES)
                    pendingNav.compareAndSet(null, HomeSectionFourth.INSTANCE)
                } else if (deepLinkManager.quickTapsTabPending) {
                    navigationManager.selectTab(TabEnum.QUICK_TAPS)
                    pendingNav.compareAndSet(null, HomeSectionFifth.INSTANCE)
                }
            }

            val safeIndex = mainViewModel.deepLinkManager.tabIndex

            // Only indexes 1 to 5 set a title. Any other value leaves the current one, and the
            // destination listener below replaces it on the next navigation.
            when (safeIndex) {
                1 -> viewBinding.tsActionBar.titleView.text = getString(R.string.dashboard_title)
                2 -> viewBinding.tsActionBar.titleView.text = getString(R.string.tapping_title)
                3 -> viewBinding.tsActionBar.titleView.text = getString(R.string.audiobooks_title)
                4 -> viewBinding.tsActionBar.titleView.text = getString(R.string.challenges_tab_title)
                5 -> viewBinding.tsActionBar.titleView.text = getString(R.string.quick_taps)
            }

            // Must run before resetFlags, which clears this request.
            if (navigationManager.deepLinkManager.isChallengesRequested) {
                DetailsNavigator.open(
                    context = this,
                    type = DetailsListEnum.CHALLENGES_IN_PROGRESS,
                    fromHome = true,
                    startMode = if (navigationManager.deepLinkManager.isCompleted) {
                        DetailsListMode.COMPLETED
                    } else {
                        DetailsListMode.IN_PROGRESS
                    }
                )
            }

            // Must stay after every read of the pending-tab flags and isChallengesRequested, or
            // those requests are lost before they are used.
            navigationManager.deepLinkManager.resetFlags()
            // Replaces the selection listener installed by setupWithNavController, so each tap
            // goes through onNavDestinationSelected.
            viewBinding.bottomNavigation.setOnItemSelectedListener(
                NavigationBarView.OnItemSelectedListener { item ->
                    NavigationUI.onNavDestinationSelected(item, nav)
                }
            )

            // Destinations not listed clear the title.
            nav.addOnDestinationChangedListener { _, destination, _ ->
                val newTitle = when (destination.id) {
                    R.id.nav_audiobooks -> getString(R.string.audiobooks_title)
                    R.id.nav_dashboard -> getString(R.string.dashboard_title)
                    R.id.nav_library -> getString(R.string.tapping_title)
                    R.id.nav_challenges -> getString(R.string.challenges_tab_title)
                    R.id.nav_quick_taps -> getString(R.string.quick_taps)
                    else -> ""
                }
                viewBinding.tsActionBar.titleView.text = newTitle
            }

            // collectLatest cancels work on a section still in progress when a new one arrives.
            // Each branch clears the pending value only after navigating, and null means nothing
            // is queued.
            lifecycleScope.launch {
                navigationManager.pendingNavigation.collectLatest { section ->
                    // Navigate to the pending section, then clear it
                    when (section) {
                        is HomeSectionFirst -> {
                            nav.navigate(
                                R.id.nav_dashboard,
                                null
                            )

                            navigationManager.clearPendingNavigation()
                        }

                        is HomeSectionSecond -> {
                            nav.navigate(R.id.nav_library, null)
                            navigationManager.clearPendingNavigation()
                        }

                        is HomeSectionThird -> {
                            nav.navigate(R.id.nav_audiobooks, null)
                            navigationManager.clearPendingNavigation()
                        }

                        is HomeSectionFourth -> {
                            nav.navigate(R.id.nav_challenges, null)
                            navigationManager.clearPendingNavigation()
                        }

                        is HomeSectionFifth -> {
                            nav.navigate(R.id.nav_quick_taps, null)
                            navigationManager.clearPendingNavigation()
                        }

                        null -> {}
                    }
                }
            }
        } // end navController

        // Top-level and detail destinations listed here close the activity instead of popping.
        // Anywhere else pops, and finishes if the back stack is empty. Without a nav controller,
        // back always finishes.
        this.onBackPressedDispatcher.addCallback(this) {
            navController?.let { nav ->
                when (nav.currentDestination?.id) {
                    R.id.nav_dashboard, R.id.audioBookDetailFragment, R.id.nav_reels,
                    R.id.nav_all_challenges, R.id.nav_completed_challenges, R.id.nav_in_progress_challenges,
                    R.id.challengeDetailFragment, R.id.challengeCompleteFragment,
                    R.id.audioBookDetailFragment,
                        -> {
                        finish()
                    }

                    else -> {
                        if (!nav.popBackStack()) {
                            finish()
                        }
                    }
                }
            } ?: finish() // fallback
        }

        mainViewModel.getSubscriptionStatus(applicationContext)

        /* held out (HomeViewModel.logNotificationSetting exists nowhere, and no tracker or code names the property or event it would log)
        val areNotificationsEnabled = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
        mainViewModel.logNotificationSetting(areNotificationsEnabled)
        */

        mainViewModel.setupDownloadInfo()
    }

    // The tab-opening helpers bring an open home to the front (clear top, single top): the tab
    // they name is queued as onCreate queues the launching intent's.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val tab = intent.getStringExtra("INITIAL_TAB")?.let { try { TabEnum.valueOf(it) } catch (_: IllegalArgumentException) { null } } ?: return
        viewModel.selectTab(tab)
        viewModel.pendingNavigation.compareAndSet(null, when (tab) {
            TabEnum.DASHBOARD, TabEnum.ME -> HomeSectionFirst.INSTANCE
            TabEnum.LIBRARY -> HomeSectionSecond.INSTANCE
            TabEnum.AUDIOBOOK -> HomeSectionThird.INSTANCE
            TabEnum.CHALLENGES -> HomeSectionFourth.INSTANCE
            TabEnum.QUICK_TAPS -> HomeSectionFifth.INSTANCE
        })
    }

    override fun onResume() {
        super.onResume()

        val viewModel = this.viewModel
        // The deep link is consumed only when logged in. Otherwise it stays pending for a later
        // resume. It is cleared before handling so it runs at most once.
        val currentUri = if (viewModel.isLoggedIn()) {
            viewModel.getPendingDeeplinkUri()?.also {
                viewModel.clearDeeplink()
            }
        } else null

        // Handled 500 ms later on the root view's queue. A second resume in that window finds the
        // link already cleared and does not repeat it.
        currentUri?.let { uri ->
            viewBinding.root.postDelayed(
                {
                    AppDeepLinks.handle(
                        this,
                        uri
                    )
                },
                500
            )
        }
    }

    companion object {
        private const val DEEPLINK_EXTRA = "DEEPLINK_STR"

        /** The class's static value that compiled callers read before they open it (no flags). */
        const val DEFAULT_FLAGS = 0

        /** Opens home on [tab] (INITIAL_TAB), above any screens opened from it. */
        private fun openOnTab(context: android.content.Context, tab: TabEnum) =
            context.startActivity(
                android.content.Intent(context, HomeActivity::class.java)
                    .putExtra("INITIAL_TAB", tab.name)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )

        /**
         * Home on [tab] (none: the tab it opens on) as the only screen of a new task (new task,
         * clear task, clear top, single top): the deep links' way home, written from their calls
         * of `AppNavigationCallback` (its `homeIntent`, `openHome`, `openDashboard`…; that file stays out).
         */
        @JvmStatic
        fun createHomeTabIntent(context: android.content.Context, tab: TabEnum?): android.content.Intent =
            android.content.Intent(context, HomeActivity::class.java).addFlags(
                android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP or android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                    android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
                .apply { tab?.let { putExtra("INITIAL_TAB", it.name) } }

        @JvmStatic
        fun createHomeIntent(context: android.content.Context) = createHomeTabIntent(context, null)

        @JvmStatic
        fun launchHome(context: android.content.Context) = context.startActivity(createHomeTabIntent(context, null))

        @JvmStatic
        fun openDashboard(context: android.content.Context) = context.startActivity(createHomeTabIntent(context, TabEnum.DASHBOARD))

        @JvmStatic
        fun openTappingTab(context: android.content.Context) = context.startActivity(createHomeTabIntent(context, TabEnum.LIBRARY))

        @JvmStatic
        fun startAudiobookIntent(context: android.content.Context) = context.startActivity(createHomeTabIntent(context, TabEnum.AUDIOBOOK))

        @JvmStatic
        fun startChallengesIntent(context: android.content.Context) = context.startActivity(createHomeTabIntent(context, TabEnum.CHALLENGES))

        /** Home on its library tab (the lists' "explore" buttons). */
        @JvmStatic
        fun openHome(context: android.content.Context) = openOnTab(context, TabEnum.LIBRARY)

        /** Home on its library tab, saying where the user came from (written from the new welcome's search path). */
        @JvmStatic
        fun openHome(context: android.content.Context, source: String) =
            context.startActivity(
                android.content.Intent(context, HomeActivity::class.java)
                    .putExtra("INITIAL_TAB", TabEnum.LIBRARY.name)
                    .putExtra("SCREEN_VIEW_SOURCE", source)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )

        /**
         * Home on its library tab with [id] open over it (written from the new welcome's explore
         * path): the intro tapping course's category list for "IntroTappingCourse", else the quick
         * tap [id] in the video player; [source] is the screen source both are given.
         */
        @JvmStatic
        fun openVideo(context: android.content.Context, source: String, id: Int) {
            openHome(context)
            if (source == "IntroTappingCourse") {
                com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity.startWithCategory(context, source, id, false, false)
            } else {
                com.briroria.tappingsolution.screens.media.VideoPlayerActivity.start(context, id, source)
            }
        }

        /** Home on its audiobooks tab. */
        @JvmStatic
        fun openHomeSecondaryTab(context: android.content.Context) = openOnTab(context, TabEnum.AUDIOBOOK)

        /** Home on its challenges tab. */
        @JvmStatic
        fun openHomeTertiaryTab(context: android.content.Context) = openOnTab(context, TabEnum.CHALLENGES)

        /** The reminder's beginner-challenge path: home on its library tab, with the challenge and path chosen (written from RalnoLioActivity). */
        @JvmStatic
        fun openHomeToLibrary(context: android.content.Context, challengeId: Int, pathName: String) =
            context.startActivity(
                android.content.Intent(context, HomeActivity::class.java)
                    .putExtra("INITIAL_TAB", TabEnum.LIBRARY.name)
                    .putExtra("extra_challenge_id", challengeId)
                    .putExtra("navigate_to_path_type", pathName)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )

        /** Home on [tab], saying where the user came from (written from RalnoLioActivity). */
        @JvmStatic
        fun openHomeToNavigationTab(context: android.content.Context, tab: TabEnum, source: com.briroria.tappingsolution.enums.ScreenViewSource) =
            context.startActivity(
                android.content.Intent(context, HomeActivity::class.java)
                    .putExtra("INITIAL_TAB", tab.name)
                    .putExtra("SCREEN_VIEW_SOURCE", source.name)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
    }
}
