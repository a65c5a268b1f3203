package vk

import androidx.compose.ui.graphics.Brush
import app.theme.AppColors

/** The shrinker's name for the app theme's brushes: [p0] the fill of the app's buttons and text links. */
object a_2 {
    @JvmField val p0: Brush = AppColors.buttonGradient
}
