/*
 * Hosts the credentials screen for signing in or registering, with Facebook login wired in.
 * onCreate creates a Facebook CallbackManager, reads the start-with-login flag and the onboarding
 * action from the intent, logs analytics, and registers a Facebook callback before it sets the
 * Compose content. launchFacebookLogin starts a Facebook read-permission login through that same
 * callbackManager, so onCreate must run first. onDestroy removes the callback again.
 */
package com.briroria.tappingsolution.screens.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.onboarding.CredentialsContent
import androidx.compose.runtime.Composable
import callbacks.FacebookCallbackHandler
import com.briroria.tappingsolution.constants.OnboardingActionType
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel
import com.briroria.tappingsolution.screens.settings.SettingsActivityBase
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

class CredentialsActivity : SettingsActivityBase(2) {
    val viewModel: CredentialsViewModel by viewModels()

    var startWithLogin: Boolean = false
    /**
     * Holds the isLogin argument of the most recent launchFacebookLogin call, and is false until
     * one is made.
     */
    var loginRequested = false

    /**
     * Assigned in onCreate, so reading it earlier, for example from launchFacebookLogin, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callbackManager: CallbackManager

    fun launchFacebookLogin(isLogin: Boolean) {
        viewModel.firebaseAnalyticsManager.logLoginScreen("facebook_auth_attempt", "is_login=$isLogin")
        loginRequested = isLogin
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, UserManager2.facebookReadPermissions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        callbackManager = CallbackManager.Factory.create()
        startWithLogin = intent.getBooleanExtra("StartWithLoginKey", false)

        val onboardingActionTypeStr = intent.getStringExtra("onboarding_action_type")
        // A missing extra (null) or any unrecognised string falls to DEFAULT; for example "close"
        // gives CLOSE and "Close" gives DEFAULT.
        val onboardingActionType = when (onboardingActionTypeStr) {
            "close" -> OnboardingActionType.CLOSE
            "start_free_trial" -> OnboardingActionType.START_FREE_TRIAL
            else -> OnboardingActionType.DEFAULT
        }

        val analytics = viewModel.firebaseAnalyticsManager
        analytics.logScreenView("Credentials")
        analytics.logLoginScreen("credentials_screen_started", "start_with_login=$startWithLogin")

        viewModel.firebaseAnalyticsManager.logLoginScreen("facebook_setup", "registering_callback")
        LoginManager.getInstance().registerCallback(callbackManager, FacebookCallbackHandler(this, 6))

        // CredentialsContent kind 0: the app theme around the credentials navigation host.
        @Suppress("UNCHECKED_CAST")
        setContent(content = CredentialsContent(this@CredentialsActivity, onboardingActionType, 0) as @Composable () -> Unit)
    }

    override fun onDestroy() {
        viewModel.firebaseAnalyticsManager.logLoginScreen("credentials_screen_closed", "cleanup")
        super.onDestroy()
        // Undoes the registerCallback made in onCreate, using the same callbackManager instance.
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }
}
