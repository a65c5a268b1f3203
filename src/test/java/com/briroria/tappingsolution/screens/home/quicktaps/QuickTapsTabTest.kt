package com.briroria.tappingsolution.screens.home.quicktaps

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import testsupport.clickText
import testsupport.launchToHome
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** A signed-in user's Quick Taps tab shows the stand-in's quick taps and categories. */
@RunWith(AppRunner::class)
class QuickTapsTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()

    private fun quickTapsTab(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.fragments?.filterIsInstance<QuickTapsFragment>()?.firstOrNull()?.takeIf { it.view != null }

    /** The app started as a user does (the launcher routes a signed-in user to Home), then the Quick Taps tab picked. */
    private fun openQuickTaps(until: (List<String>) -> Boolean): QuickTapsFragment {
        val home = launchToHome().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_quick_taps
        runMain { quickTapsTab(home) != null }
        val fragment = quickTapsTab(home)!!
        runMain { until(screenTexts(drawn(fragment.requireView()))) }
        return fragment
    }

    /** Scrolls the featured row (the horizontal list) to its item [index], as a swipe does. */
    private fun scrollFeaturedRow(view: View, index: Int) {
        fun rows(node: SemanticsNode): List<SemanticsNode> = listOfNotNull(node.takeIf {
            SemanticsProperties.HorizontalScrollAxisRange in it.config && SemanticsActions.ScrollToIndex in it.config
        }) + node.children.flatMap { rows(it) }
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        val row = roots(view).flatMap { rows(it.semanticsOwner.unmergedRootSemanticsNode) }.first()
        row.config[SemanticsActions.ScrollToIndex].action!!(index)
    }

    /** Header, featured quick taps with their badges (free ones FREE, the new one NEW), categories; a locked one asks to upgrade. */
    @Test
    fun quickTapsShowFeaturedAndCategoriesAndLockPremiumOnes() {
        signedInUser(server)
        online()
        val fragment = openQuickTaps { "Evening Calm" in it && "ENERGY" in it && "Short tapping for right now" in it }
        val before = screenTexts(fragment.requireView())
        scrollFeaturedRow(fragment.requireView(), 3)
        runMain { "Focus Reset" in screenTexts(drawn(fragment.requireView())) }
        val texts = (before + screenTexts(fragment.requireView())).distinct()
        assertTrue(texts.toString(), texts.containsAll(listOf("Short tapping for right now", "Featured", "Morning Energy", "Evening Calm",
            "Confidence Boost", "Focus Reset", "Quick Taps by Category", "ENERGY", "FOCUS")))
        // Free: Morning Energy, Evening Calm (each a FREE badge); new: Confidence Boost (premium).
        assertEquals(before.toString(), 2, before.count { it == "FREE" })
        assertTrue(texts.toString(), "new badge" in texts)

        clickText(fragment.requireView(), "Confidence Boost")
        val prompt = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { screenTexts(it) }.orEmpty() }
        runMain { prompt().isNotEmpty() }
        // The count is the app's sessions (general info's app_sessions_plus: the stand-in's catalog has 5).
        assertTrue(prompt().toString(), "Upgrade to unlock 5 and more." in prompt())
        // A new user may still start the free trial (the store's answer comes in the background): the prompt's button opens that offer.
        runMain { "Start your free trial" in prompt() }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Start your free trial")
        var started: android.content.Intent? = null
        runMain { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(TriggeredFreeTrialUpgradeActivity::class.java.name, started?.component?.className)
    }
}
