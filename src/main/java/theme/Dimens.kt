package theme

import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.ShapeDefaults

/** Spacing shared by the card rows. */
object Dimens {
    /** Gap between an item's picture and its text, the 8dp step the cards pad with. */
    val itemSpacing = 8.dp
}

/** The fully rounded shape of ShapeDefaults, for pills and chips. */
val Shapes.pill: Shape get() = with(ShapeDefaults) { createShapes() }
