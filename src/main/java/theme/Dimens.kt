package theme

import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.ShapeDefaults

/** Spacing shared by the card rows. */
object Dimens {
    /** Gap between an item's picture and its text, the 8dp step the cards pad with. */
    val itemSpacing = 8.dp

    /** The challenges tab's side padding, grid gap and bottom padding, in dp (its Java body reads them as floats). */
    @JvmField val horizontalPadding = 16f
    @JvmField val gridSpacing = 12f
    @JvmField val bottomPadding = 24f
}

/** The fully rounded shape of ShapeDefaults, for pills and chips. */
val Shapes.pill: Shape get() = with(ShapeDefaults) { createShapes() }

/** The mini player's surface: the theme's medium rounded shape (written from MiniPlayerKt). */
val Shapes.appSurface: Shape get() = medium
