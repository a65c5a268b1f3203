/*
 * Helpers for the player's Compose screens, each standing alone with no shared state. Errors go
 * through AppUtils, and the status bar is shown or hidden through the window's insets controller.
 * findTappingPoint picks the current point by timestamp: with points at 0, 10 and 20 seconds and
 * position 15, it returns the 10-second point, and null before the first.
 */
package com.briroria.tappingsolution.utils

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.briroria.tappingsolution.models.meditations.session.TappingPoint

fun showError(context: Context, message: String?) = AppUtils.showError(context, message)

/** Shows or hides the status bar of the screen's window. */
@Composable
fun StatusBarVisibility(visible: Boolean) {
    // When the composition's context is not an Activity, there is no window to change, so it
    // returns without doing anything.
    val activity = LocalContext.current as? Activity ?: return
    // Keyed on visible, so the effect runs again only when the flag changes, not on every
    // recomposition.
    LaunchedEffect(visible) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (visible) controller.show(WindowInsetsCompat.Type.statusBars()) else controller.hide(WindowInsetsCompat.Type.statusBars())
    }
}

/** The last tapping point whose timestamp (seconds) has been reached at [currentPosition]. */
fun findTappingPoint(tappingPointList: List<TappingPoint>, currentPosition: Int): TappingPoint? =
    tappingPointList.filter { it.timestamp <= currentPosition }.maxByOrNull { it.timestamp }

/** A click without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed lets remember keep one interaction source per use across recompositions, since
    // remember may only run inside composition.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}
