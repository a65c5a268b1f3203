/*
 * Walks the tutorial from Settings and from the welcome video screen. openTutorial goes launch,
 * Home, Settings, tutorial row, and checks each hop by the intent the previous activity started.
 * It returns the controller so a test can pause and resume the screen. Watched parts are per-user
 * boolean preferences keyed "<user id>_<part>". Tests set these directly or let playback set them,
 * and the screens check them to decide whether to open FinishedTutorialActivity with coming_from
 * "Settings".
 */
package com.briroria.tappingsolution.screens.tutorial

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoPlayerFragment
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendServer
import standin.backend.MediaFiles
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.launchToHome
import testsupport.online
import testsupport.playUntil
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** Settings' "what is tapping" row opens the tutorial's videos from general info; a row plays its video; with all but one watched it moves on to the finished screen. */
@RunWith(AppRunner::class)
class TutorialScreenTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own backend.
     */
    private val server = BackendServer.startForApp()

    /**
     * Measures and lays out the view at 1080 by 4000 pixels so the RecyclerView binds rows far
     * down the list and their texts can be read; returns the same view.
     */
    private fun laidOut(root: View) = root.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /** Launch → Home → Settings → "What is tapping": the tutorial screen as the user opens it. */
    private fun openTutorial(): ActivityController<TutorialActivity> {
        val home = launchToHome().get()
        // Home starts Settings rather than building it, so the next line builds Settings from the
        // intent Home started.
        home.findViewById<View>(R.id.settings_button)!!.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        // Adapter items arrive after setup; calling indexOf before this wait could return -1.
        idleMainUntil { settings.adapter.items.isNotEmpty() }
        val row = settings.adapter.items.indexOf(SettingEnum.WHAT_IS_TAPPING)
        list.scrollToPosition(row)
        // Lays out the list after scrolling so the target row is bound; otherwise
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, opened.component!!.className)

        // Returns the controller, not the activity, so callers can drive the lifecycle.
        return Robolectric.buildActivity(TutorialActivity::class.java, opened).setup()
    }

    @Test
    fun settingsRowOpensTheVideosAndTheLastWatchedOneFinishesTheTutorial() {
        val user = signedInUser(server)
        online()
        val controller = openTutorial()
        val tutorial = controller.get()
        val root = tutorial.window.decorView
        // Waits for "Your first round", which only appears once the content has loaded and the
        // rows are bound at the laid-out size.
        idleMainUntil { "Your first round" in screenTexts(laidOut(root)) }
        val texts = screenTexts(root)
        // The texts list is the message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome", "PART 1", "What is tapping", "Guide Two", "6 min", "PART 3")))

        // The first video is the header; watching the three parts (each a user flag) finishes the tutorial on return.
        val prefs = (RuntimeEnvironment.getApplication() as MyApp).userPreferenceManager
        // Marks parts 1 and 2 watched under user-id-prefixed keys. commit writes synchronously, so
        // the resume below already sees them.
        prefs.sharedPreferences.edit().apply { listOf("1", "2").forEach { putBoolean("${user.id}_$it", true) } }.commit()
        // Pausing and resuming makes the screen check the flags again; with part 3 unwatched it
        // starts nothing.
        controller.pause().resume()
        assertEquals(null, shadowOf(tutorial).nextStartedActivity)
        prefs.sharedPreferences.edit().putBoolean("${user.id}_3", true).commit()
        // With all three flags set, this resume starts the finished screen and marks the tutorial
        // completed.
        controller.pause().resume()
        val finished = shadowOf(tutorial).nextStartedActivity
        assertEquals(FinishedTutorialActivity::class.java.name, finished.component!!.className)
        assertEquals("Settings", finished.getStringExtra("coming_from"))
        assertTrue(prefs.isTutorialCompleted())

        val done = Robolectric.buildActivity(FinishedTutorialActivity::class.java, finished).setup().get()
        assertTrue(screenTexts(done.window.decorView).containsAll(listOf("Congratulations, you completed the tapping basics!", "Done")))
        done.findViewById<View>(R.id.letsGetStartedButton)!!.performClick()
        // The button finishes the finished screen.
        assertTrue(done.isFinishing)
    }

    /** A video row plays that video, served by the stand-in, in the welcome video screen; played to its end it is flagged watched and the next part follows. */
    @Test
    fun aVideoRowPlaysItsServedVideoAndFlagsItWatched() {
        val user = signedInUser(server)
        online()
        val tutorial = openTutorial().get()
        val list = tutorial.findViewById<RecyclerView>(R.id.meditationsRecyclerView)!!
        idleMainUntil { "Your first round" in screenTexts(laidOut(tutorial.window.decorView)) }
        // Clicking adapter position 2 opens selected_video_position 1, as checked below.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val opened = shadowOf(tutorial).nextStartedActivity
        assertEquals(WelcomeVideoActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("selected_video_position", -1))

        val video = Robolectric.buildActivity(WelcomeVideoActivity::class.java, opened).setup().get()
        // Re-reads the fragment on each call, because the player fragment is replaced when the
        // next part starts.
        fun shown() = video.supportFragmentManager.findFragmentById(R.id.fragmentFrameLayout) as? WelcomeVideoPlayerFragment
        idleMainUntil { shown()?.view != null }
        val first = shown()!!
        // The player's media item URI must equal the backend's URL for welcome part 1.
        assertEquals(MediaFiles.url(server, "welcome", 1), first.binding.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Part 2:\nHow to tap", first.binding.nextVideoTextView.text.toString())

        val prefs = (RuntimeEnvironment.getApplication() as MyApp).userPreferenceManager
        // Plays until part 1's flag is set; the next line then checks the raw preference key.
        playUntil { prefs.getUserFlag("1") }
        assertTrue(prefs.sharedPreferences.getBoolean("${user.id}_1", false))
        assertEquals(View.VISIBLE, first.binding.finishedVideoConstraintLayout.visibility)
        // The up-next countdown runs out and part 2 plays.
        playUntil { shown() !== first && shown()?.view != null }
        assertEquals(MediaFiles.url(server, "welcome", 2), shown()!!.binding.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** The last part played to its end, with the other parts watched, completes the tutorial through the video screen. */
    @Test
    fun theLastVideoWatchedOpensTheFinishedScreen() {
        val user = signedInUser(server)
        online()
        val prefs = (RuntimeEnvironment.getApplication() as MyApp).userPreferenceManager
        // Parts 1 and 2 are already watched, so playing position 3 to its end should complete the
        // tutorial.
        prefs.sharedPreferences.edit().putBoolean("${user.id}_1", true).putBoolean("${user.id}_2", true).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), WelcomeVideoActivity::class.java)
            .putExtra("coming_from", "Settings").putExtra("selected_video_position", 3)
        val video = Robolectric.buildActivity(WelcomeVideoActivity::class.java, intent).setup().get()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is captured on the pass
        // where it first appears.
        playUntil { started = shadowOf(video).nextStartedActivity; started != null }
        assertEquals(FinishedTutorialActivity::class.java.name, started!!.component!!.className)
        assertEquals("Settings", started!!.getStringExtra("coming_from"))
        // The video screen's end-of-playback handling sets part 3's flag, marks the tutorial
        // complete and finishes the screen.
        assertTrue(prefs.getUserFlag("3") && prefs.isTutorialCompleted() && video.isFinishing)
    }

    /** Back on the first video shown leaves the video screen rather than popping that video to a blank screen. */
    @Test
    fun backOnTheFirstVideoLeavesTheVideoScreen() {
        signedInUser(server)
        online()
        val intent = Intent(RuntimeEnvironment.getApplication(), WelcomeVideoActivity::class.java)
            .putExtra("coming_from", "Settings").putExtra("selected_video_position", 1)
        val video = Robolectric.buildActivity(WelcomeVideoActivity::class.java, intent).setup().get()
        idleMainUntil { (video.supportFragmentManager.findFragmentById(R.id.fragmentFrameLayout) as? WelcomeVideoPlayerFragment)?.view != null }
        // Goes through the back-pressed dispatcher, the same path a system back press takes.
        video.onBackPressedDispatcher.onBackPressed()
        assertTrue(video.isFinishing)
    }
}
