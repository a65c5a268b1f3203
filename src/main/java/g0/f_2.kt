package g0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape

/** The shrinker's name for foundation's RoundedCornerShapeKt. */
object f_2 {
    /** CircleShape. */
    @JvmField val a: RoundedCornerShape = CircleShape
}
