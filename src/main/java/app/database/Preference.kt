/*
 * Pairs a string key with a nullable Long value.
 */
package app.database

data class Preference(
    val key: String,
    val value: Long?
)
