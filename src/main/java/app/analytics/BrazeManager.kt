package app.analytics

import android.content.Context
import android.util.Log
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.configuration.BrazeConfig
import com.braze.images.IBrazeImageLoader
import com.braze.models.outgoing.BrazeProperties
import com.braze.support.BrazeLogger
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.home.HomeActivity
import utils.toPropertyValue
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Configures the Braze SDK on construction. Events and user attributes are only sent after
 * changeUser has been called.
 */
class BrazeManager(context: Context, imageLoader: IBrazeImageLoader) {
    val braze: Braze
    // Set once a user has been identified; nothing is sent to Braze before that
    var enabled: Boolean = false
        private set
    var currentUser: BrazeUser? = null
        private set
    /** The same flag as [enabled], under the name most callers read. */
    val isEnabled: Boolean get() = enabled
    /** The identified Braze user, or null before changeUser. */
    val brazeUser: BrazeUser? get() = currentUser
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
    /** Set while a share started from the daily inspiration card is open. */
    private var shareOpen = false
    val isSharing: Boolean get() = shareOpen

    /** The name the daily inspiration card sets [isSharing] by. */
    fun setSharing(sharing: Boolean) { shareOpen = sharing }

    /** Logs that the user started a share (the code names this event nowhere; the name is this build's). */
    fun trackShareStarted() {
        if (enabled) braze.logCustomEvent("Share Started")
    }

    /** Logs a daily inspiration shared from [screenName] (the event of DailyInspirationViewModel.shareInspiration). */
    fun trackDailyInspirationShared(dailyReflectionId: Int, title: String?, screenName: String, isPremium: Boolean) {
        if (enabled) braze.logCustomEvent("Daily Inspiration Shared", dailySessionProperties(title, screenName, dailyReflectionId, isPremium))
    }

    companion object {
        private var instance: BrazeManager? = null

        /** The app's one BrazeManager (the DI graph builds it once), for callers outside the graph. */
        @JvmStatic
        fun getInstance(): BrazeManager = checkNotNull(instance) { "BrazeManager not built yet" }

        fun dailySessionProperties(
            sessionName: String?,
            source: String?,
            dailyInspirationSessionId: Int,
            subscriptionRequired: Boolean
        ): BrazeProperties {
            return BrazeProperties().apply {
                // The numeric ID is sent as text, so Braze stores it as a string property.
                addProperty(
                    "Daily Inspiration Session ID",
                    dailyInspirationSessionId.toString()
                )
                addProperty("Source", source)
                // The boolean is sent as the strings "Yes" or "No", not as a true/false property.
                addProperty("Subscription Required", if (subscriptionRequired) "Yes" else "No")
                addProperty("Session Name", sessionName.toPropertyValue())
            }
        }
    }

    init {
        val brazeConfig = BrazeConfig.Builder()
            .setApiKey(context.getString(R.string.braze_api_key))
            .setCustomEndpoint(context.getString(R.string.braze_custom_endpoint))
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey(context.getString(R.string.braze_firebase_cloud_messaging_id))
            .setHandlePushDeepLinksAutomatically(true)
            .setPushDeepLinkBackStackActivityEnabled(true)
            .setPushDeepLinkBackStackActivityClass(HomeActivity::class.java)
            .setSmallNotificationIcon("@drawable/notification_icon")
            .build()
        // Configuration is applied before the instance is fetched, so getInstance returns an
        // instance built with these settings.
        Braze.configure(context, brazeConfig)

        braze = Braze.getInstance(context)
        instance = this
        braze.imageLoader = imageLoader
        braze.run {
            BrazeLogger.logLevel = Log.ERROR     // ERROR
        }
    }

    fun logRegistrationCompleted(authenticationMethod: String?) {
        if (enabled) {
            val properties = BrazeProperties()
            properties.addProperty("Authentication", authenticationMethod)
            braze.logCustomEvent("Completed Registration", properties)
        }
    }

    fun changeUser(user: User) {
        // Turns on all later logging. Nothing in this class sets it back to false.
        enabled = true

        braze.changeUser(user.userId.toString())
        // If Braze has no current user, currentUser stays null, and the attribute setters below
        // are skipped by their null-safe calls.
        currentUser = braze.currentUser?.also {
            it.setFirstName(user.userFullName)
            it.setEmail(user.userEmail)
            // A missing streak is stored as 0 rather than left unset.
            it.setCustomUserAttribute("Meditation Daily Streaks", user.userNumTappedDaysInRow ?: 0)
        }
    }

