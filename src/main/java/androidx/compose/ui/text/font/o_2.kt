package androidx.compose.ui.text.font

/** The shrinker's name for FontStyle. */
object o_2 {
    /** FontStyle.Italic (boxed, as text styles take it). */
    @JvmStatic @JvmName("a")
    fun a(): FontStyle? = FontStyle.Italic

    /** FontStyle(value): 0 = Normal, 1 = Italic. */
    operator fun invoke(value: Int): FontStyle = FontStyle(value)
}
