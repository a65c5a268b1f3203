/*
 * Reports a segment's progress as an overall position by adding baseTime to the current time.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import app.story.header.ProgressBarSegment

internal class TimeUpdatedForward(
    val source: ProgressBarSegment,
    val baseTime: Long,
    val totalDuration: Long
) : (Long) -> Unit {
    override fun invoke(currentMs: Long) {
        // With baseTime 5000 and currentMs 1200, this reports 6200 against totalDuration.
        source.onTimeUpdated.invoke(baseTime + currentMs, totalDuration)
    }
}
