/*
 * Gathers the dashboard's tile and dialog brushes, spacings, text styles, shapes and colour
 * extensions as top-level values, most built from the app's palette and fonts. The tile gradients
 * go through the private two-colour helper. The spacing values hand on to Dimens and the premium
 * banner's padding, so changing those changes the dashboard too. The colour extensions choose by
 * their receiver's isLight flag or hand on its own colours.
 */
package theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography

// The dashboard's styles (DashboardFragment.kt names them; written from its calls, over the
// app's palette and fonts). Each tile and dialog gets its own gradient so they tell apart.
private fun gradient(start: Long, end: Long): Brush = Brush.linearGradient(listOf(Color(start), Color(end)))

/**
 * Brush.linearGradient with no offsets runs from the top-left corner to the bottom-right of the
 * area it fills.
 */
val FavoritesGradient: Brush = gradient(0xFFE07A5F, 0xFFB56576)
val DownloadsGradient: Brush = gradient(0xFF3D405B, 0xFF355070)
val ProgressGradient: Brush = gradient(0xFF81B29A, 0xFF4A7C59)
val SeriesGradient: Brush = gradient(0xFF6D597A, 0xFF355070)
val ChallengesGradient: Brush = gradient(0xFFF2CC8F, 0xFFEAAC8B)
val AudiobooksGradient: Brush = gradient(0xFF118AB2, 0xFF073B4C)
val SupportGradient: Brush = gradient(0xFF06D6A0, 0xFF118AB2)
val ShareGradient: Brush = gradient(0xFFEF476F, 0xFFB56576)
val FacebookGradient: Brush = gradient(0xFF355070, 0xFF2B2D42)
/**
 * This one is the palette's premium gradient, not built by the helper.
 */
val CardDeckDialogGradient: Brush = AppColors.premiumGradient

/**
 * Both hand on other files' values: the 8dp item spacing and the 16dp screen padding.
 */
val ItemSpacing: Dp = Dimens.itemSpacing
val ScreenHorizontalPadding: Dp = screenHorizontalPadding
val SectionVerticalPadding: Dp = 16.dp

val GreetingTextStyle = TextStyle(fontFamily = AppTypography.aliceFontFamily, fontSize = 26.sp)
val QuoteTextStyle = TextStyle(fontFamily = AppTypography.asapFontFamily, fontStyle = FontStyle.Italic, fontSize = 18.sp)
val QuoteAuthorTextStyle = TextStyle(fontFamily = AppTypography.asapFontFamily, fontWeight = FontWeight.Bold, fontSize = 12.sp)
val StatsToggleTextStyle = TextStyle(fontFamily = AppTypography.asapFontFamily, fontWeight = FontWeight.Medium, fontSize = 12.sp)

/**
 * The receiver's shapes are not read, and a new shape is made on each read.
 */
val Shapes.cardShape: Shape get() = RoundedCornerShape(12.dp)
val Shapes.roundButton: Shape get() = CircleShape

val Colors.primaryText: Color get() = if (isLight) AppColors.titleText else AppColors.White
/**
 * The customize pickers' secondaryTextColor reads this, so it follows the same light or dark
 * choice.
 */
val Colors.secondaryText: Color get() = if (isLight) AppColors.subtitleLight else AppColors.subtitleDark
val Colors.statsDivider: Color get() = onBackground
val Colors.statsToggleBackground: Color get() = surface
