package com.briroria.tappingsolution.screens.tutorial

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online
import testsupport.screenTexts
import testsupport.signedInUser

/** Job 6: Settings' "what is tapping" row opens the tutorial's videos from general info; with all but one watched it moves on to the finished screen. */
@RunWith(AppRunner::class)
class TutorialScreenTest {
    private val server = BackendServer.startForApp()

    private fun laidOut(root: View) = root.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun settingsRowOpensTheVideosAndTheLastWatchedOneFinishesTheTutorial() {
        val user = signedInUser(server)
        online()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.settings_button)!!.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        idleMainUntil { settings.adapter.items.isNotEmpty() }
        val row = settings.adapter.items.indexOf(SettingEnum.WHAT_IS_TAPPING)
        list.scrollToPosition(row)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, opened.component!!.className)

        val controller = Robolectric.buildActivity(TutorialActivity::class.java, opened).setup()
        val tutorial = controller.get()
        val root = tutorial.window.decorView
        idleMainUntil { "Your first round" in screenTexts(laidOut(root)) }
        val texts = screenTexts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome", "PART 1", "What is tapping", "Guide Two", "6 min", "PART 3")))

        // The first video is the header; watching the three parts (each a user flag) finishes the tutorial on return.
        val prefs = (RuntimeEnvironment.getApplication() as MyApp).userPreferenceManager
        prefs.sharedPreferences.edit().apply { listOf("1", "2").forEach { putBoolean("${user.id}_$it", true) } }.commit()
        controller.pause().resume()
        assertEquals(null, shadowOf(tutorial).nextStartedActivity)
        prefs.sharedPreferences.edit().putBoolean("${user.id}_3", true).commit()
        controller.pause().resume()
        val finished = shadowOf(tutorial).nextStartedActivity
        assertEquals(FinishedTutorialActivity::class.java.name, finished.component!!.className)
        assertEquals("Settings", finished.getStringExtra("coming_from"))
        assertTrue(prefs.isTutorialCompleted())

        val done = Robolectric.buildActivity(FinishedTutorialActivity::class.java, finished).setup().get()
        assertTrue(screenTexts(done.window.decorView).containsAll(listOf("Congratulations, you completed the tapping basics!", "Done")))
        done.findViewById<View>(R.id.letsGetStartedButton)!!.performClick()
        assertTrue(done.isFinishing)
    }
}
