/*
 * Tests the lists that DashboardDetailsListActivity shows for the dashboard's shortcut tiles. Each
 * test seeds the BackendServer's store for a signed-in user (favorites, plays, progress or
 * challenges) and taps a tile on a DashboardFragment inside HomeActivity. It then builds the list
 * activity by hand from the intent Robolectric recorded. Screen checks go through texts, which
 * draws the window before collecting its strings. Dialogs are reached through ShadowDialog's
 * latest dialog.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Intent
import app.offlinedialog.OfflineMessageDialog
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import start.AppRunner
import testsupport.dashboardOf
import testsupport.clickText
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** The dashboard's "see all" lists, opened from the dashboard's shortcut tiles. */
@RunWith(AppRunner::class)
class DashboardDetailsListTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()

    /**
     * The tab is captured in a var from inside the runMain condition, which is true only once
     * dashboardOf finds the fragment, so the !! below relies on that condition having held.
     */
    private fun dashboard(): DashboardFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        var tab: DashboardFragment? = null
        runMain {
            tab = dashboardOf(home)
            tab != null
        }
        return tab!!
    }

    /** Taps a dashboard shortcut and builds the list activity it starts. */
    private fun openList(shortcut: String): DashboardDetailsListActivity {
        val tab = dashboard()
        runMain { shortcut in screenTexts(drawn(tab.requireView())) }
        clickText(tab.requireView(), shortcut)
        // Robolectric records started activities instead of launching them, so nextStartedActivity
        // takes the intent the tap produced, and that intent is built and set up here.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DashboardDetailsListActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(DashboardDetailsListActivity::class.java, intent).setup().get()
    }

    private fun texts(activity: DashboardDetailsListActivity) = screenTexts(drawn(activity.window.decorView))

    @Test
    fun favoritesListShowsTheStoredFavoritesAndRemovesOne() {
        val userId = signedInUser(server).id
        online()
        // Seeded before the list opens, so the list's load from the backend already sees this
        // favorite.
        server.store.favoritesOf(userId).add("session:105")
        val list = openList("Favorites")
        runMain { "Deep Sleep" in texts(list) }
        assertTrue(texts(list).toString(), "Favorites" in texts(list))
        // Tapping the item asks, and removing it unfavourites it at the backend and empties the list.
        clickText(list.window.decorView, "Deep Sleep")
        // While no dialog exists, getLatestDialog gives null, so the let yields null and the
        // comparison with true keeps the condition false instead of throwing.
        runMain { ShadowDialog.getLatestDialog()?.let { "Remove" in screenTexts(it.window!!.decorView) } == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Remove")
        runMain { "No favorites yet" in texts(list) }
        assertTrue(texts(list).toString(), "No favorites yet" in texts(list))
        assertTrue(server.store.favoritesOf(userId).isEmpty())
        // The empty screen's button leads to the library tab of home.
        clickText(list.window.decorView, "Explore the library")
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        // The home intent names its first tab through the INITIAL_TAB string extra.
        assertEquals("LIBRARY", home.getStringExtra("INITIAL_TAB"))
    }

    @Test
    fun historyListShowsThePlaysByDay() {
        val userId = signedInUser(server).id
        online()
        // A play record in the shape the backend keeps: item type and id, seconds meditated and a
        // timestamp. The history list is expected to show the session's title for it.
        server.store.playsOf(userId).add(mutableMapOf("item_type" to "session", "item_id" to 105, "seconds_meditated" to 60, "timestamp" to 1765756800L))
        val list = openList("My progress")
        runMain { "Deep Sleep" in texts(list) }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("My History", "Deep Sleep")))
    }

    @Test
    fun seriesInProgressListRemovesASeries() {
        val userId = signedInUser(server).id
        online()
        // A completed play of session 102 is what puts "Calm in Three Days" in the series list
        // here.
        server.store.playsOf(userId).add(mutableMapOf("item_type" to "session", "item_id" to 102, "seconds_meditated" to 60, "session_completed" to true))
        val list = openList("Series in progress")
        runMain { "Calm in Three Days" in texts(list) }
        clickText(list.window.decorView, "Calm in Three Days")
        runMain { ShadowDialog.getLatestDialog()?.let { "OK" in screenTexts(it.window!!.decorView) } == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        runMain { "No series in progress" in texts(list) }
        assertTrue(texts(list).toString(), "No series in progress" in texts(list))
        // After the removal, the store holds a "series_from:601" progress entry, and that entry is
        // what this asserts, not an empty store.
        assertTrue(server.store.progressOf(userId).containsKey("series_from:601"))
    }

    @Test
    fun audiobooksAndChallengesListsShowWhatIsStarted() {
        val userId = signedInUser(server).id
        online()
        // Audiobook progress of 300 book seconds at session 7011 is listed as in progress; compare
        // 1800 at 7013 in the finished case below.
        server.store.progressOf(userId)["audiobook:701"] = mutableMapOf<String, Any>("book_sec" to 300, "last_session" to 7011, "session_sec" to 300)
        // Only challenge 402 is joined, with no sessions completed, so the list must show its
        // title and leave out "7-Day Calm".
        server.store.challengesOf(userId)[402] = mutableMapOf<String, Any>("completed_session_ids" to arrayListOf<Int>(), "joined_at" to "2026-12-14T08:00:00Z")
        val books = openList("Audiobooks in progress")
        runMain { "The Calm Book" in texts(books) }
        assertTrue(texts(books).toString(), "The Calm Book" in texts(books))
        val challenges = openList("Challenges in progress")
        runMain { "3-Day Sleep Reset" in texts(challenges) }
        assertTrue(texts(challenges).toString(), "3-Day Sleep Reset" in texts(challenges) && "7-Day Calm" !in texts(challenges))
    }

    @Test
    fun aFinishedAudiobookIsNotInProgress() {
        val userId = signedInUser(server).id
        online()
        // With book_sec 1800 and last_session 7013, the book is left out of the in-progress list
        // and shown only under Completed.
        server.store.progressOf(userId)["audiobook:701"] = mutableMapOf<String, Any>("book_sec" to 1800, "last_session" to 7013, "session_sec" to 300)
        val books = openList("Audiobooks in progress")
        runMain { "No audiobooks in progress" in texts(books) }
        assertTrue(texts(books).toString(), "The Calm Book" !in texts(books))
        clickText(books.window.decorView, "Completed")
        runMain { "The Calm Book" in texts(books) }
        assertTrue(texts(books).toString(), "The Calm Book" in texts(books))
    }

    @Test
    fun offlineDialogGoesToTheDownloadsList() {
        // There is no online() here: the dialog is shown by hand, so only its button, the intent
        // it starts and the dialog closing are checked.
        signedInUser(server)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        OfflineMessageDialog().show(home.supportFragmentManager, null)
        runMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.offline_dialog_go_to_downloads_button)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DashboardDetailsListActivity::class.java.name, intent.component?.className)
        // The SEE_ALL_SCREEN extra carries the screen name wrapped in double quotes, so the
        // expected value includes them.
        assertEquals("\"DOWNLOADS\"", intent.getStringExtra("SEE_ALL_SCREEN"))
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        // A free user's downloads list offers the upgrade.
        Robolectric.buildActivity(DashboardDetailsListActivity::class.java, intent).setup().get().let { downloads -> runMain { "Upgrade" in texts(downloads) }; assertTrue(texts(downloads).toString(), "Upgrade" in texts(downloads)) }
    }
}
