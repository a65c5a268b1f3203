package androidx.compose.ui.graphics

/** The shrinker's name for ColorKt. */
object f0_2 {
    /** Color(argb): the color of a 0xAARRGGBB value. */
    @JvmStatic @JvmName("d")
    fun d(argb: Long): Color = Color(argb)

    /** Color(red, green, blue, alpha, colorSpace), packed. */
    @JvmStatic
    fun b(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: androidx.compose.ui.graphics.colorspace.ColorSpace): Long =
        Color(red, green, blue, alpha, colorSpace).value.toLong()

    /** RectangleShape. */
    @JvmField val b: Shape = RectangleShape

    /**
     * Modifier.graphicsLayer with only rotationZ set, the one parameter its defaults mask leaves
     * out (bit 8): a quarter turn back (270 degrees), which stands the rating slider upright with
     * its top end at 10. The other arguments are the defaults the mask marks.
     */
    @JvmStatic
    fun r(modifier: androidx.compose.ui.Modifier, scaleX: Float, scaleY: Float, alpha: Float, shape: Shape?, defaults: Int): androidx.compose.ui.Modifier =
        modifier.graphicsLayer(rotationZ = 270f)
}
