package com.briroria.tappingsolution.managers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.TaskStackBuilder
// UiHelperHub's and AppNavigationCallback's starters (both files stay out, see README) stand in
// DetailsListActivity and HomeActivity.
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity as UiHelperHub
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.enums.details.DetailsListMode
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity
import com.briroria.tappingsolution.screens.settings.interests.SelectInterestActivity
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity
import com.briroria.tappingsolution.screens.webview.openWebView
import app.ui.series.DetailsNavigator
import com.briroria.tappingsolution.screens.home.HomeActivity as AppNavigationCallback
import com.briroria.tappingsolution.screens.settings.SettingsActivity

/**
 * Handles HTTPS universal links from the web domain and routes them to the
 * appropriate deeplink handler based on URL patterns.
 *
 * ## Supported URL Patterns
 *
 * ### Content Deeplinks
 * | Pattern | Example | Handler |
 * |---------|---------|---------|
 * | `/series/{id}` | `/series/123` | Series details |
 * | `/cards/{id}` | `/cards/456` | Card view |
 * | `/audiobooks/{id}` | `/audiobooks/123` | Audiobook |
 * | `/quick-taps/{id}` | `/quick-taps/789` | Quick Tap view |
 * | `/card-decks/{id}` | `/card-decks/10` | Card deck view |
 *
 * ### Category Deeplinks
 * | Pattern | Example | Handler |
 * |---------|---------|---------|
 * | `/categories/{id}` | `/categories/1` | Tapping category |
 * | `/collections/{id}` | `/collections/2` | Collection subcategory |
 * | `/foundation/{id}` | `/foundation/3` | Foundation subcategory |
 * | `/quick-taps-categories/{id}` | `/quick-taps-categories/4` | Quick taps category |
 *
 * ### Dashboard Deeplinks
 * | Pattern | Example | Handler |
 * |---------|---------|---------|
 * | `/dashboard` | `/dashboard` | Dashboard (no filter) |
 * | `/dashboard?filter=favorites` | | Favorites |
 * | `/dashboard?filter=history` | | History |
 * | `/dashboard?filter=downloaded` | | Downloads list |
 *
 * ### Navigation Deeplinks
 * | Pattern | Example | Handler |
 * |---------|---------|---------|
 * | `/challenges` | `/challenges` | Challenges tab |
 * | `/challenges/{id}` | `/challenges/123` | Challenge details |
 * | `/audiobooks` | `/audiobooks` | Audiobooks tab |
 * | `/quick-taps` | `/quick-taps` | Quick Taps tab |
 *
 * ### Settings Deeplinks
 * | Pattern | Example | Handler |
 * |---------|---------|---------|
 * | `/settings` | `/settings` | Settings page |
 * | `/settings/science` | | Science/Scientific advisory board |
 *
 * ### Action Deeplinks
 * | Pattern | Example | Handler |
 * |---------|---------|---------|
 * | `/search` | `/search` | Search screen |
 * | `/search?q=sleep` | | Search with query |
 * | `/my-progress` | `/my-progress` | History |
 * | `/my-favorites` | `/my-favorites` | Favorites |
 * | `/my-challenges` | `/my-challenges` | Challenges (my tab) |
 * | `/upgrade` | `/upgrade` | Upgrade flow |
 * | `/manage-subscription` | `/manage-subscription` | Subscription management |
 *
 * ## Session-Gated Deeplinks
 *
 * - **Logged in**: Navigate immediately
 * - **Not logged in**: Store URI and open the home screen
 *
 * @param context Android context for navigation
 * @param deeplinkRouter The router that executes navigation actions
 * @param config Provides environment-specific host configuration
 * @param userManager For checking if user is logged in
 * @param pendingDeeplinkManager For storing deeplinks until the user is logged in
 * @see DeeplinkRouter For navigation execution
 */
