package util

import androidx.core.graphics.ColorUtils

/** Colour helpers of the stories widget's layers. */
internal object QuickTapsListScreen {
    /** The colour with its alpha set to alpha (0..1), e.g. 0.166 gives a faint tint of it. */
    fun applyAlpha(color: Int, alpha: Float): Int = ColorUtils.setAlphaComponent(color, (alpha * 255).toInt())
}
