package app.analytics

import com.briroria.tappingsolution.enums.OnboardingPathButtonChoice
import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.common.Logger.LogMode
import com.amplitude.core.events.Identify
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.amplitude.AmplitudeUserProps
import com.briroria.tappingsolution.models.user.User
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashLogger
import extensions.safeString

/**
 * Each method sends one Amplitude event or user-property update through the single client built
 * below.
 */
class AmplitudeTracker(context: Context) {

    /**
     * The API key comes from a string resource, and the client holds the application context so it
     * does not keep an Activity alive.
     */
    @JvmField val amplitude: Amplitude = Amplitude(
        Configuration(
            apiKey = context.getString(R.string.amplitude_api_key),
            context = context.applicationContext
        )
    ).apply {
        logger.logMode = LogMode.DEBUG
    }

    init {
        instance = this
    }

    /** Tracks a daily inspiration the user shared (the event and properties of DailyInspirationViewModel.shareInspiration). */
    fun trackInspirationShared(inspiration: DailyInspiration) {
        amplitude.track(
            "Daily Inspiration Shared",
            mapOf("Daily Inspiration Session ID" to inspiration.dailyReflectionId, "Session Name" to utils.StringUtils.formatForAnalytics(inspiration.title))
        )
    }

    companion object {
        private var instance: AmplitudeTracker? = null

        /** The app's one AmplitudeTracker (the DI graph builds it once), for callers outside the graph. */
        @JvmStatic
        fun getInstance(): AmplitudeTracker = checkNotNull(instance) { "AmplitudeTracker not built yet" }
    }

    /**
     * Tracks when an existing user logs into their account.
     *
     * **Properties**: Account Type
     */
    fun trackUserLoggedIn(accountType: String) {
        amplitude.track(eventType="User Logged In", eventProperties = mapOf("Account Type" to accountType))
    }

    /**
     * Tracks when a new user creates an account.
     *
     * **Properties**: Account Type
     */
    fun trackAccountCreated(accountType: String) {
        amplitude.track(eventType = "Account Created", eventProperties = mapOf("Account Type" to accountType))
    }

    /**
     * Tracks when the attribution screen is dismissed.
     */
    fun trackAttributionScreenDismissed(dismissedBy: String, attributionChoice: String, ageRange: String) {
        amplitude.track(eventType = "Attribution Screen Dismissed", eventProperties = mapOf(
            "Dismissed By" to dismissedBy,
            "Attribution Choice" to attributionChoice,
            "Age Range" to ageRange
        ))
    }

    /**
     * Tracks when a challenge invite is shared from [source].
     */
    /** Written from SeriesViewModel: a series event with the series' name. */
    fun trackSeriesEvent(eventType: String, seriesName: String?) {
        amplitude.track(eventType = eventType, eventProperties = mapOf("Series Name" to seriesName))
    }

    fun trackChallengeInviteShared(currentChallengeTitle: String?, source: String?, isUserInChallenge: Boolean) {
        // "Completed on Join" is sent as the strings "Yes" or "No", not as a Boolean.
        val properties = mapOf(
            "Challenge Name" to currentChallengeTitle.safeString(),
            "Completed on Join" to if (isUserInChallenge) "Yes" else "No",
            "Share Screen" to source.safeString()
        )
        amplitude.track(eventType = "Challenge Invite Shared", eventProperties = properties)
    }

    /**
     * Tracks when a challenge pledge has been signed.
     */
    fun trackChallengePledgeSigned(currentChallengeTitle: String?, isUserInChallenge: Boolean) {
        val properties = mapOf(
            "Challenge Name" to currentChallengeTitle.safeString(),
            "Completed on Join" to if (isUserInChallenge) "Yes" else "No"
        )
        amplitude.track(eventType = "Challenge Pledge Signed", eventProperties = properties)
    }

    /**
     * Tracks a click on a locked [dailyInspiration].
     */
    fun trackLockedDailyInspirationClicked(dailyInspiration: DailyInspiration) {
        val properties = mapOf(
            "Daily Inspiration Session ID" to dailyInspiration.dailyReflectionId,
            "Session Name" to dailyInspiration.title
        )
        amplitude.track(eventType = "Clicked on Locked Daily Inspiration", eventProperties = properties)
    }

