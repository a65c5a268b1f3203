/*
 * On completion, resets the timer before notifying its onTimeCompleted listener, so the listener
 * sees a reset timer.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ZentaBexProgressTimer

internal class TimeCompletedCallback(private val state: ZentaBexProgressTimer) : () -> Unit {
    override fun invoke() {
        state.reset()
        state.onTimeCompleted.invoke()
    }
}
