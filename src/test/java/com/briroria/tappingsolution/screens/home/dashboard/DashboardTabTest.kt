package com.briroria.tappingsolution.screens.home.dashboard

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.launch.LaunchActivity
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
import start.AppRunner
import testsupport.clickText
import testsupport.online
import testsupport.drawn
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** Job 10: a signed-in user's dashboard tab shows the greeting, stats, recommended and recent items. */
@RunWith(AppRunner::class)
class DashboardTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()



    @Test
    fun dashboardShowsGreetingStatsRecommendedAndRecentItems() {
        val userId = signedInUser(server).id
        online()
        server.store.playsOf(userId).add(mutableMapOf("item_type" to "session", "item_id" to 105, "seconds_meditated" to 60))
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        runMain { launcher.isFinishing }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        var tab: DashboardFragment? = null
        runMain {
            tab = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
                ?.fragments?.filterIsInstance<DashboardFragment>()?.firstOrNull()?.takeIf { it.view != null }
            tab != null
        }
        var texts = emptyList<String>()
        runMain { texts = screenTexts(drawn(tab!!.requireView())); "Deep Sleep" in texts && "Intro to Tapping" in texts }
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome, Ann!", "TOTAL SESSIONS", "Hide stats", "Daily tapping cards",
            "Recommended for you", "Intro to Tapping", "Featured for you", "Deep Sleep", "Favorites", "My progress")))
        // The recommended row leaves out what the user already played.
        val recommended = texts.subList(texts.indexOf("Recommended for you"), texts.indexOf("Featured for you"))
        assertTrue(recommended.toString(), "Deep Sleep" !in recommended)
        // Hiding the stats hides them and is remembered in the preferences the next start reads.
        clickText(tab!!.requireView(), "Hide stats")
        runMain { "Show stats" in screenTexts(drawn(tab!!.requireView())) }
        assertTrue("TOTAL SESSIONS" !in screenTexts(drawn(tab!!.requireView())))
        assertEquals(false, tab!!.dashboardViewModel.value.isStatsVisible())
    }
}
