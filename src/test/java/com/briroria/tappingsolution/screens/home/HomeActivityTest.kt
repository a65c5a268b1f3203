/*
 * Starts HomeActivity under Robolectric with a signed-in user and checks where its navigation
 * lands: the dashboard from launch, a tab named by the INITIAL_TAB extra, a tab pending on the
 * deep-link manager, and a tab kept across recreation. It also checks that a DEEPLINK_STR extra is
 * sent back out exactly once as an ACTION_VIEW intent. A further check covers start-up: it enables
 * Braze, clears a premium flag the server has no purchase for, and reports downloaded sessions to
 * the server. The home helper idles for a fixed time after setup, because start-up fills in state
 * asynchronously.
 */
package com.briroria.tappingsolution.screens.home

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.mappers.toSessionEntity
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.database.DownloadsDatabase
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.home.dashboard.DashboardFragment
import com.briroria.tappingsolution.screens.launch.LaunchActivity
import com.briroria.tappingsolution.utils.AppUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import serialization.CacheSerializer
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online
import testsupport.signedInUser
import testsupport.screenTexts

/** A signed-in user lands on Home, whose dashboard tab is shown; the intent's extras pick a tab or re-send a deep link. */
@RunWith(AppRunner::class)
class HomeActivityTest {
    /**
     * This is a getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()

    private fun signIn() {
        // Creates the account on the server and writes the user as JSON under CURRENT_USER in the
        // app's preferences, where the app finds its signed-in user; no sign-in request is made.
        val account = server.store.createUser("Ann", "ann@example.com", "secret1", "UTC", false)
        val user = User().apply { userId = account.id; userToken = account.token; userEmail = account.email }
        AppUtils.getAppPreferences(app).edit().putString("CURRENT_USER", CacheSerializer.gson.toJson(user)).commit()
    }

    private fun home(intent: Intent): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { idleMainUntil(2_000) { false } }

    /**
     * The nav host's controller exposes the current destination and the back stack that the tab
     * checks compare.
     */
    private fun HomeActivity.nav() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun signedInUserFromLaunchSeesTheDashboardTab() {
        signIn()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next: Intent? = null
        // The splash stays 2 s: the looper clock moves on with real time.
        for (i in 0 until 200) {
            // The elvis operator keeps an intent already seen if a later poll returns null. With
            // 200 rounds of 50 ms, the loop allows about 10 s before next!! fails.
            next = shadowOf(app).nextStartedActivity ?: next
            if (next != null) break
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val home = home(next!!)
        assertEquals(R.id.nav_dashboard, home.nav().currentDestination?.id)
        assertEquals(R.id.nav_dashboard, home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment is DashboardFragment)
        assertTrue(screenTexts(home.window.decorView).contains("My Tapping"))
    }

    @Test
    fun initialTabPicksTheTabAndAnUnknownNameIsIgnored() {
        // A named tab is navigated to over the start destination; ME has no tab and maps to the dashboard.
        for ((tab, below) in listOf("DASHBOARD" to R.id.nav_dashboard, "ME" to R.id.nav_dashboard, "NO_SUCH_TAB" to null)) {
            val nav = home(Intent(app, HomeActivity::class.java).putExtra("INITIAL_TAB", tab)).nav()
            // Every name ends on the dashboard, and only the entry below it differs: a known name
            // leaves the dashboard start destination beneath it, while an unknown name leaves
            // nothing.
            assertEquals(tab, R.id.nav_dashboard, nav.currentDestination?.id)
            assertEquals(tab, below, nav.previousBackStackEntry?.destination?.id)
        }
    }

    @Test
    fun deepLinkExtraIsResentAsView() {
        val home = home(Intent(app, HomeActivity::class.java).putExtra("DEEPLINK_STR", "https://app.brand.example/dashboard"))
        // The re-sent link is the next activity that Home starts after setup.
        val sent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("https://app.brand.example/dashboard", sent.dataString)
    }

    @Test
    fun tabHelperReachesTheOpenHome() {
        // The helpers bring the open home to the front (clear top, single top): it gets their intent anew.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        HomeActivity.openHomeSecondaryTab(controller.get())
        // newIntent hands the helper's started intent to the same activity instance, as single top
        // delivery would, and the check reads where that intent navigates.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        idleMainUntil(2_000) { false }
        assertEquals(R.id.nav_audiobooks, controller.get().nav().currentDestination?.id)
    }

    @Test
    fun recreatedHomeKeepsItsTabAndSendsTheDeepLinkOnce() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)
            .putExtra("DEEPLINK_STR", "https://app.brand.example/dashboard").putExtra("INITIAL_TAB", "LIBRARY")).setup()
        idleMainUntil(2_000) { false }
        // This takes the link sent by the first creation off the queue, so the null check after
        // recreation proves no second send.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_audiobooks
        // Recreation restores saved state, so the audiobooks tab selected by hand wins over the
        // intent's LIBRARY extra, and the link is not sent again.
        controller.recreate()
        idleMainUntil(2_000) { false }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(R.id.nav_audiobooks, controller.get().nav().currentDestination?.id)
    }

    @Test
    fun pendingTabOfTheDeeplinkManagerOpensWhenTheIntentNamesNone() {
        // DeeplinkManager is one for the app: raise two pending tabs, the first in HomeActivity's order (library) wins.
        val links = ViewModelProvider(home(Intent(app, HomeActivity::class.java)))[HomeViewModel::class.java].deepLinkManager
        links.audiobookTabPending = true
        links.libraryTabPending = true
        val next = home(Intent(app, HomeActivity::class.java))
        assertEquals(R.id.nav_library, next.nav().currentDestination?.id)
        // The manager records 2 as the index of the library tab it opened, and it clears both
        // pending flags once one has been used.
        assertEquals(2, links.tabIndex)
        assertTrue(screenTexts(next.window.decorView).contains("Tapping"))
        assertTrue(!links.libraryTabPending && !links.audiobookTabPending)
    }

    @Test
    fun startUpIdentifiesTheUserToBrazeTakesPremiumFromTheStoreAndSendsDownloads() {
        // Just signed in (nothing identified Braze yet), marked premium with no purchase in the store, one session downloaded.
        val account = signedInUser(server)
        online()
        val component = (app as MyApp).componentManager().generatedComponent()
        // Premium is set locally while the server has no purchase, so start-up is expected to
        // switch it off.
        component.provideSettingsManager().setUserPremium(true)
        val downloads = component.downloadsDatabaseProvider.get() as DownloadsDatabase
        // Session 101 is stored in the downloads database under this user's id; start-up should
        // report it to the server.
        runBlocking { downloads.sessionDao().insertSessionWithDetails(Session(sessionId = 101, sessionName = "Calm", sessionMainUrl = "a.mp3").toSessionEntity(account.id), null, emptyList()) }
        home(Intent(app, HomeActivity::class.java))
        // Both results are asynchronous and may finish in either order, so the wait covers them
        // together.
        idleMainUntil { 101 in server.store.downloadsOf(account.id) && !component.provideSettingsManager().isUserPremium() }
        assertTrue((app as MyApp).brazeManager.isEnabled)
        assertTrue(101 in server.store.downloadsOf(account.id))
        assertFalse(component.provideSettingsManager().isUserPremium())
    }
}
