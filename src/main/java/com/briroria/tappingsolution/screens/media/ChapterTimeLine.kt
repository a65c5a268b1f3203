package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.utils.TimeFormatUtils

/**
 * Returns the remaining time string between the given start and end positions.
 */
private fun chapterTimeLine(
    startIndex: Int,
    endIndex: Int,
): String {
    // For example, start 30 and end 90 give 60, formatted without hours.
    val remaining = endIndex - startIndex
    return TimeFormatUtils.formatTime(remaining, shouldHideHours = true)
}
