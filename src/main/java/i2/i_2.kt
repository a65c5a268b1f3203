package i2

/** The shrinker's name for ui-unit's InlineClassHelper. */
object i_2 {
    /** throwIllegalArgumentException(message). */
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
