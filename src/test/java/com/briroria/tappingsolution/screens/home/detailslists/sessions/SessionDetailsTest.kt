/*
 * Tests SessionDetailsActivity as reached from the Library tab and from a bare SESSION_ID intent.
 * pickInLibrary launches to Home, switches the bottom navigation to the library, taps a title and
 * returns the recorded intent; open checks the intent's target and builds the activity. The tests
 * read the screen through the activity's binding and check favorites and downloads in the
 * BackendServer's store. starOf and playLabel turn the star image and the play text into resource
 * ids for comparison.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions

import android.content.Intent
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.library.LibraryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.launchToHome
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** A session picked in the Library tab opens its details; the star favorites it at the stand-in. */
@RunWith(AppRunner::class)
class SessionDetailsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()

    /**
     * The tab is looked up among the nav host's child fragments; takeIf drops a LibraryFragment
     * whose view does not exist yet, so callers treat it as absent.
     */
    private fun libraryTab(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.fragments?.filterIsInstance<LibraryFragment>()?.firstOrNull()?.takeIf { it.view != null }

    /** The app started as a user does, the Library tab picked and [session] tapped there: the intent it starts. */
    private fun pickInLibrary(session: String): Intent {
        val home = launchToHome().get()
        // Setting selectedItemId acts like tapping the Library item, which swaps the fragment in
        // the nav host.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_library
        runMain { libraryTab(home)?.let { session in screenTexts(drawn(it.requireView())) } == true }
        clickText(libraryTab(home)!!.requireView(), session)
        return shadowOf(app).nextStartedActivity
    }

    private fun open(intent: Intent): SessionDetailsActivity {
        assertEquals(SessionDetailsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SessionDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSessionFromTheLibraryShowsItsDescriptionAndTheStarFavoritesItAtTheBackend() {
        val user = signedInUser(server)
        online()
        val details = open(pickInLibrary("Intro to Tapping"))
        // A non-empty description is taken as the sign that the session has loaded.
        runMain { details.binding.sessionDescriptionText.text.isNotEmpty() }
        assertEquals("Intro to Tapping", details.binding.sessionNameText.text.toString())
        assertEquals("Learn the tapping points and the setup statement.", details.binding.sessionDescriptionText.text.toString())
        assertEquals("Guide One", details.binding.authorNameText.text.toString())
        // The author opens the bio dialog: the catalog author's name, title and bio.
        details.binding.authorImageView.performClick()
        // Reads the latest dialog's texts each time it is called, and gives an empty list while no
        // dialog is up.
        val bio = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { screenTexts(it) }.orEmpty() }
        runMain { "Guide One teaches the tapping points." in bio() }
        assertTrue(bio().toString(), bio().containsAll(listOf("Guide One", "Tapping guide")))
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(R.string.play_now, playLabel(details))

        details.binding.favoriteButtonView.performClick()
        // Both must change: the id must appear in the server's favorites and the star must be
        // drawn from ic_favorite.
        runMain { "session:101" in server.store.favoritesOf(user.id) && starOf(details) == R.drawable.ic_favorite }
        assertTrue(server.store.favoritesOf(user.id).contains("session:101"))
        assertEquals(R.drawable.ic_favorite, starOf(details))

        // A second tap takes the favorite back.
        details.binding.favoriteButtonView.performClick()
        runMain { "session:101" !in server.store.favoritesOf(user.id) && starOf(details) == R.drawable.gradient_favorite_star }
        assertFalse(server.store.favoritesOf(user.id).contains("session:101"))
        assertEquals(R.drawable.gradient_favorite_star, starOf(details))

        // The download button queues the session's files with the system download manager and records it at the backend.
        details.binding.downloadButtonView.performClick()
        runMain { 101 in server.store.downloadsOf(user.id) }
        // requestCount is the number of requests handed to the shadow DownloadManager; any count
        // above zero means the files were queued.
        assertTrue(shadowOf(app.getSystemService(android.app.DownloadManager::class.java)).requestCount > 0)
    }

    /** A premium session for an unpaid user offers the upgrade prompt instead of play; an id of 0 is refused. */
    @Test
    fun aPremiumSessionIsLockedForAnUnpaidUserAndABadIdClosesTheScreen() {
        signedInUser(server)
        online()
        val details = open(Intent(app, SessionDetailsActivity::class.java).putExtra("SESSION_ID", 105))
        // Also waits for upgradeLimit to reach 5, since the prompt checked below is formatted with
        // "5".
        runMain { details.binding.sessionDescriptionText.text.isNotEmpty() && details.viewModel.upgradeLimit.value == 5 }
        assertEquals(R.string.upgrade_to_listen, playLabel(details))
        // Play offers the upgrade prompt, counting the app's sessions (general info's app_sessions_plus: 5 in the catalog).
        details.binding.playButton.performClick()
        val prompt = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { screenTexts(it) }.orEmpty() }
        runMain { details.getString(R.string.upgrade_to_listen_dialog, "5") in prompt() }
        assertTrue(prompt().toString(), details.getString(R.string.upgrade_to_listen_dialog, "5") in prompt())

        val refused = Robolectric.buildActivity(SessionDetailsActivity::class.java,
            Intent(app, SessionDetailsActivity::class.java).putExtra("SESSION_ID", 0)).setup().get()
        // An id of 0 makes the activity finish during setup, which isFinishing shows.
        assertTrue(refused.isFinishing)
    }

    /**
     * Robolectric's drawable shadow keeps the resource id the drawable was created from, which
     * tells which star is shown.
     */
    private fun starOf(details: SessionDetailsActivity) = shadowOf(details.binding.favoriteImage.drawable).createdFromResId

    /**
     * Any text other than play_now maps to upgrade_to_listen, so this only tells those two labels
     * apart.
     */
    private fun playLabel(details: SessionDetailsActivity): Int =
        if (details.binding.playTextView.text == details.getString(R.string.play_now)) R.string.play_now else R.string.upgrade_to_listen
}
