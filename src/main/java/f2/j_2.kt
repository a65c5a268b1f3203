package f2

import androidx.compose.ui.text.style.TextAlign

/** The shrinker's name for ui-text's [TextAlign] value class; Java callers build it here. */
object j_2 {
    /** TextAlign(value), boxed for a Java caller (3 = Center, 5 = Start). */
    @JvmStatic @JvmName("a")
    fun a(value: Int): TextAlign? = when (value) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        6 -> TextAlign.End
        else -> TextAlign.Unspecified
    }

    /** TextAlign(value), for Kotlin callers that build it like a constructor. */
    operator fun invoke(value: Int): TextAlign? = a(value)
}
