package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing step the customize screen's picker rows put between their tiles. */
object Spacing {
    val medium: Dp = 12.dp
}

/** The customize pickers' hint text colour. */
val Colors.secondaryTextColor: Color get() = secondaryText

