package com.briroria.tappingsolution.screens.home.dashboard

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.models.quotes.DailyQuote
import com.briroria.tappingsolution.screens.series.SeriesActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import android.content.ComponentName
import android.content.Intent
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.services.media.MiniPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.backend.BackendServer
import standin.backend.MediaFiles
import start.AppRunner
import testsupport.dashboardOf
import testsupport.launchToHome
import testsupport.clickText
import testsupport.online
import testsupport.drawn
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** A signed-in user's dashboard tab shows the greeting, stats, recommended and recent items and the daily inspiration card. */
@RunWith(AppRunner::class)
class DashboardTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()



    @Test
    fun dashboardShowsGreetingStatsRecommendedAndRecentItems() {
        val userId = signedInUser(server).id
        online()
        server.store.playsOf(userId).add(mutableMapOf("item_type" to "session", "item_id" to 105, "seconds_meditated" to 60))
        server.store.playsOf(userId).add(mutableMapOf("item_type" to "series", "item_id" to 601, "seconds_meditated" to 0))
        val service = Robolectric.buildService(MiniPlayerService::class.java).create().get()
        val bind = Intent(app, MiniPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, MiniPlayerService::class.java), service.onBind(bind))
        val homeController = launchToHome()
        val home = homeController.get()
        var tab: DashboardFragment? = null
        runMain {
            tab = dashboardOf(home)
            tab != null
        }
        var texts = emptyList<String>()
        val shown = listOf("Welcome, Ann!", "TOTAL SESSIONS", "Hide stats", "Daily tapping cards",
            "Recommended for you", "Intro to Tapping", "Featured for you", "Calm in Three Days", "Deep Sleep", "Favorites", "My progress")
        runMain { texts = screenTexts(drawn(tab!!.requireView())); texts.containsAll(shown) }
        assertTrue(texts.toString(), texts.containsAll(shown))
        // The recommended row leaves out what the user already played.
        val recommended = texts.subList(texts.indexOf("Recommended for you"), texts.indexOf("Featured for you"))
        assertTrue(recommended.toString(), "Deep Sleep" !in recommended)
        // The greeting shows the stand-in's quote of the day, set by the quote request's callback.
        val quotes = listOf("Every breath is a fresh start.", "Calm grows where attention goes.")
        runMain { screenTexts(drawn(tab!!.requireView())).any { it in quotes } }
        // A recent series' tile opens its series screen.
        clickText(tab!!.requireView(), "Calm in Three Days")
        val series = shadowOf(app).nextStartedActivity
        assertEquals(SeriesActivity::class.java.name, series.component?.className)
        assertEquals(601, series.getIntExtra("series_id", 0))
        // A recent session's tile reads the session (fetch-session) and then opens its details.
        clickText(tab!!.requireView(), "Deep Sleep")
        var details: Intent? = null
        runMain { details = shadowOf(app).nextStartedActivity; details != null }
        assertEquals(SessionDetailsActivity::class.java.name, details!!.component?.className)
        assertEquals(105, details!!.getIntExtra("SESSION_ID", 0))
        // Hiding the stats hides them and is remembered in the preferences the next start reads.
        clickText(tab!!.requireView(), "Hide stats")
        runMain { "Show stats" in screenTexts(drawn(tab!!.requireView())) }
        assertTrue("TOTAL SESSIONS" !in screenTexts(drawn(tab!!.requireView())))
        assertEquals(false, tab!!.dashboardViewModel.value.isStatsVisible())
        // The daily inspiration card's call to action opens the inspirations, which stores them; back on the dashboard
        // the card shows today's (the stand-in's first) and its play control plays it in the mini player service.
        clickText(tab!!.requireView(), "See all Daily Inspirations")
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DailyInspirationActivity::class.java.name }
        val list = Robolectric.buildActivity(DailyInspirationActivity::class.java, opened).setup()
        runMain { list.get().inspirationViewModel.fetchStateReadOnly.value.status == Status.SUCCESS }
        list.pause().stop().destroy()
        homeController.pause().resume()
        runMain { "Morning Calm" in screenTexts(drawn(tab!!.requireView())) }
        assertTrue(screenTexts(tab!!.requireView()).toString(), "Morning Calm" in screenTexts(tab!!.requireView()))
        clickText(tab!!.requireView(), "Play")
        runMain { "Pause" in screenTexts(drawn(tab!!.requireView())) }
        assertEquals(MediaFiles.url(server, "daily_inspiration", 801), service.mediaSession!!.player.currentMediaItem?.localConfiguration?.uri.toString())
        service.stopPlayback()
    }

    @Test
    fun aQuoteRequestTheBackendRefusesEndsTheQuotePlaceholderWithAnEmptyQuote() {
        signedInUser(server)
        online()
        val zone = java.util.TimeZone.getDefault()
        // The stand-in refuses a time zone it does not know (422).
        java.util.TimeZone.setDefault(java.util.SimpleTimeZone(0, "Nowhere/Test"))
        try {
            val home = launchToHome().get()
            var tab: DashboardFragment? = null
            runMain {
                tab = dashboardOf(home)
                tab?.dashboardViewModel?.value?.dailyQuote?.value != null
            }
            assertEquals(DailyQuote(), tab!!.dashboardViewModel.value.dailyQuote.value)
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }
}
