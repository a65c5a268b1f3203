/*
 * Relays a completion event by invoking the progress bar segment's onTimeCompleted callback.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import app.story.header.ProgressBarSegment

internal class OnTimeCompletedForward(
    val source: ProgressBarSegment
) : () -> Unit {
    override fun invoke() {
        source.onTimeCompleted.invoke()
    }
}
