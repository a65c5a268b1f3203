package com.briroria.tappingsolution.screens.home.audiobooks

import app.analytics.AmplitudeTracker
import androidx.lifecycle.u_2
import androidx.lifecycle.x0_2
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.meditations.AudiobookManager
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.l0_2
import kotlinx.coroutines.flow.r0_2

/**
 * ViewModel providing data for the audiobooks screen.
 *
 * @param freeTrialEligibleUseCase Use case that tells whether the user is eligible for a free trial.
 * @param audiobooksManager The manager responsible for managing audiobooks data and interactions.
 * @param fetchGeneralInfoDataUseCase Use case responsible for fetching general information data.
 * @param amplitudeAnalyticsManager Analytics manager responsible for tracking analytics events.
 * @param deeplinkManager Manager responsible for handling deep links.
 * @param userManager Manager responsible for the current user.
 * @param networkManager Network monitor responsible for observing network availability.
 */
class AudiobooksViewModel(
    @JvmField val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    @JvmField val audiobooksManager: AudiobookManager,
    @JvmField val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    @JvmField val amplitudeAnalyticsManager: AmplitudeTracker,
    @JvmField val deeplinkManager: DeeplinkManager,
    @JvmField val userManager: UserManager2,
    networkManager: NetworkMonitor
) : x0_2() {
    /**
     * The screen starts in LOADING until the status is changed.
     */
    @JvmField
    val mutableStatus = i_2.c(Status.LOADING)

    /**
     * This is the same object as mutableStatus, so it carries the same value at all times.
     */
    @JvmField
    val status = mutableStatus

    /**
     * It starts as null, meaning nothing is selected.
     */
    @JvmField
    val mutableSelection = i_2.c(null)

    @JvmField
    val selection = l0_2(mutableSelection)

    /**
     * It starts as an empty list, so nothing is listed before the first update.
     */
    @JvmField
    val mutableSections = i_2.c(emptyList<Any>())

    @JvmField
    val sections = l0_2(mutableSections)

    /** The audiobooks category last fetched (written by the load callback, PayloadHandler's kind 21). */
    @JvmField
    val category = kotlinx.coroutines.flow.MutableStateFlow<com.briroria.tappingsolution.models.meditations.categories.Category?>(null)

    /** Its audiobooks, empty until the first load. */
    @JvmField
    val subCategories = kotlinx.coroutines.flow.MutableStateFlow<List<com.briroria.tappingsolution.models.tapping.TappingSubCategory>>(emptyList())

    /**
     * The latest result of fetching the general info.
     */
    @JvmField
    val generalInfoResult = i_2.c(ChallengeLoadState)

    /**
     * 750 is also the value GeneralInfoCollector stores for any non-success general info result.
     */
    @JvmField
    val mutableAppSessionsPlus = i_2.c(750)

    /**
     * This is the same object as mutableAppSessionsPlus.
     */
    @JvmField
    val appSessionsPlus = mutableAppSessionsPlus

    /**
     * Whether the device is connected to the internet, collected from
     * [NetworkMonitor.observeNetworkAvailability] in the view model's scope and starting from
     * [NetworkMonitor.isNetworkAvailable].
     */
    @JvmField
    val isConnected = i_2.v(
        networkManager.observeNetworkAvailability(),
        u_2.i(this),
        r0_2.a,
        networkManager.isNetworkAvailable()
    )

    /**
     * deeplinkUrl is read at call time, so each screen event carries the current deep link. The
     * screen label and event name are fixed strings for every call.
     */
    fun trackScreenView(screenName: String) {
        val uri = deeplinkManager.deeplinkUrl
        amplitudeAnalyticsManager.trackScreenEvent("Audiobooks Screen", screenName, uri, "Audiobooks Screen Viewed")
    }

    /** Tells [callback] (with a Boolean) whether the user may start a free trial. */
    fun checkFreeTrialEligible(callback: (Any?) -> Unit) = freeTrialEligibleUseCase(callback)
}
