/*
 * Turns the seconds left until a fixed end time into text by filling the placeholders of a
 * pattern, which is parsed once, lazily, into a set of TimeFormat values. The remaining time is
 * split into a DateTimeField, whose helpers fold larger units into smaller ones when the pattern
 * lacks them. Several cases drop the pattern and fall back to the field's own format.
 */
package formatter

import com.fentavio.peltedor.util.formatter.TimeFormat
import io.format

internal class Countdown(
    val pattern: String?,
    private val endTimeSeconds: Long
) {

    private val formats by lazy { CurrentTimeFormatParser.parse(pattern) }

    /**
     * Replaces each placeholder of the pattern with the time left until endTimeSeconds.
     */
    fun formatRemaining(): String {
        // Current time in whole seconds. Once it reaches endTimeSeconds, the countdown is over and
        // shows all zeros.
        val diff = (System.currentTimeMillis() / 1000).toInt()
        val current = if (diff >= endTimeSeconds) {
            null
        } else {
            val remainingTimeSecond = endTimeSeconds - diff

            // For example, 90,061 seconds left gives 1 day, 1 hour, 1 minute and 1 second.
            val day = remainingTimeSecond / 86_400
            val hour = remainingTimeSecond % 86_400 / 3_600
            val minute = remainingTimeSecond % 3_600 / 60
            val second = remainingTimeSecond % 60

            DateTimeField(day, hour, minute, second)
        }
        val safeDateTime = current ?: DateTimeField(0, 0, 0, 0)
        var raw = pattern ?: return safeDateTime.format()
        val safeSet = formats ?: return safeDateTime.format()
        with(safeDateTime) {
            for (f in safeSet) {
                val f_day = day
                val f_hour = totalHours(safeSet)
                val f_minute = totalMinutes(safeSet)

                raw = when (f) {
                    // A zero day count abandons the pattern, including any replacements already
                    // made, and returns the default text.
                    TimeFormat.DAY -> if (f_day == 0L) {
                        return safeDateTime.format()
                    } else {
                        raw.replace(f.placeholder, "$f_day")
                    }
                    TimeFormat.MINUTE -> {
                        raw.replace(f.placeholder, "$f_minute")
                    }
                    TimeFormat.HOUR -> {
                        // With no day placeholder and under one hour left in total, only minutes
                        // and seconds are returned. For example, 125 seconds gives minute 2 and
                        // second 5.
                        if (TimeFormat.DAY !in safeSet && f_hour == 0L) {
                            return "${minute.format()}:${second.format()}"
                        }
                        raw.replace(f.placeholder, "$f_hour")
                    }
                    TimeFormat.SECOND -> {
                        val f_second = if (TimeFormat.MINUTE in safeSet) {
                            second
                        } else {
                            // Seconds absorb every unit missing from the pattern. With only SECOND
                            // present, 3,725 seconds left is 60*2+5+1*3600, which is 3,725 again.
                            var total = 60 * minute + second
                            if (TimeFormat.HOUR !in safeSet) {
                                total += hour * 60 * 60
                                if (TimeFormat.DAY !in safeSet) {
                                    total += 24 * day * 60 * 60
                                }
                            }
                            total
                        }
                        raw.replace(f.placeholder, "$f_second")
                    }
                    TimeFormat.DAY_HH_MM_SS -> {
                        raw.replace(f.placeholder, "${f_hour.format()}:${minute.format()}:${second.format()}")
                    }
                    TimeFormat.DAY_HH_MM -> {
                        raw.replace(f.placeholder, "${f_hour.format()}:${minute.format()}")
                    }
                    TimeFormat.MINUTE_MM_SS -> {
                        raw.replace(f.placeholder, "${f_minute.format()}:${second.format()}")
                    }
                }
            }
        }
        return raw
    }
}
