/*
 * Holds a countdown split into days, hours, minutes and seconds, and renders it whole or as unit
 * totals for a set of placeholders.
 */
package formatter

import com.fentavio.peltedor.util.formatter.TimeFormat
import io.format

internal data class DateTimeField(
    val day: Long,
    val hour: Long,
    val minute: Long,
    val second: Long
) {

    fun format(): String {
        val dayAsString = if (day > 0) "$day/" else ""
        return "$dayAsString${hour.format()}:${minute.format()}:${second.format()}"
    }

    fun totalHours(formats: Set<TimeFormat>): Long {
        return if (TimeFormat.DAY in formats) {
            hour
        } else {
            // Days fold into hours only when the pattern shows no day. For example, 1 day and 2
            // hours gives 26.
            day * 24 + hour
        }
    }

    fun totalMinutes(formats: Set<TimeFormat>): Long {
        return if (TimeFormat.HOUR in formats) {
            minute
        } else {
            val minutes = 60 * hour + minute
            if (TimeFormat.DAY in formats) minutes else day * 24 * 60 + minutes
        }
    }
}
