package androidx.compose.ui.graphics

/** The shrinker's name for ColorKt. */
object f0_2 {
    /** Color(argb): the color of a 0xAARRGGBB value. */
    @JvmStatic @JvmName("d")
    fun d(argb: Long): Color = Color(argb)
}
