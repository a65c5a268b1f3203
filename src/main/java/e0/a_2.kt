package e0

/** The shrinker's name for a throw helper of foundation-layout (the message of a failed require). */
object a_2 {
    /** Throws IllegalArgumentException(message). */
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
