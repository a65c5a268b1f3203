package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTypography

/** The premium banner's card colour. */
val bannerBackgroundColor: Color = AppColors.premiumBackground

/** The premium banner's text colour. */
val bannerTextColor: Color = AppColors.premiumText

/** The first colour of the premium banner's gradient. */
val gradientStartColor: Color = AppColors.premiumGradientStart

/** The family of body text. */
val bodyFontFamily: FontFamily = AppTypography.asapFontFamily

/** The horizontal margin of a screen's content. */
val screenHorizontalPadding: Dp = 16.dp

/** The margin above a screen's first item. */
val screenTopPadding: Dp = 16.dp
