/*
 * Composable extension that attaches a navigation-tracking observer to the current lifecycle while
 * in composition. It returns the same controller for chaining.
 */
package com.newrelic.agent.android.instrumentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavHostController

/**
 * Adds New Relic navigation tracking to this [NavHostController].
 */
@Composable
fun NavHostController.withNewRelicNavigationListener(): NavHostController {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    // Keyed on lifecycle and controller: if either changes, the old observer is disposed and
    // removed before a new one is created.
    DisposableEffect(lifecycle, this) {
        val observer = MeasureNavigationObserver(navController = this@withNewRelicNavigationListener)
        lifecycle.addObserver(observer)
        onDispose {
            observer.dispose()
            lifecycle.removeObserver(observer)
        }
    }
    return this
}
