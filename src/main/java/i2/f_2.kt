package i2

import androidx.compose.ui.unit.Dp

/** The shrinker's name for ui-unit's [Dp] value class: building one, and its value for Java callers. */
object f_2 {
    /** Dp(value). */
    operator fun invoke(value: Float): Dp = Dp(value)

    /** Dp.value of a boxed Dp. */
    @JvmStatic
    fun value(dp: Any?): Float = (dp as Dp).value

    /** Dp(value), boxed for a Java caller. */
    @JvmStatic
    fun box(value: Float): Any = Dp(value)
}
