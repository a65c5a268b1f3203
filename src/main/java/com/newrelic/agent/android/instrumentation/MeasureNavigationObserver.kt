/*
 * Records a breadcrumb with the route of each destination the controller reaches, but only between
 * resume and pause. onStateChanged adds and removes the listener as the lifecycle moves, and
 * dispose detaches it when the composable leaves.
 */
package com.newrelic.agent.android.instrumentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.newrelic.agent.android.analytics.AnalyticsControllerImpl
import com.newrelic.agent.android.sessionReplay.SessionReplay

/**
 * Records navigation breadcrumbs in New Relic.
 */
internal class MeasureNavigationObserver(
    private val navController: NavController,
): LifecycleEventObserver {

    /**
     * Reads the route from currentDestination, so destinations without a route record nothing.
     * Each routed change also requests a full session replay snapshot.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { controller, _, _ ->
        controller.currentDestination?.route?.let {
            SessionReplay.setTakeFullSnapshot(true)
            val navigationAttribute = mapOf(Pair("event_type", "${"navigation"}"))
            AnalyticsControllerImpl.getInstance().recordBreadcrumb(
                "screen_name: ${it}", navigationAttribute
            )
        }
    }

    /**
     * Called from onDispose, because the observer may be discarded without a pause event.
     */
    fun dispose() {
        navController.removeOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Re-adding on every resume means tracking resumes after the screen becomes visible again.
        if (event == Lifecycle.Event.ON_RESUME) {
            navController.addOnDestinationChangedListener(destinationChangedListener)
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            navController.removeOnDestinationChangedListener(destinationChangedListener)
        }
    }
}
