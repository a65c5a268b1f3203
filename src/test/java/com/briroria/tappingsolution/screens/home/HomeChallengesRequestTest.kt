/*
 * Leaves a completed-challenges request on the deep-link manager reached through one Home's view
 * model, then starts a second Home. The test checks that the second Home opens the challenges list
 * in completed mode and clears the request. Because the second activity sees flags set through the
 * first, the manager outlives a single activity.
 */
package com.briroria.tappingsolution.screens.home

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner

/** A challenges request left by a deep link (DeeplinkManager) opens Home's challenges list above it in the requested mode, once. */
@RunWith(AppRunner::class)
class HomeChallengesRequestTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()

    @Test
    fun completedChallengesRequestOpensTheCompletedListOnce() {
        val first = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val links = ViewModelProvider(first)[HomeViewModel::class.java].deepLinkManager
        links.isChallengesRequested = true
        links.isCompleted = true
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DashboardDetailsListActivity::class.java.name, opened.component?.className)
        // The screen extra is a JSON-quoted enum name, and IS_IN_PROGRESS false selects completed
        // mode. Defaulting it to true makes a missing extra fail the check.
        assertEquals("\"CHALLENGES_IN_PROGRESS\"", opened.getStringExtra("SEE_ALL_SCREEN"))
        assertFalse(opened.getBooleanExtra("IS_IN_PROGRESS", true))
        // Both flags are reset, so a later Home will not open the list again.
        assertFalse(links.isChallengesRequested || links.isCompleted)
    }
}
