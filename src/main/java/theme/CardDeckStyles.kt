package theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.SwitchableColors
import app.theme.ThemeStyles

/** The sizes, colours and shapes the card-deck screens (CardDeckScreenKt) draw with. */
val horizontalScreenPadding = 16.dp
val cardDeckListSpacing = 12.dp
val titleTextColorLight = Color(0xFF1F2A44)
val buttonTextColorLight = Color(0xFF1F2A44)
val buttonTextColorDark = Color.White
val linkedContentBorderColor = Color(0xFFB8C0CC)
/** A deck tile's ground under its white texts, where the deck's picture is missing. */
val cardDeckTileBackground = Color(0xFF24404A)
val cardButtonOverlayBrush = Brush.verticalGradient(listOf(Color.Transparent, Color(0x99000000)))
val Shapes.roundedFull: Shape get() = CircleShape

/** The theme's [SwitchableColors] that AppTheme provides, read by the card-deck screens for isLightTheme. */
object LocalThemeState {
    val current: SwitchableColors
        @Composable @ReadOnlyComposable
        get() = ThemeStyles.typography.current as SwitchableColors
}
