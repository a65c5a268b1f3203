package unit

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** The shrinker's name for TextUnit's members, taking packed Long values. */
object TextUnitValue {
    /** TextUnit.TextUnitTypes: the unit types by their bits. */
    @JvmField val KINDS: Array<TextUnitType> = TextUnit.TextUnitTypes

    /** TextUnit.value. */
    @JvmStatic
    fun getValue(textUnit: Long): Float = TextUnit(textUnit).value

    /** TextUnit.toString(). */
    @JvmStatic
    fun asString(textUnit: Long): String = TextUnit(textUnit).toString()

    /** TextUnit equality. */
    @JvmStatic
    fun areEqual(a: Long, b: Long): Boolean = TextUnit(a) == TextUnit(b)
}
