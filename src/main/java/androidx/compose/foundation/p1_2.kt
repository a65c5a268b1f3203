/*
 * Bundles several unrelated actions into one function object that captures first, an Int second,
 * third and caseIndex, and picks its branch by caseIndex. Branches 0 and 1 place a measurable at
 * an offset taken from scroll state. Branch 2 writes the string from first over a range and moves
 * the selection by second. Branch 3 walks a packed slot table and handles the entries whose value
 * differs from second. The other branches forward the captured values to callbacks.
 */
package androidx.compose.foundation

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.f3_2
import androidx.compose.foundation.text.z2_2
import androidx.compose.ui.layout.g1_2
import androidx.compose.ui.layout.h1_2
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.ListIndexAccessor
import app.tapping.settings.PlayerBackgroundItemContent

class p1_2(
    val first: Any?,
    val second: Int,
    val third: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Takes the Int third in the argument list, and both orders build the same object.
     */
    constructor(first: Any?, third: Any?, second: Int, caseIndex: Int) : this(first, second, third, caseIndex)

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val layoutScopeScrollerPosition = first as r1_2
            val measurable = third as h1_2
            val placeable = p1 as g1_2

            val currentValue = layoutScopeScrollerPosition.o.a.j()
            // The scroll value is clamped to between 0 and second: 250 with second 200 uses 200,
            // and -5 uses 0.
            val minVal = if (currentValue >= 0) currentValue else 0

            val usedValue = if (minVal <= second) minVal else second
            val isVertical = layoutScopeScrollerPosition.p
            // When p is true the shift goes on y, otherwise on x. It is negated, so a value of 200
            // places the child at -200.
            val x = if (isVertical) 0 else -usedValue
            val y = if (isVertical) -usedValue else 0
            // The flag is true only while the g1_2.l call runs.
            placeable.a = true
            g1_2.l(placeable, measurable, x, y)
            placeable.a = false
        }

        1 -> {
            p1 as g1_2
            val vertical = first as f3_2
            val measurable = third as h1_2
            val cursorRectInScroller = androidx.compose.foundation.text.q_2.o(
                p1,
                vertical.b,
                vertical.c,
                (vertical.d.invoke() as z2_2?)?.a,
                false,
                measurable.a_3
            )
            vertical.a.a(Orientation.Vertical, cursorRectInScroller, second, measurable.b)
            // Math.round turns the Float into an Int, so a value of 12.6 places the child at y =
            // -13.
            g1_2.k(p1, measurable, 0, Math.round(-vertical.a.a.j()))
        }

        2 -> {
            val argSnapshotValue = first as String
            val argSnapshotValue1 = third as List<Nothing>
            p1 as k0.a_2
            p1.e?.let { selection ->
                // start and end are packed into the high and low 32 bits
                val index = (selection.a shr 32).toInt()
                // Masking with 4_294_967_295 keeps the low 32 bits, so a packed value of (3 shl
                // 32) or 7 gives index 3 and end 7.
                val end = (selection.a and 4_294_967_295).toInt()
                androidx.compose.foundation.text.input.internal.f_2.r(p1, index, end, argSnapshotValue)
                if (argSnapshotValue.isNotEmpty()) {
                    p1.d(argSnapshotValue1, index, index + argSnapshotValue.length)
                }
            } ?: run {
                val index = w1.l0_2.g(p1.d)
                val end = w1.l0_2.f(p1.d)
                androidx.compose.foundation.text.input.internal.f_2.r(p1, index, end, argSnapshotValue)
                if (argSnapshotValue.isNotEmpty()) {
                    p1.d(argSnapshotValue1, index, index + argSnapshotValue.length)
                }
            }

            val cursorIndex = w1.l0_2.g(p1.d)
            // Cursor 10 with second 1 gives 10, and with second -2 and a 3-character string it
            // gives 5.
            val index = if (second > 0) {
                cursorIndex + second - 1
            } else {
                cursorIndex + second - argSnapshotValue.length
            }
            // The result is clamped to between 0 and the length of p1.b, then passed as a
            // collapsed range.
            val lowerBound = index.coerceIn(0, p1.b.length)

            p1.f(w1.d0_2.b(lowerBound, lowerBound))
        }

        3 -> {
            val argSnapshotStateInt = first as androidx.compose.runtime.u1_2
            p1 as androidx.compose.runtime.l_2
            val snapListIds = third as androidx.collection.l0_2<Any?>

            // Acts only when e equals second, third equals f and p1 is an o_2. Otherwise the
            // branch does nothing and returns Unit.
            if (argSnapshotStateInt.e == second && snapListIds == argSnapshotStateInt.f &&
                p1 is androidx.compose.runtime.o_2
            ) {
                val arrayOfObjects = snapListIds.a
                // If a holds fewer than two words, from0 is negative and no slot is visited.
                val from0 = arrayOfObjects.size - 2
                if (from0 >= 0) {
                    var slotIndex = 0
                    while (true) {
                        var whole = arrayOfObjects[slotIndex]
                        // skip groups without any full slot
                        if ((whole.inv() shl 7) and whole and -9187201950435737472L != -9187201950435737472L) {
                            // For words before from0 this is 8. For slotIndex equal to from0 the
                            // inverted zero shifts down to 1, giving 7, so the last word scans
                            // seven bytes and the break below ends the loop.
                            val bitOffset = 8 - ((slotIndex - from0).inv() ushr 31)
                            for (bitIndex in 0 until bitOffset) {
                                // A byte below 128 has its high bit clear and counts as a used
                                // slot. Its index is the word number times eight plus the byte
                                // number, so word 2, byte 3 is slot 19.
                                if (whole and 255L < 128L) {
                                    val cursorIndex = (slotIndex shl 3) + bitIndex
                                    val snapStateObject = snapListIds.b[cursorIndex]
                                    // Only slots whose c entry differs from second get the calls
                                    // below and are passed to snapListIds.f.
                                    val referentialEqualityCheck = snapListIds.c[cursorIndex] != second
                                    if (referentialEqualityCheck) {
                                        com.bumptech.glide.e_2.I(p1.g, snapStateObject, argSnapshotStateInt)
                                        if (snapStateObject is androidx.compose.runtime.v_2) {
                                            if (!p1.g.b(snapStateObject)) {
                                                com.bumptech.glide.e_2.J(p1.j, snapStateObject)
                                            }
                                            argSnapshotStateInt.g?.k(snapStateObject)
                                        }
                                    }
                                    if (referentialEqualityCheck) {
                                        snapListIds.f(cursorIndex)
                                    }
                                }
                                whole = whole shr 8
                            }
                            if (bitOffset != 8) break
                        }
                        if (slotIndex == from0) break
                        slotIndex++
                    }
                }
            }
            Unit
        }

        4 -> {
            val dTabScreenWrapper = first as Function2<Int, SearchModel.AuthorSearchModel, Any?>
            val authorSearchModel = third as SearchModel.AuthorSearchModel
            // Calls the captured two-argument function with second and the author model, and the
            // branch returns Unit.
            dTabScreenWrapper(second, authorSearchModel)
            Unit
        }

        else -> {
            // Serves every caseIndex other than 0 to 4. It hands p1.n the list size, null, a
            // ListIndexAccessor over the list, and PlayerBackgroundItemContent wrapped by a_2.
            val list = first as ArrayList<Any?>
            val playerBackgroundSelectedTabScreenUi =
                third as Function1<Any?, Any?>
            (p1 as androidx.compose.foundation.lazy.h_2).n(
                list.size,
                null,
                ListIndexAccessor(4, list),
                androidx.compose.runtime.internal.a_2(
                    PlayerBackgroundItemContent(list, second, playerBackgroundSelectedTabScreenUi),
                    2039820996,
                    true
                )
            )
        }
    }
}
