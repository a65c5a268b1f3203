/*
 * Shows the splash screen and launcher UI, then lets the view model decide where the app opens.
 * fetchBackgroundInfo is given navigateToDestination as a callback, and the LaunchDestination it
 * passes back picks the age gate, the home screen or the landing screen. Every branch of that
 * callback starts the next activity and then finishes this one.
 */
package com.briroria.tappingsolution.screens.launch

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.briroria.tappingsolution.screens.LauncherScreen
import com.briroria.tappingsolution.screens.agegate.AgeGateActivity
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import dagger.hilt.android.AndroidEntryPoint
import theme.AppThemeFromPrefs

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class LaunchActivity : Hilt_LaunchActivity() {

    private val viewModel: LaunchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        installSplashScreen()

        enableEdgeToEdge()

        setContent {
            AppThemeFromPrefs(dynamicColor = true) {
                LauncherScreen()
            }
        }

        // Called after setContent, so the launcher UI is on screen while the background info
        // loads; navigation happens only when the callback fires.
        viewModel.fetchBackgroundInfo(::navigateToDestination)
    }

    private fun navigateToDestination(destination: LaunchDestination) {
        // Both destinations carry isLoggedIn, which is forwarded unchanged to the next screen.
        when (destination) {
            is LaunchDestination.AgeGate -> {
                AgeGateActivity.start(
                    context = applicationContext,
                    isLoggedIn = destination.isLoggedIn
                )
            }

            is LaunchDestination.App -> {
                goHome(isLogin = destination.isLoggedIn)
            }
        }
        // Runs after either branch, so pressing back on the next screen does not return to the
        // launcher.
        finish()
    }


    private fun goHome(isLogin: Boolean) {
        // Logged-in users get HomeActivity in a fresh task, because NEW_TASK combined with
        // CLEAR_TASK clears any existing task first; other users open LandingActivity from this
        // activity.
        if (isLogin) {
            val homeIntent = Intent(applicationContext, HomeActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Starting an activity from applicationContext needs FLAG_ACTIVITY_NEW_TASK, which the
            // flags above include.
            applicationContext.startActivity(homeIntent)
        } else {
            val landingIntent = Intent(applicationContext, LandingActivity::class.java)
            startActivity(landingIntent)
        }
    }

    companion object {
        const val ACTION_OPEN_APP = "com.briroria.tappingsolution.ACTION_OPEN_APP"
    }
}