class UniversalDeeplinkHandler(
    private val context: Context,
    private val deeplinkRouter: DeeplinkRouter,
    private val config: EmptyHolder,
    private val userManager: UserManager2,
    private val pendingDeeplinkManager: DeeplinkData
) {

    /**
     * Handles a universal link URI from the web domain.
     */
    fun handleUri(uri: Uri): Boolean {
        // Only https links from the web domain are handled
        if (uri.scheme != "https" || uri.host != config.getWebDomain()) {
            // Both checks must pass. An http link, or any host other than the configured web
            // domain, is reported as unhandled before login state is read.
            return false
        }

        // Check authentication state
        val isLoggedIn = userManager.isUserLoaded()

        val segments = uri.pathSegments

        // Handle based on state
        when {
            // Login is checked before any path matching, so a logged-out user's link is stored and
            // reported as handled even when no branch below would match its path.
            !isLoggedIn -> {
                // Store for later processing after login
                pendingDeeplinkManager.storePendingDeeplink(uri)
                // The link is stored before home opens, so it is already saved by the time the
                // home screen starts.
                AppNavigationCallback.launchHome(context)
                return true
            }
            // Only the root path "/" reaches this branch. It opens the dashboard the same way as
            // "/dashboard" with no filter.
            segments.isEmpty() -> {
                // Just "/" - open dashboard
                openDashboardFilter(null)
                return true
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "tapping" && uri.pathSegments.size == 1 -> {
                // "/tapping" - open tapping tab
                AppNavigationCallback.openTappingTab(context)
                return true
            }
            // Ids are parsed with toIntOrNull: "007" becomes 7 and "-3" becomes -3, while "abc" or
            // a value beyond Int range gives null. The let then skips the return and the link is
            // reported as unhandled. The same rule holds for every "{id}" branch below.
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "tapping" && uri.pathSegments.size == 2 -> {
                // "/tapping/{id}" - content by ID
                uri.pathSegments[1].toIntOrNull()?.let { seriesId ->
                    deeplinkRouter.handleSeriesLinkById(seriesId)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "categories" && uri.pathSegments.size == 2 -> {
                // "/categories/{id}" - tapping category
                uri.pathSegments[1].toIntOrNull()?.let { catId ->
                    UiHelperHub.startCategoryDetails(deeplinkRouter.context, "deeplink", catId, false, this.deeplinkRouter.isActive)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "collections" && uri.pathSegments.size == 2 -> {
                // "/collections/{id}" - collections subcategory
                uri.pathSegments[1].toIntOrNull()?.let { collId ->
                    UiHelperHub.startSubcategoryDetails(deeplinkRouter.context, "deeplink", collId, isFoundation = false, this.deeplinkRouter.isActive)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "foundation" && uri.pathSegments.size == 2 -> {
                // "/foundation/{id}" - foundation subcategory
                uri.pathSegments[1].toIntOrNull()?.let { found ->
                    UiHelperHub.startSubcategoryDetails(deeplinkRouter.context, "deeplink", found, isFoundation = false, this.deeplinkRouter.isActive)
                    return true
                }
            }
            // Only the first segment is checked, so "/dashboard/anything" also opens the
            // dashboard, and the filter still comes from the query. The same holds for the
            // branches below that test no size, such as "/how-to-tap", "/upgrade" and "/search".
            uri.pathSegments.isNotEmpty() && uri.pathSegments[0] == "dashboard" -> {
                // "/dashboard" or "/dashboard?filter={type}" - open dashboard with filter
                val filter = uri.getQueryParameter("filter")
                openDashboardFilter(filter)
                return true
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "settings" && uri.pathSegments.size == 1 -> {
                // "/settings" - open settings page
                openSettingsPage(null)
                return true
            }
            // Any second segment is passed through as is. Names that openSettingsPage does not
            // know fall back to the main settings screen.
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "settings" && uri.pathSegments.size == 2 -> {
                // "/settings/{setting}" - open specific settings
                openSettingsPage(uri.pathSegments[1])
                return true
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "how-to-tap" -> {
                // "/how-to-tap" - open tutorial
                deeplinkRouter.openTutorial()
                return true
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "audiobooks" && uri.pathSegments.size == 1 -> {
                // "/audiobooks" - open audiobooks tab
                AppNavigationCallback.startAudiobookIntent(context)
                return true
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "audiobooks" && uri.pathSegments.size == 2 -> {
                // "/audiobooks/{id}" - audiobook by ID
                uri.pathSegments[1].toIntOrNull()?.let { audId ->
                    deeplinkRouter.openAudiobookById(audId)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "challenges" && uri.pathSegments.size == 1 -> {
                // "/challenges" - open challenges tab
                AppNavigationCallback.startChallengesIntent(context)
                return true
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "challenges" && uri.pathSegments.size == 2 -> {
                // "/challenges/{id}" - challenge by ID
                uri.pathSegments[1].toIntOrNull()?.let { challengeId ->
                    val intent = Intent(deeplinkRouter.context, ChallengesDetailActivity::class.java)
                    intent.putExtra("CHALLENGE_ID", challengeId)
                    intent.putExtra(
                        "launch_source",
                        ScreenViewSource.DEEPLINK
                    )
                    // The challenge detail is launched through startTabThen with the challenges
                    // tab, not started directly like the challenges list above.
                    DeeplinkRouter.startTabThen(deeplinkRouter.context, TabEnum.CHALLENGES, intent)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "series" && uri.pathSegments.size == 2 -> {
                // "/series/{id}" - series by ID
                uri.pathSegments[1].toIntOrNull()?.let { seriesId ->
                    DetailsNavigator.openSeries(deeplinkRouter.context, seriesId, ScreenViewSource.DEEPLINK, true)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "cards" && uri.pathSegments.size == 2 -> {
                // "/cards/{id}" - card by ID
                uri.pathSegments[1].toIntOrNull()?.let { cardId ->
                    deeplinkRouter.openCardById(cardId)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "card-decks" && uri.pathSegments.size == 2 -> {
                // "/card-decks/{id}" - card deck by ID
                uri.pathSegments[1].toIntOrNull()?.let { deckId ->
                    val intent = DetailsNavigator.createCardDeckIntent(deeplinkRouter.context, deckId, ScreenViewSource.DEEPLINK, true)
                    // A card deck detail is placed over the dashboard tab, unlike challenge
                    // details, which use the challenges tab.
                    DeeplinkRouter.startTabThen(deeplinkRouter.context, TabEnum.DASHBOARD, intent)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "quick-taps" && uri.pathSegments.size == 1 -> {
                // "/quick-taps" - open quick taps tab
                val intent = Intent(context, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The tab is chosen by this string extra. HomeActivity is started directly,
                // without going through AppNavigationCallback like the other tab links.
                intent.putExtra("INITIAL_TAB", "QUICK_TAPS")
                context.startActivity(intent)
                return true
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "quick-taps" && uri.pathSegments.size == 2 -> {
                // "/quick-taps/{id}" - specific quick tap
                uri.pathSegments[1].toIntOrNull()?.let { quickTapId ->
                    deeplinkRouter.openQuickTapById(quickTapId)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "quick-taps-categories" && uri.pathSegments.size == 2 -> {
                // "/quick-taps-categories/{id}" - category of quick taps
                uri.pathSegments[1].toIntOrNull()?.let { categoryId ->
                    UiHelperHub.startCategoryDetails(
                        context = deeplinkRouter.context,
                        source = "deeplink",
                        id = categoryId,
                        isQuickTap = true,
                        isActive = this.deeplinkRouter.isActive
                    )
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() &&
                uri.pathSegments[0] == "daily-inspirations" && uri.pathSegments.size == 2 -> {
                // "/daily-inspirations/{id}" - specific daily inspiration
                uri.pathSegments[1].toIntOrNull()?.let { inspirationId ->
                    val sharePermalink = "https://app.brand.example/daily-inspirations/$inspirationId"
                    deeplinkRouter.openDailyInspirationById(inspirationId, sharePermalink)
                    return true
                }
            }
            uri.pathSegments.isNotEmpty() && uri.pathSegments[0] == "upgrade" -> {
                // "/upgrade" - upgrade flow
                deeplinkRouter.startLoginFlow()
                return true
            }
            uri.pathSegments.isNotEmpty() && uri.pathSegments[0] == "manage-subscription" -> {
                // "/manage-subscription" - subscription management
                deeplinkRouter.openManageSubscriptions("manage_subscription")
                return true
            }
            uri.pathSegments.isNotEmpty() && uri.pathSegments[0] == "search" -> {
                // "/search?q={query}" - open search screen
                val query = uri.getQueryParameter("q")
                // A missing or empty "q" both send the literal string "default" to openSearch, so
                // "/search" and "/search?q=" behave the same.
                if (query != null && query.isNotEmpty()) {
                    deeplinkRouter.openSearch(query)
                } else {
                    deeplinkRouter.openSearch("default")
                }
                return true
            }
            uri.pathSegments.isNotEmpty() && uri.pathSegments[0] == "my-progress" -> {
                // "/my-progress" - open history
                deeplinkRouter.openHistory()
                return true
            }
            uri.pathSegments.isNotEmpty() && uri.pathSegments[0] == "my-favorites" -> {
                // "/my-favorites" - open favorites list
                deeplinkRouter.openFavorites()
                return true
            }
            uri.pathSegments.isNotEmpty() && uri.pathSegments[0] == "my-series" -> {
                // "/my-series" - open series in progress
                DetailsNavigator.openDetailsList(
                    deeplinkRouter.context,
                    DetailsListEnum.SERIES_IN_PROGRESS,
                    this.deeplinkRouter.isActive,
                    DetailsListMode.IN_PROGRESS
                )
                return true
            }
            uri.pathSegments.isNotEmpty() && uri.pathSegments[0] == "my-challenges" -> {
                // "/my-challenges" - open challenges with "my" tab selected
                deeplinkRouter.openChallengesList(goToMyChallenges = true)
                return true
            }
            uri.pathSegments.isNotEmpty() && uri.pathSegments[0] == "my-audiobooks" -> {
                // "/my-audiobooks" - open audiobooks in progress
                DetailsNavigator.openDetailsList(
                    deeplinkRouter.context,
                    DetailsListEnum.AUDIOBOOKS_IN_PROGRESS,
                    this.deeplinkRouter.isActive,
                    DetailsListMode.IN_PROGRESS
                )
                return true
            }
            else -> {
                // This warning is logged only when no branch matched at all, not when an id failed
                // to parse.
                Log.w("UniversalDeeplinkHandler", "Unhandled universal link pattern: $uri")
            }
        }

        // Reached by rejected scheme or host, by unmatched paths, and by id branches whose segment
        // is not a valid Int. That last case returns false without the warning, because matching a
        // when branch stops evaluation before else.
        return false
    }

    /**
     * Opens the dashboard, optionally with a filter.
     *
     * @param filter The filter type: "recommended", "favorites", "history", "downloaded", or null
     */
    fun openDashboardFilter(filter: String?) {
        // Both null and unrecognised filter values fall through to the plain dashboard. For
        // example, "?filter=foo" opens the same screen as no filter.
        when (filter) {
            "recommended" -> deeplinkRouter.openRecommended()
            "favorites" -> deeplinkRouter.openFavorites()
            "history" -> deeplinkRouter.openHistory()
            "downloaded" -> DetailsNavigator.openDetailsList(
                deeplinkRouter.context,
                DetailsListEnum.DOWNLOADS,
                deeplinkRouter.isActive,
                DetailsListMode.IN_PROGRESS
            )
            else -> AppNavigationCallback.openDashboard(context)
        }
    }

    /**
     * Opens the settings activity, optionally navigating to a specific section.
     *
     * @param setting The settings section to open: null (main), "science", "interests", "notifications",
     * "customize-tapping", "tapping-reminders", "manage-subscription" or "cancel-subscription"
     */
    fun openSettingsPage(setting: String?) {
        // All settings navigation uses the router's context, not the handler's own context.
        val routerContext = deeplinkRouter.context
        when (setting) {
            "science" -> {
                // Open webview for scientific advisory board
                deeplinkRouter.firebaseAnalyticsManager
                    .logEvent("Tapping Science Clicks")
                val webLink = "https://www.brandsite.example/scientific-advisory-board.php"
                openWebView(routerContext,
                            webLink
                )
            }
            "notifications" -> {
                // Open notification settings preference
                deeplinkRouter.openNotificationSettings()
            }
            "manage-subscription" -> {
                // Both subscription cases call the same router method. Only the source string
                // differs: "manage_subscription" here and "cancel_subscription" below.
                deeplinkRouter.openManageSubscriptions("manage_subscription")
            }
            "cancel-subscription" -> {
                deeplinkRouter.openManageSubscriptions("cancel_subscription")
            }
            "interests" -> {
                val interestsIntent = Intent(routerContext, SelectInterestActivity::class.java)
                // The back stack is built as home on the dashboard tab, then settings, then
                // interests. Back from interests therefore returns to settings and then home,
                // instead of leaving the app. addNextIntentWithParentStack also adds any declared
                // parents of the home activity.
                TaskStackBuilder.create(routerContext).run {
                    addNextIntentWithParentStack(
                        AppNavigationCallback.createHomeTabIntent(routerContext, TabEnum.DASHBOARD)
                    )
                    addNextIntent(SettingsActivity.createIntent(routerContext))
                    addNextIntent(interestsIntent)
                    // All intents in the stack launch together, with only the last one visible.
                    startActivities()
                }
            }
            "customize-tapping" -> {
                val customizeTappingIntent = Intent(routerContext, CustomizeTappingActivity::class.java)
                // This uses the same home, settings, target stack as "interests", so Back always
                // passes through settings.
                TaskStackBuilder.create(routerContext).run {
                    addNextIntentWithParentStack(
                        AppNavigationCallback.createHomeTabIntent(routerContext, TabEnum.DASHBOARD)
                    )
                    addNextIntent(SettingsActivity.createIntent(routerContext))
                    addNextIntent(customizeTappingIntent)
                    startActivities()
                }
            }
            "tapping-reminders" -> {
                val tappingRemindersIntent = Intent(routerContext, RalnoLioActivity::class.java)
                // This uses the same three-level stack as the other settings subsections. Only the
                // final activity differs.
                TaskStackBuilder.create(routerContext).run {
                    addNextIntentWithParentStack(
                        AppNavigationCallback.createHomeTabIntent(routerContext, TabEnum.DASHBOARD)
                    )
                    addNextIntent(SettingsActivity.createIntent(routerContext))
                    addNextIntent(tappingRemindersIntent)
                    startActivities()
                }
            }
            else -> {
                // This covers null, meaning "/settings", and every unknown section name. Settings
                // opens over the dashboard tab without the three-level stack used above.
                DeeplinkRouter.startTabThen(routerContext, TabEnum.DASHBOARD, SettingsActivity.createIntent(routerContext))
            }
        }
    }
}
