package com.briroria.tappingsolution.screens.home

import android.content.Context
import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import com.briroria.tappingsolution.managers.DeeplinkData
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.managers.TabEnum
import com.briroria.tappingsolution.managers.UniversalDeeplinkHandler
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel responsible for handling business logic for the [HomeActivity].
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val brazeManager: BrazeManager,
    private val revenueCatManager: RevenueCatManager,
    private val amplitudeManager: AmplitudeTracker,
    private val userPreferenceManager: UserPreferenceManager,
    private val downloadManager: DownloadManagerImpl,
    val deepLinkManager: DeeplinkManager,
    private val universalDeeplinkHandler: UniversalDeeplinkHandler,
    private val pendingDeeplinkManager: DeeplinkData,
    private val userManager: UserManager2
) : ViewModel() {

    /**
     * Currently selected tab for effective handling of new deep links
     */
    private val _selectedTab = MutableStateFlow(TabEnum.DASHBOARD)

    /**
     * Used to track if there is a pending navigation event
     */
    val pendingNavigation = MutableStateFlow<HomeSection?>(null)

    /**
     * Flow hooked up to pending navigation.
     */
    val pendingNavigationState: StateFlow<Any?> = pendingNavigation.asStateFlow()

    /**
     * Clear pending set navigation
     */
    fun clearPendingNavigation() {
        // Resetting to null marks the pending navigation as handled, so collectors of
        // pendingNavigationState do not act on it again.
        pendingNavigation.value = null
    }

    /** Whether a user is signed in (written from HomeActivity's calls, as the others below). */
    fun isLoggedIn(): Boolean = userManager.isUserLoaded()

    /** The link that came before sign-in ([UniversalDeeplinkHandler] stored it), or null. */
    fun getPendingDeeplinkUri(): android.net.Uri? = pendingDeeplinkManager.uri

    fun clearDeeplink() {
        pendingDeeplinkManager.uri = null
    }

    /** Braze setup (HomeActivity's start): the stored user is identified to Braze, which turns its logging on. */
    fun setupBraze() {
        userManager.getCurrentUser()?.let(brazeManager::changeUser)
    }

    /**
     * Asks the store for the customer's subscription: whether "Premium Access" is active is stored as the
     * premium flag the screens read (an error leaves it as it was). [context] is not needed: RevenueCatManager
     * configured the store SDK with the app's.
     */
    fun getSubscriptionStatus(context: Context) = revenueCatManager.refreshCustomerInfo(userPreferenceManager::setUserPremium)

    /** Sends the sessions downloaded on this device to the backend (DownloadManagerImpl's sync). */
    fun setupDownloadInfo() = downloadManager.syncDownloadedSessions()

    /**
     * Select a tab for effective handling of new deep links
     */
    fun selectTab(tab: TabEnum) {
        // The deep link manager is told first, then the local state is updated, so both always
        // hold the same tab after this returns.
        deepLinkManager.selectTab(tab)
        // A StateFlow emits only on a change of value, so selecting the tab that is already
        // current notifies no collector.
        _selectedTab.value = tab
    }
}
