package androidx.compose.ui.graphics.colorspace

/** The shrinker's name for [ColorSpaces]. */
object d_2 {
    /** ColorSpaces.Srgb, the colour space of the app's packed colours. */
    @JvmField val e: ColorSpace = ColorSpaces.Srgb
}