    /**
     * Tracks daily inspiration favorites and unfavorites
     */
    fun trackDailyInspirationFavorited(sessionId: Int, title: String, isFavorited: Boolean) {
        val properties = mapOf(
            "Daily Inspiration Session ID" to sessionId,
            "Session Name" to title
        )

        // Favoriting and unfavoriting send the same properties; only the event name differs.
        val eventName = if (isFavorited) "Daily Inspiration Favorited" else "Daily Inspiration UnFavorited"
        amplitude.track(eventName, properties)
    }

    /**
     * Tracks a series the user removed from their in-progress list (written from SeriesRemovedTracker).
     *
     * **Properties**: Series Name, User Series ID
     */
    fun trackSeriesInDownloadsRemoved(seriesName: String, userSeriesId: Int) {
        amplitude.track("Series Removed", mapOf("Series Name" to seriesName, "User Series ID" to userSeriesId))
    }

    /**
     * Used when we fail to download and track session download failures
     */
    fun trackDownloadFailed(mediaType: MediaTypes, contentItemId: Int, errorMessage: String) {
        val properties = mapOf(
            "Item Type" to mediaType,
            "Item Id" to contentItemId,
            "Error Message" to errorMessage
        )
        amplitude.track("Download Failed", properties)
    }

    /**
     * Tracks when a user interacts with the Story Carousel
     */
    fun trackPeltedorInteraction(properties: Map<String, Any>) {
        // The caller's map is sent as given, so the caller chooses every property key.
        amplitude.track(eventType = "Peltedor Interacted From", eventProperties = properties)
    }

    /**
     * Tracks when the story carousel fails to load, with the failure [reason].
     */
    fun trackPeltedorFailedToLoad(reason: String) {
        amplitude.track(eventType = "Peltedor failed to load", eventProperties = mapOf("Reason" to reason))
    }

    /**
     * Tracks when a user clicks on a topic in the search screen
     */
    fun trackSearchTopicClicked(source: ScreenViewSource) {
        val properties = mapOf("Source" to source.screenName())
        amplitude.track("Search Topic Clicked", properties)
    }

    /** A challenge was favorited or unfavorited on its detail screen. */
    fun trackChallengeFavorited(challengeTitle: String?) {
        amplitude.track("Challenge Favorited", mapOf("Challenge" to challengeTitle.orEmpty()))
    }

    /** The user left a challenge from its detail screen. */
    fun trackChallengeRemoved(challengeTitle: String) {
        amplitude.track("Challenge Removed", mapOf("Challenge" to challengeTitle))
    }

    /** The search screen was shown, opened from the given source. */
    fun trackSearchScreenViewed(source: String) {
        amplitude.track("Search Screen Viewed", mapOf("Source" to source))
    }

    /** The search screen was opened from the given source (a Library shortcut). */
    fun trackSearchOpened(source: ScreenViewSource) {
        amplitude.track("Search Opened", mapOf("Source" to source.screenName()))
    }

    /** The author bio dialog was shown for the named author (written from AppUtils.showAuthorBioDialog). */
    fun trackAuthorBioScreenViewed(authorName: String) = trackEvent("Author Bio Screen Viewed", "Author Name", authorName)

    /** A search that answered: its query, how many results, and how it was started. */
    fun trackSearchCompleted(query: String, resultCount: Int, searchMethod: com.briroria.tappingsolution.enums.SearchMethodEnum) {
        amplitude.track("Search Completed", mapOf("Query" to query, "Result Count" to resultCount, "Search Method" to searchMethod.value))
    }

