package theme

import app.theme.AppColors

/** Fixed colours of the palette, as packed values. */
object AppPalette {
    /** The text colour on a light background. */
    @JvmField val lightThemeText: Long = AppColors.titleText.value.toLong()
}
