package a3

/**
 * The shrinker's name for the Kotlin compiler's data-class hash steps (hashCode's
 * `result = (result + field.hashCode()) * 31`), outlined by R8; compiled hashCode()s call them.
 */
object d_2 {
    /** A Boolean field's step: ([hash] + its hash) × [multiplier]. */
    @JvmStatic
    fun e(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    /** An Int field's step: ([hash] + [value]) × [multiplier]. */
    @JvmStatic
    fun c(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

    /** A Float field's step: ([hash] + its hash) × [multiplier]. */
    @JvmStatic
    fun b(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
