/*
 * Deferred call that passes d and the two Long refs to u_2.i or u_2.h, chosen by a; both
 * constructors differ only in argument order.
 */
package androidx.compose.foundation.text.input.internal.selection

import kotlin.jvm.internal.Ref

class n : () -> Unit {
    @JvmField
    val a: Int

    @JvmField
    val b: Ref.LongRef

    @JvmField
    val d: u_2

    @JvmField
    val c: Ref.LongRef

    constructor(b: Ref.LongRef, d: u_2, c: Ref.LongRef, a: Int) {
        this.a = a
        this.b = b
        this.d = d
        this.c = c
    }

    constructor(b: Ref.LongRef, c: Ref.LongRef, d: u_2, a: Int) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
    }

    override fun invoke() {
        // Kinds 1 and 2 call h; 0 and every other value call i.
        when (a) {
            0 -> u_2.i(d, b, c)
            1 -> u_2.h(d, b, c)
            2 -> u_2.h(d, b, c)
            else -> u_2.i(d, b, c)
        }
    }
}
