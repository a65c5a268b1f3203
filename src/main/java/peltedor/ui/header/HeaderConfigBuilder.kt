package peltedor.ui.header

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * What a story header's settings start from: the title's typeface and size (unit, value), the
 * typeface of interactive layers (null: the default one), the progress bar's colours (filled,
 * then empty), whether the title and close button show, and icons replacing the close and share
 * ones (null: the widget's own).
 */
open class HeaderConfigBuilder {
    internal var titleTypeface: Typeface = Typeface.DEFAULT
    internal var titleTextSize: Pair<Int, Int> = Pair(TypedValue.COMPLEX_UNIT_SP, 16)
    internal var interactiveTypeface: Typeface? = null
    internal var progressBarColor: List<Int> = listOf(Color.WHITE, 0x4DFFFFFF)
    internal var isTitleVisible: Boolean = true
    internal var isCloseButtonVisible: Boolean = true
    internal var closeButtonIcon: Drawable? = null
    internal var shareButtonIcon: Drawable? = null
}
