package d0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A draw lambda of the shared slider parts (kind 1: the rating slider's thumb, a white disc as
 * wide as its canvas of size dp).
 */
class f1_2(val kind: Int, val size: Float) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawCircle(Color.White, radius = scope.size.minDimension / 2f)
    }
}
