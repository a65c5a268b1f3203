package f2

import androidx.compose.ui.text.style.TextDecoration

/** The shrinker's name for ui-text's [TextDecoration] and its kept companion constants. */
object k_2 {
    /** TextDecoration.None. */
    @JvmField val b: TextDecoration = TextDecoration.None

    /** TextDecoration.Underline. */
    @JvmField val c: TextDecoration = TextDecoration.Underline
}
