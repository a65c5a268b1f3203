/*
 * Tests the lists that DetailsListActivity shows when reached from the Library tab or from a
 * hand-built intent. pickCategory opens Home's library tab, taps a title and returns the intent
 * that tap started. open builds the activity, waits until the caller's condition holds on the
 * drawn texts, and returns the activity with those texts. The tests check the collections and
 * sessions listed, the intents their items start, and the view model's ERROR status for an unknown
 * category.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.home.library.LibraryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.launchToHome
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** A category picked in the Library tab lists its collections and sessions from the stand-in's catalog. */
@RunWith(AppRunner::class)
class DetailsListTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()

    /**
     * This is the same lookup as in the other Library tests: a LibraryFragment counts only once
     * its view exists.
     */
    private fun libraryTab(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.fragments?.filterIsInstance<LibraryFragment>()?.firstOrNull()?.takeIf { it.view != null }

    /** The app started as a user does, the Library tab picked and the category [title] tapped: the intent it starts. */
    private fun pickCategory(title: String): Intent {
        val home = launchToHome().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_library
        runMain { libraryTab(home)?.let { title in screenTexts(drawn(it.requireView())) } == true }
        clickText(libraryTab(home)!!.requireView(), title)
        return shadowOf(app).nextStartedActivity
    }

    /**
     * until takes the activity as its receiver, so a condition can read the activity itself, such
     * as its view model, besides the texts.
     */
    private fun open(intent: Intent, until: DetailsListActivity.(List<String>) -> Boolean): Pair<DetailsListActivity, List<String>> {
        assertEquals(DetailsListActivity::class.java.name, intent.component?.className)
        val list = Robolectric.buildActivity(DetailsListActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // texts keeps the strings from the last check that ran, so the returned pair holds the
        // screen as it was when the condition held.
        runMain { texts = screenTexts(drawn(list.window.decorView)); list.until(texts) }
        return list to texts
    }

    @Test
    fun aLibraryCategoryListsItsCollectionsAndSessionsAndOpensThem() {
        signedInUser(server)
        online()
        val (list, texts) = open(pickCategory("GETTING STARTED")) { "Your First Round" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Learn how to tap.", "Collections", "First Steps",
            "Single Sessions", "Intro to Tapping", "Your First Round")))

        // A session opens its details; the collection opens its own list.
        clickText(list.window.decorView, "Intro to Tapping")
        val details = shadowOf(app).nextStartedActivity
        assertEquals(SessionDetailsActivity::class.java.name, details.component?.className)
        // getIntExtra returns the default 0 when the extra is missing, so an absent SESSION_ID
        // fails this check.
        assertEquals(101, details.getIntExtra("SESSION_ID", 0))
        clickText(list.window.decorView, "First Steps")
        // The collection starts another DetailsListActivity, which is opened the same way and
        // waited on until its sessions show.
        val (_, collection) = open(shadowOf(app).nextStartedActivity) { "Your First Round" in it }
        assertTrue(collection.toString(), collection.containsAll(listOf("Your first tapping rounds.", "Intro to Tapping", "Your First Round")))
    }

    /** The foundation's collection in the Library tab opens as its own list. */
    @Test
    fun aFoundationCollectionOpensItsList() {
        signedInUser(server)
        online()
        // A collection title in the library tab is tapped the same way as a category.
        val (_, texts) = open(pickCategory("First Steps")) { "Your First Round" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Your first tapping rounds.", "Intro to Tapping")))
    }

    @Test
    fun aCategoryTheBackendDoesNotKnowEndsInTheErrorState() {
        signedInUser(server)
        online()
        val intent = Intent(app, DetailsListActivity::class.java)
            .putExtra("DESTINATION", DetailsListEnum.CATEGORY_SESSIONS).putExtra("CATEGORY_STR", 99)
        // ViewModelProvider with the same activity returns the same DetailsListViewModel instance,
        // so the condition and the assertions below read one status.
        val (list, texts) = open(intent) { ViewModelProvider(this)[DetailsListViewModel::class.java].status.value == Status.ERROR }
        val viewModel = ViewModelProvider(list)[DetailsListViewModel::class.java]
        assertEquals(Status.ERROR, viewModel.status.value)
        // In the error state the Single Sessions heading is not drawn.
        assertTrue(texts.toString(), "Single Sessions" !in texts)
    }
}
