package extensions

/** The string itself, or an empty string for null, for analytics properties that must not be null. */
fun String?.safeString(): String = this ?: ""
