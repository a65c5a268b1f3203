package utils

/** The string itself, or an empty string for null, as a value an analytics property accepts. */
fun String?.toPropertyValue(): String = this ?: ""
