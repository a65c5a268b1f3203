/*
 * Reads the current value of the held t2_2 and returns something derived from it, with tag a
 * choosing the conversion. The value is read at each call, so the result follows whatever value is
 * held at that moment.
 */
package androidx.compose.foundation.text

import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.carddecks.CardDeckUiState
import com.briroria.tappingsolution.utils.AppUtils
import geometry.PackedOffset
import navigation.NavBackStackEntry
import numbers.NumberConversions
import units.PackedValue

class g1_2(
    @JvmField val b: androidx.compose.runtime.t2_2<*>,
    @JvmField val a: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (this.a) {
            0 -> {
                return b.value as Boolean
            }
            1 -> {
                return PackedOffset((b.value as PackedOffset).packedValue)
            }
            2 -> {
                return PackedOffset((b.value as PackedOffset).packedValue)
            }
            3 -> {
                val list = b.value as List<*>
                // Keeps only back-stack entries whose destination route is exactly "composable",
                // and an empty list gives an empty list.
                return list.filter { (it as NavBackStackEntry).destination.route == "composable" }
            }
            4 -> {
                return b.value as CardDeckUiState
            }
            5 -> {
                // Packs 0 in the upper and the converted value in the lower 32 bits.
                val f = NumberConversions.floatToInt((b.value as Number).toFloat())
                // Masking with 4294967295 keeps a negative result such as -1 from setting the
                // upper bits; a converted 7, for example, packs to 7.
                return PackedValue((f.toLong() and 4294967295L) or (0.toLong() shl 32))
            }
            6 -> {
                val inspiration = b.value as DailyInspiration?
                return AppUtils.isValueOne(inspiration?.isPremium)
            }
            7 -> {
                // Zero, negative and NaN values all give false.
                return (b.value as Number).toFloat() > 0.0f
            }
            else -> {
                return (b.value as Number).toFloat() > 0.0f
            }
        }
    }

}
