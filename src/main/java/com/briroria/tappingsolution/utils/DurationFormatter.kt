package com.briroria.tappingsolution.utils

import java.util.Locale

/**
 * Utilities for formatting and parsing durations.
 *
 * All functions are pure (side-effect free).
 */
object DurationFormatter {
    /**
     * Format a duration in whole seconds into MM:SS.
     *
     * Examples:
     * - 0 -> "00:00"
     * - 65 -> "01:05"
     */
    fun formatMinutesSeconds(totalSeconds: Int): String {
        // Minutes are not capped at 59, so 3725 seconds gives "62:05".
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    /**
     * Digits-only -> Int. Returns 0 for an empty string.
     */
    fun parseDigits(input: String): Int =
        if (input.isEmpty()) {
            0
        } else {
            // Every non-digit is stripped, so "1:05" gives 105. Text with no digits, or a number
            // past Int.MAX_VALUE, throws NumberFormatException.
            input.replace("[^0-9]".toRegex(), "").toInt()
        }
}
