package fonts

import androidx.compose.ui.text.font.FontWeight

/** FontWeight.Companion's named weights, as the typography reads them. */
object StringUtils {
    /** FontWeight.Normal. */
    @JvmStatic fun normal(): FontWeight = FontWeight.Normal
    /** FontWeight.Medium. */
    @JvmStatic fun medium(): FontWeight = FontWeight.Medium
    /** FontWeight.SemiBold. */
    @JvmStatic fun semiBold(): FontWeight = FontWeight.SemiBold
    /** FontWeight.Bold. */
    @JvmStatic fun bold(): FontWeight = FontWeight.Bold
}
