/*
 * Turns timer ticks into seek-bar progress and reports of total elapsed time, ignoring ticks while
 * the timer is paused.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ZentaBexProgressTimer

internal class TimeUpdatedCallback(private val state: ZentaBexProgressTimer) : (Long) -> Unit {
    override fun invoke(timerValue: Long) {
        if (!state.paused) {
            // Example: with elapsed 2000, tick 1000, duration 6000 and max 100, progress is 3000 /
            // 6000 × 100 = 50.
            state.getProgressBar().progress = (
                timerValue
                    .let { state.elapsedTime * 1f + it }
                    .let { it / state.durationMs.toFloat() }
                    .let { state.getProgressBar().max * it }
                ).toInt()
            state.onTimeUpdated.invoke(timerValue + state.elapsedTime, state.durationMs)
        }
    }
}
