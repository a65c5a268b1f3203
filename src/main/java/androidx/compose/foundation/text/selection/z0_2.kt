/*
 * Wraps a zero-argument action whose behaviour depends on which constructor built it. The
 * CoroutineScope constructor sets kind 0, whose call launches the stored suspend body. The
 * TextFieldSelectionManager constructor sets kind 1, whose call computes a PackedOffset for the
 * manager's current Handle from its layout state and a packed size held in a b1_2. Kind 1 returns
 * the unspecified offset whenever any piece it reads is missing, so callers must treat that value
 * as having no position.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.foundation.text.Handle
import geometry.PackedOffset
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import unit.PackedSize

class z0_2 : () -> Any? {
    /**
     * Set only by the constructors: 0 for the coroutine form and 1 for the manager form.
     */
    val kind: Int

    val owner: Any?

    val body: Any?

    constructor(owner: TextFieldSelectionManager, body: androidx.compose.runtime.b1_2) {
        this.kind = 1
        this.owner = owner
        this.body = body
    }

    constructor(owner: CoroutineScope, body: Function1<*, *>) {
        this.kind = 0
        this.owner = owner
        this.body = body
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val coroutineScope = this.owner as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val function2 = this.body as suspend () -> Unit
                // UNDISPATCHED starts the body at once in the calling thread and runs it up to its
                // first suspension before invoke returns.
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    function2()
                }
                return Unit
            }
            else -> {
                val textFieldSelectionState = this.owner as TextFieldSelectionManager
                val valueAsD = ((this.body as androidx.compose.runtime.b1_2).value as PackedSize).packedValue
                val textLayoutResultProxy = textFieldSelectionState.j()
                // both halves hold the bits of Float NaN
                val unspecified = 9205357640488583168L
                if (textLayoutResultProxy == null) {
                    return PackedOffset(unspecified)
                }
                val packedValue11 = textLayoutResultProxy.packedValue
                val transformedText = textFieldSelectionState.n()
                if (transformedText == null || transformedText.b.length == 0) {
                    return PackedOffset(unspecified)
                }
                val value3 = textFieldSelectionState.q.value as Handle?
                val secondInt = if (value3 == null) -1 else u0_2.`$SwitchMap$androidx$compose$foundation$text$Handle`[value3.ordinal]
                if (secondInt == -1) {
                    return PackedOffset(unspecified)
                }
                val packedOffset = if (secondInt != 1 && secondInt != 2) {
                    if (secondInt != 3) {
                        throw NoWhenBranchMatchedException()
                    }
                    textFieldSelectionState.o().b and 0xffffffffL
                } else {
                    textFieldSelectionState.o().b shr 32
                }
                val startOffset = packedOffset.toInt()
                val z1 = textFieldSelectionState.d
                if (z1 == null) {
                    return PackedOffset(unspecified)
                }
                val z2 = z1.d()
                if (z2 == null) {
                    return PackedOffset(unspecified)
                }
                val z1_ = textFieldSelectionState.d
                if (z1_ == null) {
                    return PackedOffset(unspecified)
                }
                val d = z1_.a.a
                if (d == null) {
                    return PackedOffset(unspecified)
                }
                // The mapped offset is clamped into 0..d.b.length, so a result of 12 for a
                // 10-character text becomes 10.
                val iF = textFieldSelectionState.b.b(startOffset).coerceIn(0, d.b.length)
                val floatValue = Float.fromBits((z2.d(packedValue11) shr 32).toInt())
                val muItem = z2.a
                val textRange = muItem.b
                val position = textRange.d(iF)
                val iG = muItem.g(position)
                val iH = muItem.h(position)
                // Taking min and max first keeps the range ordered when g exceeds h, since
                // coerceIn throws on an inverted range. For example, bounds 40 and 10 with an x of
                // 55 give 40.
                val iF2 = floatValue.coerceIn(min(iG, iH), max(iG, iH))
                if (!PackedSize.areEqual(valueAsD, 0L)) {
                    val i = (valueAsD shr 32).toInt()
                    // i/2 uses integer division, so a width of 101 gives a limit of 50 and an x
                    // that lies 50.5 from the clamped value yields unspecified. A zero size skips
                    // this test.
                    if (abs(floatValue - iF2) > (i / 2).toFloat()) {
                        return PackedOffset(unspecified)
                    }
                }
                val f2 = textRange.f(position)
                val f3 = textRange.b(position)
                // Midpoint of f(position) and b(position): for example, 10 and 30 give 20.
                val fValue3 = (f3 - f2) / 2 + f2
                // The mask stops the y bits from sign-extending into the upper half, which holds
                // x.
                val value4 = (iF2.toRawBits().toLong() shl 32) or (fValue3.toRawBits().toLong() and 0xffffffffL)
                return PackedOffset(value4)
            }
        }
    }
}
