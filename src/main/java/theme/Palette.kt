package theme

import app.theme.AppColors

/** The app's fixed brand colours, as packed Color values. */
object Palette {
    /** The brand's primary green. */
    @JvmField val primary: Long = AppColors.selectorColor

    /** The brand's secondary amber. */
    @JvmField val secondary: Long = AppColors.amberGold

    /** The fill of the dialogs' main button. */
    @JvmField val buttonBrush: androidx.compose.ui.graphics.Brush = AppColors.buttonBrush
}
