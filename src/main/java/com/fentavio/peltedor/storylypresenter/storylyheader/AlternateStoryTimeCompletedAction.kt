/*
 * Handles a finished story in the alternate header by marking the header as Replay, then
 * forwarding to the group icon's completion callback.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import header.AlternateHeaderView
import app.story.header.PeltedorGroupIcon

internal class AlternateStoryTimeCompletedAction(
    private val headerView: AlternateHeaderView,
    private val state: PeltedorGroupIcon
) : () -> Unit {
    override fun invoke() {
        headerView.playState = PlaybackState.Replay
        state.onTimeCompleted.invoke()
    }
}
