package utils

/** Text helpers for analytics values. */
object StringUtils {
    /**
     * A value as the analytics events show it: words split at underscores, hyphens and spaces,
     * each capitalised ("in_progress" gives "In Progress"); null gives "".
     */
    @JvmStatic
    fun formatForAnalytics(value: String?): String =
        value.orEmpty().split('_', '-', ' ').filter { it.isNotEmpty() }
            .joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercase() } }

    /** [value], or "" for null. */
    @JvmStatic
    fun valueOrEmpty(value: String?): String = value.orEmpty()
}
