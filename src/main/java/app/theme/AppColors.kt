/*
 * Holds the app's colours in two forms: Compose Color and Brush values read by Kotlin drawing
 * code, and @JvmField Longs that Java reads as static fields. Properties are set in declaration
 * order when the object is first touched, so the Brush aliases near the end reuse the instances
 * made above them instead of building new ones.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * The app's palette. Colors read by Kotlin code are [Color]s; the ones the Java theme classes read
 * as static fields are packed color values (Color(...).value as a Long).
 */
object AppColors {
    /**
     * Color(argb) reads the Long as 0xAARRGGBB in sRGB, but .value is Compose's own packed ULong,
     * not that same number, so a reader must turn it back into a Color rather than use it as an
     * ARGB int. toLong keeps all 64 bits, so a value above Long.MAX_VALUE comes out negative.
     */
    private fun packed(argb: Long): Long = Color(argb).value.toLong()

    // Brand and material roles
    val brandPrimary = Color(0xFF2E6F62)
    val brandSecondary = Color(0xFFF2A541)
    val tertiaryAccent = Color(0xFFB9E4DA)
    val errorColor = Color(0xFFE5484D)
    val lightBackground = Color(0xFFF7F5F0)
    val lightOnBackground = Color(0xFF1B1F24)
    val lightPrimaryContainer = Color(0xFFD3EDE6)
    val lightSecondaryContainer = Color(0xFFFCE6C4)
    val lightSurfaceVariant = Color(0xFFE7E4DC)
    val lightOnSurfaceVariant = Color(0xFF48504D)
    val lightSurfaceContainer = Color(0xFFEFECE5)
    val lightOutline = Color(0xFF7A827F)
    val lightOutlineVariant = Color(0xFFC9CECB)
    val darkBackground = Color(0xFF0F1A24)
    val darkPrimary = Color(0xFF3C8C7B) // dark scheme primary: the ground of white (onPrimary) button labels, and accent text on the dark ground
    val darkPrimaryContainer = Color(0xFF24404A)
    val darkSecondaryContainer = Color(0xFF5C4320)
    val darkSurfaceVariant = Color(0xFF1E2C38)
    val darkOnSurfaceVariant = Color(0xFFC3CCD4)
    val darkSurfaceContainer = Color(0xFF172430)
    val darkSurfaceContainerLow = Color(0xFF13202B)
    val darkOutline = Color(0xFF5E6E7A)
    val darkDisabledContent = Color(0xFF6B7780)

    // Named colors
    val White = Color.White
    /**
     * This has the same ARGB as brandPrimary, as do buttonColor, selectedBackground and
     * tooltipEmphasisColor, yet each is its own property: changing one leaves the others as they
     * are.
     */
    val Primary = Color(0xFF2E6F62)
    val Accent = Color(0xFFF2A541)
    val Zinc = Color(0xFF71717A)
    val Zinc950 = Color(0xFF09090B)
    val BackgroundBlueDark = Color(0xFF0B1622)
    /**
     * Alpha 0x4D is 77 of 255, so this is white at about 30% opacity; by the same reading,
     * textShadow's 0x66 gives black at 40%.
     */
    val SliderInactiveTrack = Color(0x4DFFFFFF)
    val TimeDisplayText = Color(0xFFE6E9EC)
    val success = Color(0xFF3FB27F)
    val tint = Color(0xFF9AA5AE)
    val textShadow = Color(0x66000000)
    val linkColor = Color(0xFF4DA3FF)
    val tooltipTextColor = Color(0xFF1B1F24)
    val tooltipEmphasisColor = Color(0xFF2E6F62)
    val cardTextColor = Color.White
    val titleText = Color(0xFF1B1F24)
    val subtitleLight = Color(0xFF5F6B73)
    val subtitleDark = Color(0xFFB7C1C9)
    val captionText = Color(0xFF8A949C)
    val bodyText = Color(0xFF3A434A)
    val disabledText = Color(0xFF9AA1A6)
    val buttonTextColor = Color.White
    val buttonColor = Color(0xFF2E6F62)
    val selectedBackground = Color(0xFF2E6F62)
    val unselectedBackground = Color(0xFF24313C)
    val dropdownBackground = Color(0xFF1E2C38)
    val foundationBackground = Color(0xFF13202B)
    val indicatorBackgroundDark = Color(0xFF2A3944)
    /**
     * It is typed as Brush, so it can be passed wherever the gradient brushes are.
     */
    val clearAllButtonBackground: Brush = SolidColor(Color(0xFF24313C))
    val badgeBackground = Color(0xFFF2A541)
    val premiumBackground = Color(0xFF1E2C38)
    val premiumGradientStart = Color(0xFFF2A541)
    val premiumText = Color.White

