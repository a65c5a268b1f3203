package com.briroria.tappingsolution.analytics

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.analytics.AmplitudeTracker
import app.analytics.PopupSourceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A paywall's upgrade event reaches Amplitude with the properties the code builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeEventTest {

    @Test
    fun upgradeAfterLockedPlayNamesScreenAndPopupSource() {
        val tracker = AmplitudeTracker(RuntimeEnvironment.getApplication())
        val capture = EventCapture()
        tracker.amplitude.add(capture)

        // A locked session's play button opened the popup; the purchase then succeeds on the paywall.
        PopupSourceStore.popupSource = PopupSource.FROM_PLAY_BUTTON
        tracker.trackUserUpgraded(CurrentScreenEnum.TRIGGERED_FREE_TRIAL_SCREEN, PopupSourceStore.currentSource())

        val event = capture.next("User Upgraded From")!!
        assertEquals("User Upgraded From", event.eventType)
        assertEquals(
            mapOf("Source" to "Triggered Free Trial Screen", "Upgrade Popup Source" to "From Play Button"),
            event.eventProperties,
        )
    }
}
