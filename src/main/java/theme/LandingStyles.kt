package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography

// The pre-registration landing's colors, brushes and fonts (LandingComposables), taken from the
// app palette and typography.

/** The accent of the headline words and the pager arrows. */
val AccentColor: Color = AppColors.brandSecondary

/** The shade behind the bottom of the landing background, so the buttons stay readable. */
val BottomShadeBrush: Brush = AppColors.overlayGradient

/** The fill of the landing's primary button. */
val ButtonBrush: Brush = AppColors.accentGradient

/** The headline font. */
val PrimaryFontFamily: FontFamily = AppTypography.aliceFontFamily

/** The body font of the landing (headline words, page counter). */
val SecondaryFontFamily: FontFamily = AppTypography.asapFontFamily

/** The "already have an account" prompt under the buttons. */
val PromptTextStyle: TextStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontFamily = AppTypography.asapFontFamily,
)
