package textsize

import androidx.compose.ui.unit.checkArithmetic
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit

/** The shrinker's name for ui-unit's TextUnit helpers (TextUnitKt), as packed Long values. */
object TextSizes {
    /** Int.sp, packed. */
    @JvmStatic
    fun sp(value: Int): Long = value.sp.packedValue

    /** checkArithmetic(a, b): both TextUnits must have the same, specified type. */
    @JvmStatic
    fun requireSameType(a: Long, b: Long) = checkArithmetic(TextUnit(a), TextUnit(b))
}
