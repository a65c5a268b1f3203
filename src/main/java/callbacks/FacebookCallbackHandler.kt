package callbacks

import android.util.Log
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * The answer of Facebook's LoginManager to the credentials screen (written from its caller,
 * kind 6): a granted login fetches the Facebook profile, which signs the user in (or up, when
 * the screen asked for a sign-up); a cancel leaves the screen as it is; an error is logged.
 */
class FacebookCallbackHandler(private val activity: CredentialsActivity, private val kind: Int) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        activity.viewModel.firebaseAnalyticsManager.logLoginScreen("facebook_auth_success", "is_login=${activity.loginRequested}")
        activity.viewModel.fetchFacebookProfile(result.accessToken, activity.loginRequested)
    }

    override fun onCancel() {
        activity.viewModel.firebaseAnalyticsManager.logLoginScreen("facebook_auth_cancelled", "is_login=${activity.loginRequested}")
    }

    override fun onError(error: FacebookException) {
        Log.e("CredentialsActivity", "Facebook sign-in failed", error)
        activity.viewModel.firebaseAnalyticsManager.logLoginScreen("facebook_auth_error", error.message ?: "")
    }
}
