package com.briroria.tappingsolution.models.series

import com.briroria.tappingsolution.utils.AppUtils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Formats the completion time, or returns an empty string when it is missing or can't be parsed.
 */
fun UserSeriesMedia.formattedDate(): String {
    return try {
        val inputCompletedDate = completedTimeUtc?.let { dateString ->
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
                // Timestamps carry no offset, so they are read as UTC rather than the device's
                // time zone.
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val date = inputFormat.parse(dateString)
            // A null parse result is treated as a failure and also yields the empty string.
            date?.let { AppUtils.formatDate(it) } ?: throw Exception("Invalid date format")
        }

        inputCompletedDate ?: ""
    } catch (e: Exception) {
        ""
    }
}
