/*
 * Holds the rounded-corner shapes that AppTheme reads for its small, medium and large slots,
 * growing by 5 dp per step.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

object ShapeDefaults {
    val smallShape = RoundedCornerShape(5.dp)
    val mediumShape = RoundedCornerShape(10.dp)
    val largeShape = RoundedCornerShape(15.dp)

    // Fully rounded shape (50 percent corners).
    fun Shapes.createShapes() = RoundedCornerShape(50)
}
