package i2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** The shrinker's name for TextUnit's helpers. */
object n {
    /** TextUnit.TextUnitTypes: the unit types by their bits. */
    @JvmField val b: Array<TextUnitType> = TextUnit.TextUnitTypes

    /** TextUnit.value. */
    @JvmStatic
    fun c(textUnit: Long): Float = TextUnit(textUnit).value
}
