package app.theme

import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Sizes shared by the card composables. */
object AppDimens {
    /** Card width; with the cards' 0.82 aspect ratio it gives a 200dp height. */
    val cardWidth = 164.dp
    /** A deck card's height in the lists: the card width at the cards' 0.714 ratio (CardScreen's). */
    val cardDeckHeight = 230.dp
}

/** The round ground of the small play icons on cards: the fully rounded ShapeDefaults shape. */
val Shapes.iconShape: Shape get() = with(ShapeDefaults) { createShapes() }
