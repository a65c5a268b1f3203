package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** foundation-layout's Arrangement for the Java composables; spaces are in dp. */
object Arrangements {
    /** Arrangement.Top, a Column's default. */
    @JvmField val columnArrangement: Arrangement.Vertical = Arrangement.Top
    /** Arrangement.Start, a Row's default. */
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start

    /** Arrangement.spacedBy(space). */
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    /** Arrangement.spacedBy(space). */
    @JvmStatic fun spaced(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /** Arrangement.Top, as the dialog bodies name it. */
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
}
