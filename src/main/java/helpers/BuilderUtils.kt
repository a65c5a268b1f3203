package helpers

/**
 * The shrinker's name for the steps of a compiled data class's hashCode the code calls: each
 * adds one field's hash to the running hash, then multiplies by the factor (31).
 */
object BuilderUtils {
    /** (hash + java.lang.Long.hashCode(value)) * factor */
    @JvmStatic
    fun hashWithLong(hash: Int, factor: Int, value: Long): Int = (hash + value.hashCode()) * factor

    /** (hash + java.lang.Boolean.hashCode(value)) * factor */
    @JvmStatic
    fun hashWithBoolean(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor

    /** (hash + Integer.hashCode(value)) * factor */
    @JvmStatic
    fun hashStep(value: Int, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    /** A data class's toString over its first two Int fields: prefix, first, middle, second, next */
    @JvmStatic
    fun startToString(first: Int, second: Int, prefix: String, middle: String, next: String): StringBuilder =
        StringBuilder(prefix).append(first).append(middle).append(second).append(next)

    /** The end of a data class's toString: the last Long field, the closing text */
    @JvmStatic
    fun endToString(value: Long, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    /** A one-Int data class's toString: prefix, value, suffix */
    @JvmStatic
    fun formatInt(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** remember { MutableInteractionSource() } on an empty slot: a new source, stored in the slot */
    @JvmStatic
    fun createInteractionSource(composer: androidx.compose.runtime.Composer): androidx.compose.foundation.interaction.MutableInteractionSource =
        androidx.compose.foundation.interaction.MutableInteractionSource().also { composer.updateRememberedValue(it) }
}
