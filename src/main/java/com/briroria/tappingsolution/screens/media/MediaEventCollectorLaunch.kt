package com.briroria.tappingsolution.screens.media

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's actions with a [MediaEventCollector] bound to [scope].
 *
 * Called as a LaunchedEffect inside the content of [VideoPlayerActivity].
 */
internal suspend fun mediaEventCollectorLaunch(

    activity: VideoPlayerActivity,
    scope: CoroutineScope
) {
    // A single MediaEventCollector handles every action. The call suspends until the flow ends or
    // the effect is cancelled.
    activity.viewModel.actions
        .collect(
            MediaEventCollector(activity, scope, 1)
        )
}
