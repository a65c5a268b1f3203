package textstyle

import androidx.compose.ui.text.style.TextAlign

/** ui-text's [TextAlign] value class, built from its value the way Kotlin callers write it. */
object TextAlignment {
    /** TextAlign(value) (3 = Center, 5 = Start). */
    operator fun invoke(value: Int): TextAlign? = f2.j_2.a(value)
}