    /**
     * A failure here is only printed to the stack trace and is not sent to CrashLogger, unlike in
     * trackScreenView.
     */
    fun trackStoryGroupDeepLinkOpened() {
        try {
            amplitude.track(eventType = "Story Group Deep Link Opened")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The screen name itself is the event type. Any exception from track goes to CrashLogger
     * instead of reaching the caller.
     */
    fun trackScreenView(screenName: String) {
        try {
            amplitude.track(eventType = screenName)
        } catch (e: Exception) {
            CrashLogger.getInstance().recordException(e)
        }
    }
    /**
     * There is no try/catch here, so an exception from track reaches the caller.
     */
    fun trackScreenViewFromSource(screenName: String, sourceScreen: String) {
        val properties = mapOf("Source" to sourceScreen)
        amplitude.track(screenName, properties)
    }

    /**
     * Tracks [eventName] with a single [propertyName] property set to [value].
     */
    /** [eventName] with the screen it was reached from as its "Source". */
    fun trackEventWithSource(eventName: String, source: String) = trackEvent(eventName, "Source", source)

    fun trackEvent(eventName: String, propertyName: String, value: String) {
        val properties = mapOf(propertyName to value)
        amplitude.track(eventName, properties)
    }

    /**
     * Called when a user completes a session.
     *
     * @param durationCompleted duration sent, formatted, as the "Duration" property
     */
    fun trackSessionCompleted(session: Session, durationCompleted: Int) {
        // The map is mutable because the intensity keys are added only when the session has stress
        // data. "Subscription Required" is the negation of isFree.
        val properties = mutableMapOf(
            "Meditation Session ID" to session.sessionId,
            "Meditation Session Name" to session.sessionName,
            "Main Category" to session.categoryTitle().safeString(),
            "Sub Category" to session.subcategoryTitle.safeString(),
            "Author" to session.sessionAuthor?.authorName.safeString(),
            "Subscription Required" to !session.isFree(),
            "Duration" to AppUtils.formatSecondsAsClock(durationCompleted)
        )

        // When sessionStressDelta is null, none of the three intensity keys are sent.
        session.sessionStressDelta?.let {
            it.startStress?.let { startIntensity ->
                properties["Starting Intensity"] = startIntensity.toInt()
            }

            // "Delta Intensity" is sent only with an ending value. A session with only startStress
            // gets just "Starting Intensity".
            it.endStress?.let { endingIntensity ->
                properties["Ending Intensity"] = endingIntensity.toInt()
                properties["Delta Intensity"] = it.stressDelta
            }
        }

        amplitude.track(eventType = "Meditation Completed", eventProperties = properties)
    }

    /**
     * Used for quick tap favorite tracking
     */
    fun trackQuickTapFavorited(
        sessionName: String,
        mainCategory: String?,
        subCategory: String?,
        author: String?,
        isFree: Boolean,
        sessionId: Int
    ) {
        val properties = mapOf(
            "quick tap session name" to sessionName,
            "quick tap session ID" to sessionId,
            "category" to mainCategory.safeString(),
            "subcategory" to subCategory.safeString(),
            "Author" to author.safeString(),
            "Subscription Required" to isFree
        )

        amplitude.track("quick tap favorited", properties)
    }

    /**
     * Used for quick tap unfavorite tracking
     */
    fun trackQuickTapUnfavorited(
        sessionName: String,
        mainCategory: String?,
        subCategory: String?,
        author: String?,
        isFree: Boolean,
        sessionId: Int
    ) {
        val properties = mapOf(
            "quick tap session name" to sessionName,
            "quick tap session ID" to sessionId,
            "category" to mainCategory.safeString(),
            "subcategory" to subCategory.safeString(),
            "Author" to author.safeString(),
            "Subscription Required" to isFree
        )

        amplitude.track("quick tap unfavorited", properties)
    }

    fun trackRestorePurchaseClicked(source: String) {
        val properties = mapOf(
            "Clicked From" to source
        )

        amplitude.track("Restore Purchase Clicked", properties)
    }

    /**
     * This uses the same base properties as trackSessionCompleted, without Duration or
     * intensity, under an event name the caller supplies.
     */
    fun trackSessionDownload(session: Session) = trackSessionEvent(session, "Session Downloaded")

    fun trackAudiobookDownload(audiobook: com.briroria.tappingsolution.models.tapping.TappingSubCategory) =
        trackEvent("Audiobook Downloaded", "audiobook_id", audiobook.subcategoryId.toString())

    fun trackSessionEvent(session: Session, eventName: String) {
        val properties = mapOf(
            "Meditation Session ID" to session.sessionId,
            "Meditation Session Name" to session.sessionName,
            "Main Category" to session.categoryTitle().safeString(),
            "Sub Category" to session.subcategoryTitle.safeString(),
            "Author" to session.sessionAuthor?.authorName.safeString(),
            "Subscription Required" to !session.isFree()
        )
        amplitude.track(eventName, properties)
    }

    /**
     * Sets the attribution choice and age range as user properties.
     */
    fun setAttributionProperties(attributionChoice: String, ageRange: String) {
        // These are user properties rather than event properties, and both are sent in one
        // identify call.
        val identify = Identify()
        identify.set("Attribution Choice", attributionChoice)
        identify.set("Age Range", ageRange)
        amplitude.identify(identify)
    }

    /** Sets one user property (written from the Health Connect screen's call). */
    fun setUserProperty(name: String, value: Any) = amplitude.identify(mapOf(name to value))

    /** Names the signed-in user in Amplitude. */
    fun setUserId(userId: String) {
        amplitude.setUserId(userId)
    }

    /** After the store sign-in (RevenueCatManager): names the user in Amplitude. */
    fun logUserLogin(user: User, created: Boolean) {
        setUserId(user.userId.toString())
    }

    /** The older UserManager's form: the same user properties (the user itself is not sent). */
    fun updateUserProperties(user: User?, props: AmplitudeUserProps, isHealthConnected: Boolean) =
        updateUserProperties(props, isHealthConnected)

    /**
     * Sets whether the user was blocked by age requirements as a user property.
     */
    fun setAgeRequirementStatus(requiredByAgeRequirements: Boolean) {
        // This uses the map form of identify, so the flag is set as a user property.
        amplitude.identify(mapOf("Blocked by Age Requirements" to requiredByAgeRequirements))
    }

    /**
     * Sets the user's analytics figures from the backend (fetch-user-analytics) as user
     * properties, under the names the backend gives them, with whether Health Connect is
     * connected. Figures the backend left out are not sent, so Amplitude keeps what it has.
     */
    fun updateUserProperties(props: AmplitudeUserProps, isHealthConnected: Boolean) {
        val properties = mapOf(
            "user_id" to props.userId,
            "last_session_day" to props.lastSessionDay,
            "first_session_day" to props.firstSessionDay,
            "avg_session_minutes" to props.avgSessionMinutes,
            "total_app_open" to props.totalAppOpen,
            "all_session_minutes" to props.allSessionMinutes,
            "first_purchase" to props.firstPurchase,
            "last_purchase_date" to props.lastPurchaseDate,
            "first_time_login" to props.firstTimeLogin,
            "Health Access Connected" to if (isHealthConnected) "Yes" else "No",
        ).filterValues { it != null }
        amplitude.identify(properties)
    }

    /**
     * Tracks when a suggested search is clicked.
     */
    fun trackSuggestedSearchClicked(searchType: String, objectType: String, objectName: String) {
        val properties = mapOf(
            "Search Type" to searchType,
            "Object Type" to objectType,
            "Object Name/Title" to objectName
        )
        amplitude.track("Suggested Search Clicked", properties)
    }

    /**
     * Tracks [eventName] with the screen, sub screen and URI as properties.
     */
    fun trackScreenEvent(screenName: String, subScreenName: String, deepLinkUri: String, eventName: String) {
        val properties = mapOf(
            "Screen Name" to screenName,
            "Sub Screen Name" to subScreenName,
            "URI" to deepLinkUri
        )
        amplitude.track(eventName, properties)
    }

    /**
     * Tracks when user upgrades.
     */
    fun trackUserUpgraded(source: CurrentScreenEnum, upgradePopUpFrom: String) {
        val properties = mapOf(
            "Source" to source.screenName(),
            "Upgrade Popup Source" to upgradePopUpFrom
        )
        amplitude.track("User Upgraded From", properties)
    }

    /** The tapping reminder's save: its time, as the reminder screen formats it. */
    fun trackReminderTime(time: String) {
        trackEvent("Tapping Reminder Set", "Reminder Time", time)
    }

    /** The interests the user saved, by title. */
    fun trackInterests(interests: List<String?>) {
        trackEvent("Interests Selected", "Interests", interests.filterNotNull().joinToString(", "))
    }

    /** The interests screen left without saving. */
    fun trackInterestsBack() {
        trackScreenEvent("Select Interests Screen", "", "", "Back Clicked")
    }

    /** The onboarding choose-your-path screen was shown. */
    fun trackOnboardingPathScreenViewed() {
        amplitude.track("Onboarding Path Screen Viewed")
    }

    /** The onboarding choose-your-path screen was left with the chosen path. */
    fun trackOnboardingPathScreenDismissed(buttonChoice: OnboardingPathButtonChoice) {
        amplitude.track("Onboarding Path Screen Dismissed", mapOf("Button Choice" to buttonChoice.value))
    }
}
