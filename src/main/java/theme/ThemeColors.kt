package theme

/** Theme colours shared by the dialogs and sliders, as packed Color values. */
object ThemeColors {
    /** The slider's inactive track and ticks. */
    @JvmField val sliderColor: Long = app.theme.AppColors.SliderInactiveTrack.value.toLong()

    /** The upgrade prompt's call-to-action fill. */
    @JvmField val upgradeBrush: androidx.compose.ui.graphics.Brush = app.theme.AppColors.buttonGradient

    /** The unlock prompt's call-to-action fill. */
    @JvmField val unlockBrush: androidx.compose.ui.graphics.Brush = app.theme.AppColors.accentGradient
}
