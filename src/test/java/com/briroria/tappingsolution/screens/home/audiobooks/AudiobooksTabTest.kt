/*
 * Signs a user in, brings the app up to Home and switches the bottom navigation to the audiobooks
 * tab. The test waits until that tab's fragment shows the server's book title. Clicking the title
 * must start the chapters screen with the book passed whole as a serializable extra under
 * audiobook_key.
 */
package com.briroria.tappingsolution.screens.home.audiobooks

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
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

/** Home's Audiobooks tab lists the stand-in's audiobooks; a tapped book opens its chapters. */
@RunWith(AppRunner::class)
class AudiobooksTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()

    @Test
    fun audiobooksTabListsBooksAndOpensChapters() {
        signedInUser(server)
        online()
        val home = launchToHome().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_audiobooks
        // The fragment is looked up afresh on each call, because it and its view exist only after
        // navigation ends and are null before.
        fun tab() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<AudiobooksFragment>()?.firstOrNull()?.view
        // drawn lays the view out before its texts are read, and the wait ends once the title
        // shows.
        runMain { tab()?.let { "The Calm Book" in screenTexts(drawn(it)) } == true }
        clickText(tab()!!, "The Calm Book")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AudiobookChaptersActivity::class.java.name, opened.component!!.className)
        // The book travels whole in the extra, so its id can be read back directly from the
        // intent.
        assertEquals(701, (opened.getSerializableExtra("audiobook_key") as TappingSubCategory).subcategoryId)
    }
}
