/*
 * Orders two values in one of four ways chosen by `type`, casting `source` to the matching kind.
 * Type 0 compares product variants by their `order` field. Type 1 uses `source`'s own comparison
 * and falls back to the `f` field on a tie. Type 2 compares files by a string key built from each
 * file and the storage's `b` value. Any other type orders objects by where their spans start in a
 * `Spanned` source.
 */
package app.ui2

import android.text.Spanned
import androidx.compose.ui.semantics.a0_2
import androidx.compose.ui.semantics.b0_2
import androidx.compose.ui.semantics.s_2
import com.fentavio.peltedor.data.managers.product.STRProductVariant
import java.io.File
import java.util.Comparator
import kotlin.comparisons.compareValues
import kotlin.text.StringsKt
import kotlin.text.q_2

// `type` selects the kind of values compared and what `source` is.
internal class SortingComparator(private val source: Any, private val type: Int) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        return when (type) {
            // The casts throw if `source` or the items do not match the kind `type` selects.
            0 -> (source as a0_2).compare(
                (first as STRProductVariant).order,
                (second as STRProductVariant).order
            )
            1 -> {
                val result = (source as b0_2).compare(first, second)
                // The `f` fields decide only when the first comparison reports a tie (0).
                if (result == 0) compareValues((first as s_2).f, (second as s_2).f) else result
            }
            2 -> {
                val storage = source as com.amplitude.core.utilities.c_2
                compareValues(fileSortKey(first as File, storage), fileSortKey(second as File, storage))
            }
            else -> {
                val spanned = source as Spanned
                // Objects not attached to the text report a span start of -1, so they sort ahead
                // of attached ones.
                compareValues(spanned.getSpanStart(first), spanned.getSpanStart(second))
            }
        }
    }

    // Strips the storage prefix and pads the part before the first dash so names sort by it.
    private fun fileSortKey(file: File, storage: com.amplitude.core.utilities.c_2): String {
        val name = q_2.q(cs.l_2.h(file), storage.b + "-", "")
        val dashIndex = name.indexOf('-')
        return if (dashIndex >= 0) {
            StringsKt.O(10, name.substring(0, dashIndex)) + name.substring(dashIndex)
        } else {
            StringsKt.O(10, name)
        }
    }
}
