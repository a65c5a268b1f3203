package strings

/** The shrinker's name for the StringBuilder steps of a Kotlin data class's toString. */
object StringBuilders {
    /** A StringBuilder holding [parts] in order. */
    @JvmStatic
    fun builder(vararg parts: String): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }

    /** [builder] with [value] and [suffix] appended, as a String. */
    @JvmStatic
    fun finish(value: String, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()
}
