package com.briroria.tappingsolution.managers

import app.analytics.BrazeManager
import app.analytics.FirebaseEventTracker
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.room.s_2
import app.callbacks2.MultiHandler
import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.enums.details.DetailsListMode
import com.briroria.tappingsolution.repositories.CategoriesRepository
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.usecases.CardDeckUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.checkEligibility
import com.briroria.tappingsolution.utils.AppUtils
import coroutines.AppCoroutineScope
import app.ui.series.DetailsNavigator
/* held out until X2 (app/ui/util/UiHelperHub stays out by rule 1, a merged helper: DetailsListActivity's starter below stands in; P20 is in)
import app.ui.util.UiHelperHub
*/
// UiHelperHub's list starter (the file stays out, see README) is DetailsListActivity's.
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity as UiHelperHub
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils
// AppNavigationCallback's home intents (the file stays out, see README) are HomeActivity's.
import com.briroria.tappingsolution.screens.home.HomeActivity as AppNavigationCallback
import z2.w0_2

/**
 * Routes deep link actions to the appropriate screens.
 */
class DeeplinkRouter(
    val context: Context,
    private val sessionRepository: SessionRepository,
    private val generalInfoRepository: GeneralInfoRepository,
    val firebaseAnalyticsManager: FirebaseEventTracker,
    private val brazeManager: BrazeManager,
    private val userManager: UserManager2,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val userPreferenceManager: UserPreferenceManager,
    private val fetchCardByIdUseCase: CardDeckUseCase,
    private val categoriesRepository: CategoriesRepository,
    private val ioCoroutineScope: AppCoroutineScope
) {

    companion object {
        /**
         * Chain from the tab root: Home/HomeActivity + [TabEnum] (back from child goes to this tab).
         */
        fun startTabThen(context: Context, tab: TabEnum?, nextIntent: Intent) {
            // A null tab falls back to DASHBOARD, so the chain always starts from a home tab.
            val tabIntent = AppNavigationCallback.createHomeTabIntent(context, tab ?: TabEnum.DASHBOARD)
            w0_2(context).apply {
                c(tabIntent)
                b(nextIntent)   // the requested screen
            }.e()
        }
    }

    /**
     * This flag is never reassigned in this class, so every details route below (and the link
     * handler's) receives true.
     */
    var isActive = true

    fun openChallengesList(goToMyChallenges: Boolean) {
        // Both modes use the CHALLENGES_IN_PROGRESS list. Only the mode tells completed challenges
        // from ones still in progress.
        val mode = if (goToMyChallenges) DetailsListMode.COMPLETED else DetailsListMode.IN_PROGRESS
        DetailsNavigator.route(context, DetailsListEnum.CHALLENGES_IN_PROGRESS, isActive, mode)
    }

    /** "/tapping/{id}": the series [seriesId] (written from the link handler's call). */
    fun handleSeriesLinkById(seriesId: Int) =
        DetailsNavigator.openSeries(context, seriesId, ScreenViewSource.DEEPLINK, isActive)

    /** "/audiobooks/{id}": the audiobook's chapters over the Audiobooks tab (written from the link handler's call). */
    fun openAudiobookById(id: Int) =
        DeeplinkIntentHandler(this, id, 1)(Intent(context, AudiobookChaptersActivity::class.java).putExtra("audiobook_id_key", id))

    /** "/quick-taps/{id}": the quick tap in the video player (as the Quick Taps tab starts it) over the Quick Taps tab (written from the link handler's call). */
    fun openQuickTapById(quickTapId: Int) =
        startTabThen(context, TabEnum.QUICK_TAPS, VideoPlayerUtils.createVideoPlayerIntent(context, quickTapId, "deeplink"))

    /** "/cards/{id}": the card [cardId] in its deck over the Dashboard tab, once the card (and so its deck) is fetched (written from the link handler's call). */
    fun openCardById(cardId: Int) {
        ioCoroutineScope.launch {
            val card = fetchCardByIdUseCase.cardDeckRepository.getCardById(cardId)
            if (card == null) {
                Log.w("DeeplinkRouter", "Failed to fetch card for id: $cardId")
                return@launch
            }
            val intent = DetailsNavigator.createCardDeckIntent(context, card.deckId, ScreenViewSource.DEEPLINK, isActive)
                .putExtra("cardId", card.id)
            withContext(Dispatchers.Main) { startTabThen(context, TabEnum.DASHBOARD, intent) }
        }
    }

    fun openCustomizeTapping() {
        val intent = Intent(context, CustomizeTappingActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of stacking a second
            // one. NEW_TASK is required to start an activity from a context that is not an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun openDailyInspirationById(id: Int, deeplinkURL: String) {
        val intent = Intent(context, DailyInspirationActivity::class.java).apply {
            putExtra("INSPIRATION_ID", id)
            // The key contains a space, so the receiving screen must read exactly "Coming From".
            putExtra("Coming From", deeplinkURL)
        }
        // No NEW_TASK flag is added here because the intent is launched through the tab chain
        // rather than directly.
        startTabThen(context, TabEnum.DASHBOARD, intent)
    }

    /**
     * Unlike openDailyInspirationById, this passes no id and no tab root. The screen starts alone
     * and only has the URL to work from.
     */
    fun openDailyInspirationFromUrl(deeplinkURL: String) {
        val intent = Intent(context, DailyInspirationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("Coming From", deeplinkURL)
        }
        context.startActivity(intent)
    }

    fun openFavorites() {
        DetailsNavigator.route(context, DetailsListEnum.FAVORITES, isActive, DetailsListMode.IN_PROGRESS)
    }

    fun openHistory() {
        DetailsNavigator.route(context, DetailsListEnum.HISTORY, isActive, DetailsListMode.IN_PROGRESS)
    }

    fun openManageSubscriptions(screen: String) {
        // Users who are not premium get a toast and are sent home instead of reaching the screen.
        if (userPreferenceManager.isUserPremium()) {
            val intent = Intent(context, ManageSubscriptionsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("HOME_SCREEN", screen)
            }
            context.startActivity(intent)
        } else {
            AppUtils.showToastOnMainThread(context, "You need to be a premium user to access this screen")
            AppNavigationCallback.launchHome(context)
        }
    }

    fun openNotificationSettings() {
        val intent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // EXTRA_APP_PACKAGE makes the system open this app's notification settings rather than
            // the global list.
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        context.startActivity(intent)
    }

    fun openRecommended() {
        UiHelperHub.startDetailsList(context, "deeplink", DetailsListEnum.RECOMMENDED, isActive)
    }

    fun openSearch(searchTerm: String) {

        // An empty term or "default" in any letter case opens a blank search screen with a slide
        // animation. Any other term is passed on as the query.
        if (searchTerm.isEmpty() || searchTerm.equals("default", ignoreCase = true)) {
            val intent = Intent(context, SearchScreenActivity::class.java).apply {
                putExtra("launch_source", ScreenViewSource.DEEPLINK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val options = ActivityOptions.makeCustomAnimation(
                context,
                R.anim.slide_up_enter,
                R.anim.slide_down_exit
            )

            // The animations travel in the options bundle.
            context.startActivity(intent, options.toBundle())
        } else {
          com.bumptech.glide.f_2.c0(context, searchTerm, ScreenViewSource.DEEPLINK, false, false)
        }
    }

    fun openRalnoLio() {
        val intent = Intent(context, RalnoLioActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun openTutorial() {
        val intent = Intent(context, TutorialActivity::class.java).apply {
            putExtra("coming_from", "deeplink")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun shareApp() {
        // The share is marked before the Braze check, so it is recorded even when Braze is
        // disabled.
        brazeManager.markAppShared()
        if (brazeManager.isEnabled) {
            val brazeProperties = BrazeProperties()
            brazeManager.braze.logCustomEvent("Share Clicks", brazeProperties)
        }
        firebaseAnalyticsManager.logSettingsEvent("Share Us Clicks")

        /* held out until X2 (MultiHandler has no kind 22 body for the share answer, and nothing calls shareApp)
        generalInfoRepository.fetch(MultiHandler(this, 22))
        */
    }

    fun startLoginFlow() {
        // Only users who have not finished onboarding go through the free trial eligibility check.
        // Everyone else goes straight home.
        if (!userManager.isOnboardingComplete()) {
            freeTrialEligibleUseCase.checkEligibility(s_2(this, 9))
        } else {
            AppNavigationCallback.launchHome(context)
        }
    }
}
