/*
 * Handles a finished story in the default header by marking the header as Replay, then forwarding
 * to the group icon's completion callback.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import app.story.header.DefaultHeaderView
import app.story.header.PeltedorGroupIcon

internal class StoryTimeCompletedAction(
    private val headerView: DefaultHeaderView,
    private val state: PeltedorGroupIcon
) : () -> Unit {
    override fun invoke() {
        headerView.playState = PlaybackState.Replay
        state.onTimeCompleted.invoke()
    }
}