    // Gradients
    val premiumGradient: Brush = Brush.verticalGradient(listOf(Color(0xFF24404A), Color(0xFF0F1A24)))
    val accentGradient: Brush = Brush.horizontalGradient(listOf(Color(0xFFF2A541), Color(0xFFE07A3F)))
    val overlayGradient: Brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black))
    val thumbGradient: Brush = Brush.horizontalGradient(listOf(Color(0xFF7FD1BE), Color(0xFF2E6F62)))
    val buttonGradient: Brush = Brush.horizontalGradient(listOf(Color(0xFF3C8C7B), Color(0xFF2E6F62)))
    /**
     * Runs from fully transparent to 0xCC (204 of 255, 80%) black; a vertical gradient with
     * default bounds spans the drawn height, so the top stays clear and the bottom darkens.
     */
    @JvmField val cardBrush: Brush = Brush.verticalGradient(listOf(Color(0x00000000), Color(0xCC000000)))
    /**
     * This and the aliases below point at an already built Brush, so each must stay after its
     * source: moved above it, the source would still be null while the object initialises and the
     * alias would hold null.
     */
    @JvmField val badgeBrush: Brush = accentGradient
    /**
     * Both stops are the same colour, so it paints a flat fill like unselectedBackground while
     * still being a gradient Brush.
     */
    @JvmField val cancelButtonFill: Brush = Brush.horizontalGradient(listOf(Color(0xFF24313C), Color(0xFF24313C)))
    @JvmField val confirmButtonFill: Brush = buttonGradient
    @JvmField val cancelButtonBrush: Brush = cancelButtonFill
    @JvmField val confirmButtonBrush: Brush = confirmButtonFill
    @JvmField val rateButtonBrush: Brush = confirmButtonFill
    @JvmField val dialogBrush: Brush = Brush.verticalGradient(listOf(Color(0xFF1E2C38), Color(0xFF0F1A24)))
    @JvmField val buttonBrush: Brush = confirmButtonFill

    // Packed values for the Java theme classes
    @JvmField val brightYellow: Long = packed(0xFFFFD84D)
    @JvmField val neonYellow: Long = packed(0xFFE8FF59)
    @JvmField val daylightMistBlue: Long = packed(0xFF4A6C8C)
    @JvmField val coolGray: Long = packed(0xFFB7C1C9)
    @JvmField val peachWhite: Long = packed(0xFFFFF3EA)
    @JvmField val pine: Long = packed(0xFF1F4F45)
    @JvmField val amberGold: Long = packed(0xFFF2A541)
    @JvmField val lightSecondary: Long = packed(0xFFC4781E)
    @JvmField val muteGray: Long = packed(0xFF8A949C)
    @JvmField val secondaryTone: Long = packed(0xFF5F6B73)
    @JvmField val black: Long = packed(0xFF000000)
    @JvmField val transparent: Long = packed(0x00000000)
    @JvmField val vibrantRed: Long = packed(0xFFE5484D)
    @JvmField val textColor: Long = packed(0xFFFFFFFF)
    @JvmField val buttonText: Long = packed(0xFFFFFFFF)
    @JvmField val selectorColor: Long = packed(0xFF2E6F62)
    @JvmField val secondarySelectorColor: Long = packed(0xFF24404A)
    @JvmField val tertiarySelectorColor: Long = packed(0xFF7FD1BE)
    @JvmField val selectedTextColor: Long = packed(0xFFFFFFFF)
    @JvmField val mutedText: Long = packed(0xFF9AA1A6)
    @JvmField val lightText: Long = packed(0xFFE6E9EC)
    @JvmField val bannerBackground: Long = packed(0xFF1E2C38)
}
