package hashing

/** The shrinker's name for the hash step a Kotlin data class's hashCode takes per field. */
object HashCodes {
    /** (hash + value's hash) * multiplier, as a data class folds in a Long/TextUnit field. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier
}