    fun markAppShared() {
        if (enabled) {
            currentUser?.setCustomUserAttribute("Has Shared App?", "Yes")
        }
    }

    fun setLoginType(loginMethod: String) {
        if (enabled) {
            currentUser?.setCustomUserAttribute("Login Type", loginMethod)
        }
    }

    fun setAttributionAndAge(attributionChoice: String, ageRange: String) {
        if (enabled) {
            currentUser?.setCustomUserAttribute("Attribution Choice", attributionChoice)
            currentUser?.setCustomUserAttribute("Age Range", ageRange)
        }
    }

    fun logSearchClicked(searchMade: Boolean) {
        if (enabled) {
            val properties = BrazeProperties()
            // Each event carries exactly one of the two flags, never both.
            if (searchMade) {
                properties.addProperty("search_made", true)
            } else {
                properties.addProperty("session_click_after_search", true)
            }

            braze.logCustomEvent("Search Clicked", properties)
        }
    }

    fun removeFavoriteMeditation(sessionName: String?) {
        if (enabled) {
            // A null name is removed as an empty string, matching how addFavoriteMeditation stores
            // it.
            currentUser?.removeFromCustomAttributeArray("Favorite Meditation", sessionName ?: "")
        }
    }

    fun logStartStress(
        sessionId: String?,
        sessionName: String?,
        categoryName: String?,
        subcategoryName: String?,
        recommendedIntensity: Int?,
    ) {
        if (enabled) {
            val properties = BrazeProperties()
            properties.addProperty("Session Id", sessionId)
            properties.addProperty("Session Name", sessionName)
            properties.addProperty("Category", categoryName)
            properties.addProperty("Subcategory", subcategoryName)
            // Intensity is left out entirely when null, while the other properties are added even
            // when their values are null.
            recommendedIntensity?.let {
                properties.addProperty("Intensity", it)
            }
            braze.logCustomEvent("Started Meditation", properties)
        }
    }

    fun addFavoriteMeditation(sessionName: String?) {
        if (enabled) {
            // A null name is added as an empty string entry.
            currentUser?.addToCustomAttributeArray("Favorite Meditation", sessionName ?: "")
        }
    }

    /** Written from its caller (the chapters screen's heart): the book was made a favourite. */
    fun logAudiobookFavorited(title: String) {
        if (enabled) braze.logCustomEvent("Audiobook Favorited", BrazeProperties().addProperty("Audiobook Name", title))
    }

    /** Written from its caller (as above): the book is no longer a favourite. */
    fun logAudiobookUnfavorited(title: String) {
        if (enabled) braze.logCustomEvent("Audiobook Unfavorited", BrazeProperties().addProperty("Audiobook Name", title))
    }

    fun logShareSessionClicked() {
        if (enabled) {
            val properties = BrazeProperties()
            braze.logCustomEvent("Share Session Clicks", properties)
        }
    }

    /** Sets one number attribute on the identified user. */
    fun setCustomUserAttribute(key: String, value: Int) {
        if (enabled) {
            currentUser?.setCustomUserAttribute(key, value)
        }
    }

    /** Sets one text attribute on the identified user (the settings rows' "Yes" marks). */
    fun setCustomUserAttribute(key: String, value: String) {
        if (enabled) {
            currentUser?.setCustomUserAttribute(key, value)
        }
    }

    /** Sets an array attribute on the identified user. */
    fun addCustomAttributeArray(key: String, values: List<String?>) {
        if (enabled) {
            currentUser?.setCustomAttributeArray(key, values.filterNotNull().toTypedArray())
        }
    }

    /** Identifies the user to Braze (changeUser). */
    fun identifyUser(user: User) {
        changeUser(user)
    }

    /** The interests the user picked, as an array attribute. */
    fun trackInterests(interests: List<String?>) {
        addCustomAttributeArray("Selected Interests", interests)
    }

    /** The user's session count, as UserManager2 reports it. */
    fun updateUser(user: User) {
        setCustomUserAttribute("total # meditation sessions", user.userTotalSessions)
    }

    /** The user's tapping streak, as UserManager2 reports it. */
    fun updateTappedDaysInRow(days: Int) {
        setCustomUserAttribute("Current Tapping Streak", days)
    }

    /** Detaches the logged-out user: nothing is sent to Braze until changeUser runs again. */
    fun externalUserIdLogout() {
        enabled = false
        currentUser = null
    }

    /** Asks Braze to send what it has queued now. */
    fun requestImmediateDataFlush() {
        braze.requestImmediateDataFlush()
    }
}
