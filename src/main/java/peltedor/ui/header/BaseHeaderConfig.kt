/*
 * Copies a HeaderConfigBuilder's title, button, progress-bar and typeface settings into internal
 * mutable fields, which code in the same module can change after construction.
 */
package peltedor.ui.header

import android.graphics.Typeface
import android.graphics.drawable.Drawable

abstract class BaseHeaderConfig(builder: HeaderConfigBuilder) {
    internal var titleTypeface: Typeface = builder.titleTypeface
    internal var titleTextSize: Pair<Int, Int> = builder.titleTextSize
    internal var _interactiveTypeface: Typeface? = builder.interactiveTypeface
    internal var progressBarColor: List<Int> = builder.progressBarColor
    internal var isTitleVisible: Boolean = builder.isTitleVisible
    internal var isCloseButtonVisible: Boolean = builder.isCloseButtonVisible
    internal var closeButtonIcon: Drawable? = builder.closeButtonIcon
    internal var shareButtonIcon: Drawable? = builder.shareButtonIcon

    /**
     * Never null: when the builder left the interactive typeface unset, this falls back to
     * Typeface.DEFAULT, checked on each read.
     */
    internal val interactiveTypeface: Typeface
        get() = _interactiveTypeface ?: Typeface.DEFAULT
}
