package strings

/** A title as analytics events carry it: trimmed, "" for null. */
fun String?.sanitize(): String = this.orEmpty().trim()
