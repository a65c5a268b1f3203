package au

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.pack
import androidx.compose.ui.unit.sp

/** The shrinker's name for a class holding the ui-unit TextUnit helpers (TextUnitKt). */
object g_2 {
    /** Int.sp, packed as callers pass it on (a Long). */
    @JvmStatic @JvmName("t")
    fun t(value: Int): Long = value.sp.packedValue

    /** Double.sp. */
    @JvmStatic @JvmName("s")
    fun s(value: Double): TextUnit = value.sp

    /** pack(unitType, value): the TextUnit of value in the given unit type bits. */
    @JvmStatic @JvmName("A")
    fun A(value: Float, unitType: Long): TextUnit = pack(unitType, value)
}
