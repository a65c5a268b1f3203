package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.pager.PagerState
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavHostController

/**
 * The new onboarding welcome (written from its callers; nothing in the app starts it): three pages
 * (greeting, reminders, explore or search) and the explore and search routes, in
 * [WelcomeScreenContent]. The routes and the back handling read [viewModel], [navController] and
 * [pagerState]; system back goes to [handleBackPress] ([BackPressCallback]).
 */
class WelcomeNewActivity : ComponentActivity() {

    /** The view model from its own factory, on this activity's store and extras. */
    val viewModel: WelcomeNewViewModel by ViewModelLazy(
        WelcomeNewViewModel::class,
        ViewModelStoreLambda(this),
        { WelcomeNewViewModel.viewModelFactory() },
        ViewModelExtrasLambda(null, this),
    )

    /** The routes' controller and the welcome pager, set by [WelcomeNavHostContent] as it composes. */
    lateinit var navController: NavHostController
    lateinit var pagerState: PagerState

    /** The reminder permission's answer turns the reminders on or leaves them off. */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.setRemindersEnabled(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        setContent { WelcomeScreenContent(this)() }
    }

    /** Back: out of a route to the pages, else a page back, else the welcome closes. */
    fun handleBackPress() {
        when {
            !::navController.isInitialized -> finish()
            navController.previousBackStackEntry != null -> handleNavBack(navController)
            pagerState.currentPage > 0 -> {
                viewModel.trackBackTapped()
                viewModel.setSelectedPage(pagerState.currentPage - 1)
            }
            else -> finish()
        }
    }

    /** A route's back: to the route before it, or, from the first, out of the welcome. */
    fun handleNavBack(navController: NavHostController) {
        viewModel.trackBackTapped()
        if (!navController.popBackStack()) finish()
    }

    /** "Turn on notifications": the system's permission prompt (from Android 13), else the current setting. */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            viewModel.setRemindersEnabled(NotificationManagerCompat.from(this).areNotificationsEnabled())
        }
    }
}
