package units

import androidx.compose.ui.unit.sp

/** The shrinker's name for ui-unit's TextUnitKt, as packed Long values. */
object TextUnits {
    /** Int.sp, packed. */
    @JvmStatic
    fun sp(value: Int): Long = value.sp.packedValue
}
