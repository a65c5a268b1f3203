/*
 * Hosts the experiment's Compose pager in a plain ComponentActivity, with a view model built by
 * hand from the general info repository singleton and the app's analytics manager. The callbacks
 * record their names in viewed, so the order of viewed screens can be checked. The slider is found
 * by walking the view tree to the Compose root and then its semantics tree for a node with
 * SetProgress, and it is set through that action. Example: a slider value of 3 gives a kept rating
 * of 7f and an event Rating of 7.
 */
package com.briroria.tappingsolution.screens.onboarding.landingexperiment

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.briroria.tappingsolution.analytics.EventCapture
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.repositories.GeneralInfoRepositoryImpl
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.runMain
import testsupport.screenTexts

/**
 * The landing experiment (nothing in the app opens it, and it has no activity of its own): its pager
 * in a plain activity, over its view model on the app's general info and tracker. The first step
 * begins tapping; the stress rating's Continue keeps the score (10 minus the slider) and reports it.
 */
@RunWith(AppRunner::class)
class OnboardingExperimentTest {
    @Test
    fun beginTappingThenTheRatingsContinueKeepsTheScore() {
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as MyApp
        val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
        // Built directly, so ratingFlow is read from the very instance the pager uses.
        val model = OnboardingViewModel(FetchGeneralInfoDataUseCase(GeneralInfoRepositoryImpl.getInstance()), app.amplitudeAnalyticsManager)
        val viewed = mutableListOf<String>()
        // A plain activity hosts the pager; setContent replaces its content with it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            OnboardingExperimentPager(
                initialPage = 0, onLogin = {}, onComplete = {},
                onboardingPreRatingViewed = { viewed += "pre-rating" }, onboardingPostRatingViewed = {},
                onboardingVideoViewed = { viewed += "video" }, onboardingVideoScreenDismissed = { _, _ -> },
                onboardingSuccessViewed = {}, preRegistrationScreenViewed = { viewed += "landing" },
                viewModel = model,
            )
        }
        val root = activity.window.decorView
        // runMain runs main-thread work until text is on screen; the assertion then lists what is
        // shown if it never appears.
        fun shows(text: String) {
            runMain { text in screenTexts(root) }
            assertTrue("$text in ${screenTexts(root)}", text in screenTexts(root))
        }
        shows("Feel calmer in a few minutes")
        clickText(root, "Begin tapping")
        shows("How stressed do you feel right now?")
        // Sets the slider to 3 through its semantics action; the kept score becomes 10 − 3 = 7.
        slider(root)!!.config[SemanticsActions.SetProgress].action!!(3f)
        shows("Continue")
        clickText(root, "Continue")
        runMain { "video" in viewed }
        // List equality shows that the landing, pre-rating and video callbacks each fired once, in
        // this order.
        assertEquals(listOf("landing", "pre-rating", "video"), viewed)
        assertEquals(7f, model.ratingFlow.value.initialRating)
        // The event reports the same score as an Int.
        assertEquals(7, capture.next("Onboarding Rating Screen Dismissed")!!.eventProperties!!["Rating"])
    }

    /**
     * Finds the first Compose root in the view tree and searches its unmerged semantics tree;
     * returns null if there is no root or no slider.
     */
    private fun slider(view: View): SemanticsNode? = when (view) {
        is RootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { slider(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Depth-first: returns this node if it carries SetProgress, otherwise the first match among
     * its children.
     */
    private fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.SetProgress) != null) node else node.children.firstNotNullOfOrNull { find(it) }
}
