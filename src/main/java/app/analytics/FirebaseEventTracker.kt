/*
 * Builds analytics events for Firebase Analytics and maps app screens to the names it reports.
 * Each logging method packs string parameters into a Bundle and ends in logEvent(eventName,
 * params), which hands them to the wrapped FirebaseAnalytics. The companion keeps one shared
 * tracker: it is built on the first getInstance call and reused after that, and the no-argument
 * overload builds it around the application's context. screenNameFor picks a name from the
 * activity's runtime type. For HomeActivity it uses the navigation destination on top of the back
 * stack, and any screen it does not map gives an empty string.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity
import com.briroria.tappingsolution.screens.media.AudioPlayerActivity
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import com.briroria.tappingsolution.screens.series.SeriesActivity
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import com.briroria.tappingsolution.screens.settings.editprofile.EditProfileActivity
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupActivity
import com.briroria.tappingsolution.screens.settings.interests.SelectInterestActivity
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.OnboardingPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTracker(
    private val firebaseAnalytics: FirebaseAnalytics
) {
    companion object {
        /**
         * This is a public var, so other code can replace or clear it. getInstance builds a new
         * tracker only while it is null.
         */
        var instance: FirebaseEventTracker? = null

        /** The shared tracker, created on first use around the app's FirebaseAnalytics. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseEventTracker =
            instance ?: FirebaseEventTracker(FirebaseAnalytics.getInstance(context)).also { instance = it }

        /** Written from its callers: the shared tracker, around the app's context. */
        @JvmStatic
        @JvmName("getInstanceForApp")
        fun getInstance(): FirebaseEventTracker = getInstance(com.briroria.tappingsolution.application.MyApp.context)

        /**
         * Get the name to send to firebase for the provided activity
         * @param activity the activity whose name is needed
         * @return the screen name for the activity. For [HomeActivity] this is based on
         * the current navigation destination.
         */
        fun screenNameFor(activity: Activity): String = when (activity) {
            is HomeActivity -> {
                // Fragment screen names
                when (activity.getNavController()?.currentBackStackEntry?.destination?.id) {
                    // Only the dashboard and library destinations have names. Any other
                    // destination, a null nav controller or an empty back stack falls to the else
                    // branch and yields "".
                    R.id.nav_dashboard -> "Dashboard"
                    R.id.nav_library -> "Library"
                    else -> ""
                }
            }
            // Activity screen names
            is LandingActivity -> "Landing"
            is CredentialsActivity -> "Credentials"
            is EditProfileActivity -> "Edit Account"
            is SelectInterestActivity -> "Personalize Interests"
            is AudioPlayerActivity -> "Audio Player"
            is VideoPlayerActivity -> "Video Player"
            is SessionDetailsActivity -> "Session Detail"
            is SettingsActivity -> "Settings"
            is EmailSetupActivity -> "Setup Email"
            is TriggeredPostFreeTrialUpgradeActivity -> "Triggered Free Trial Upgrade"
            is OnboardingPostFreeTrialUpgradeActivity -> "Onboarding Free Trial Upgrade"
            is WebViewActivity -> "Web View"
            is WelcomeActivity -> "Onboarding"
            is TutorialActivity -> "Tapping Basics"
            is SeriesActivity -> "Series Details"
            is FinishedTutorialActivity -> {
                // Handle completed series and basics
                when (activity.series) {
                    // A null series means the finished tutorial was the tapping basics. Any
                    // non-null series reports "Completed Series".
                    null -> "Completed Tapping Basics"
                    else -> "Completed Series"
                }
            }
            is DetailsListActivity -> "See All"
            else -> ""
        }
    }

    /**
     * Track signups
     */
    fun logSignup(signupMethod: String?) {
        // Here event_action is always the fixed word "signup" and the method goes into
        // event_label. A null method is still put into the bundle under that key.
        logEvent("Completed_Registration", Bundle().apply {
            putString("event_action", "signup")
            putString("event_label", signupMethod)
        })
    }

    /**
     * Unlike logSignup, the method goes into event_action and the caller's label into event_label.
     * logRegistrationScreen uses the same layout under a different event name.
     */
    fun logLoginScreen(signupMethod: String?, label: String) {
        logEvent("Login_Screen", Bundle().apply {
            putString("event_action", signupMethod)
            putString("event_label", label)
        })
    }

    fun logRegistrationScreen(signupMethod: String?, label: String) {
        logEvent("Registration_Screen", Bundle().apply {
            putString("event_action", signupMethod)
            putString("event_label", label)
        })
    }

    /**
     * Uses the same event_action and event_label pair as the login and registration screens, so a
     * report can read all three events the same way.
     */
    fun logSessionDetailScreen(detailScreenAction: String?, description: String?) {
        logEvent("Session_Detail_Screen", Bundle().apply {
            putString("event_action", detailScreenAction)
            putString("event_label", description)
        })
    }

    /**
     * Uses the SDK's standard SCREEN_NAME key. An empty name from screenNameFor for an unmapped
     * screen is sent as it is, not skipped.
     */
    fun logScreenView(screenName: String?) {
        logEvent("screen_view", Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) })
    }

    /**
     * Sets only event_action and no event_label, unlike the screen events above.
     */
    fun logSettingsEvent(action: String?) {
        logEvent("Settings", Bundle().apply { putString("event_action", action) })
    }

    /**
     * Sends a log event to Firebase
     */
    /** Written from its callers: an event about one item, named by [itemName]. */
    fun logEvent(eventName: String, itemName: String? = null) {
        // With the default null item name, the key item_name is still added with a null value. The
        // bundle then goes through the Bundle overload below.
        logEvent(eventName, Bundle().apply { putString("item_name", itemName) })
    }

    /** Written from SeriesStateCollector: a series detail screen event ([action]) for the named series. */
    fun logSeriesDetailScreenEvent(action: String, seriesName: String?) {
        // Uses its own keys, action and series_name, rather than the event_action and event_label
        // pair of the other screen events.
        logEvent("series_detail_screen", Bundle().apply {
            putString("action", action)
            putString("series_name", seriesName)
        })
    }

    /**
     * Every other logging method ends here, so the Bundle each one builds reaches
     * FirebaseAnalytics with no further change.
     */
    fun logEvent(eventName: String, params: Bundle) {
        firebaseAnalytics.logEvent(eventName, params)
    }
}
