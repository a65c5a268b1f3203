package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The onboarding quiz's colours. */
object AppColors {
    val blue = Color(0xFF3D7DCA)

    /** Text over the quiz's light background; light text in dark mode. */
    @Composable
    fun textColor(): Color = if (isSystemInDarkTheme()) Color.White else app.theme.AppColors.titleText

    /** The landing experiment's first button's fill ([ButtonBrush]). */
    fun buttonGradient(): Brush = ButtonBrush
}

val titleTextColor: Color = app.theme.AppColors.titleText
val bodyTextColor: Color = app.theme.AppColors.bodyText
