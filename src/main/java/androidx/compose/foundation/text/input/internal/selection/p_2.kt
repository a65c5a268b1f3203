/*
 * Maps one argument to a result according to the kind fixed at construction: packing and unpacking
 * offsets, semantics setters, a keyframe setup, list restorers for saved state, a draw step,
 * observer dispatch and navigation transitions. Several kinds only cast their argument and return
 * Unit, so an argument of the wrong type still fails with ClassCastException.
 */
package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.animation.b0_2
import androidx.compose.animation.core.l0_2
import androidx.compose.foundation.text.selection.g0_2
import androidx.compose.material3.j7_2
import androidx.compose.material3.p7_2
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.d1_2
import androidx.compose.ui.layout.g1_2
import androidx.compose.ui.node.h0_2
import androidx.compose.ui.text.input.z_2
import androidx.lifecycle.o0
import com.briroria.tappingsolution.services.media.DrawingContext
import w1.c0_2
import w1.j0_2

/**
 * kind picks the branch in invoke, and any value outside 0 to 28 falls through to the last branch,
 * which reads f from a g8.k_2.
 */
class p_2 : Function1<Any?, Any?> {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The first argument is ignored and only kind is kept, so both constructors build the same
     * object for the same kind.
     */
    constructor(unused: Any?, kind: Int) {
        this.kind = kind
    }

    override fun invoke(p0: Any?): Any? {
        return when (kind) {

            0 -> {
                val rect = p0 as h1.c_2?
                rect == null
            }

            1 -> {
                val offset = p0 as h1.b_2
                val packed = offset.a
                // Offsets with both coordinates unspecified map to the default vector
                if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                    val y = java.lang.Float.intBitsToFloat((0xffffffffL and offset.a).toInt())
                    androidx.compose.animation.core.l_2(x, y)
                } else {
                    g0_2.a
                }
            }

            2 -> {
                val vector = p0 as androidx.compose.animation.core.l_2
                val x = vector.a
                val y = vector.b
                val xBits = java.lang.Float.floatToRawIntBits(x).toLong()
                // y's raw bits are masked before the or, because a negative float has a negative
                // int pattern whose sign extension would otherwise overwrite x in the upper half.
                // The layout is the inverse of kind 1.
                val packed = (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (xBits shl 32)
                h1.b_2(packed)
            }

            3 -> {
                p0 as z_2
                Unit
            }

            4 -> {
                androidx.compose.ui.semantics.x_2.j(p0 as androidx.compose.ui.semantics.z_2, 0)
                Unit
            }

            5 -> {
                androidx.compose.ui.semantics.x_2.j(p0 as androidx.compose.ui.semantics.z_2, 0)
                Unit
            }

            6 -> {
                androidx.compose.ui.semantics.x_2.l(p0 as androidx.compose.ui.semantics.z_2)
                Unit
            }

            7 -> {
                androidx.compose.ui.semantics.x_2.j(p0 as androidx.compose.ui.semantics.z_2, 0)
                Unit
            }

            8 -> {
                androidx.compose.ui.semantics.x_2.j(p0 as androidx.compose.ui.semantics.z_2, 0)
                Unit
            }

            9 -> {
                // 6000 ms cycle stepping through 90, 180, 270 and 360
                val config = p0 as l0_2
                config.a = 6000
                val f = 90.0f
                // Each angle is reached 300 ms after the previous hold ends and then held for 1200
                // ms. For example, 90 is held from 300 to 1500 ms and 180 from 1800 to 3000 ms.
                // Only the first entry has its easing set.
                config.a(f, 300).b = t0.z_2.b
                config.a(f, 1500)
                val f1 = 180.0f
                config.a(f1, 1800)
                config.a(f1, 3000)
                val f2 = 270.0f
                config.a(f2, 3300)
                config.a(f2, 4500)
                val f3 = 360.0f
                config.a(f3, 4800)
                config.a(f3, 6000)
                Unit
            }

            10 -> {
                val receiver = p0 as androidx.compose.ui.semantics.z_2
                val key = androidx.compose.ui.semantics.v_2.m
                receiver.b(key, java.lang.Boolean.TRUE)
                Unit
            }

            11 -> {
                p0 as j0_2
                Unit
            }

            12 -> {
                p0 as androidx.compose.ui.semantics.z_2
                Unit
            }

            13 -> {
                p0 as androidx.compose.ui.semantics.z_2
                Unit
            }

            14 -> {
                val list = p0 as List<*>
                // Restores from a list of at least three entries in the order Int, Int, Boolean. A
                // shorter list or an entry of another type throws.
                val first = list[0] as Int
                val second = list[1] as Int
                val flag = list[2] as Boolean
                j7_2(first, second, flag)
            }

            15 -> {
                val list = p0 as List<*>
                // Any Number is accepted and converted to Float, so a saved Int or Double restores
                // the same way.
                val first = (list[0] as Number).toFloat()
                val second = (list[1] as Number).toFloat()
                val third = (list[2] as Number).toFloat()
                p7_2(first, second, third)
            }

            16 -> {
                p0 as g1_2
                Unit
            }

            17 -> {
                val scope = (p0 as i1.c_2) as h0_2
                val drawContext: DrawingContext = scope.w0()
                // The size is read before the canvas call so that the finally block can put it
                // back even when scope.a() throws.
                val previousSize = drawContext.size()
                drawContext.canvas().f()
                try {
                    (drawContext.transform as ej.b_2).M(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                    scope.a()
                } finally {
                    a3.d_2.C(drawContext, previousSize)
                }
                Unit
            }

            18 -> {
                val f = p0 as Float
                val spec = androidx.compose.animation.core.c_2.k
                val animatable = androidx.compose.animation.core.b_2(f, spec, null, 12)
                androidx.compose.material3.pulltorefresh.l_2(animatable)
            }

            19 -> {
                p0 as c1_2
                throw NullPointerException()
            }

            20 -> {
                val action = (p0 as d1_2).a
                // A null action is skipped, and the result is Unit either way.
                action?.invoke()
                Unit
            }

            21 -> {
                synchronized(androidx.compose.runtime.snapshots.m.c) {
                    val observers = androidx.compose.runtime.snapshots.m.i
                    // The lock is held while every observer runs. The size is read once, and each
                    // observer receives p0 in list order.
                    val size = (observers as Collection<*>).size
                    for (i in 0 until size) {
                        ((observers as List<*>)[i] as Function1<Any?, *>).invoke(p0)
                    }
                }
                Unit
            }

            22 -> {
                p0 as androidx.compose.runtime.snapshots.k_2
                Unit
            }

            23 -> {
                p0!!
                throw ClassCastException()
            }

            24 -> {
                val list = p0 as List<*>
                val first = list[0]
                val textSaver = c0_2.a
                val text = (
                    if (first == false || first == null) {
                        null
                    } else {
                        (textSaver.c as Function1<Any?, Any?>).invoke(first) as w1.g_2?
                    }
                    )!!
                val second = list[1]
                val rangeSaver = c0_2.p
                val range = (
                    if (second == false || second == null) {
                        null
                    } else {
                        (rangeSaver.c as Function1<Any?, Any?>).invoke(second) as w1.l0_2?
                    }
                    )!!
                // Only the range's a field is passed on, with null as the third argument.
                z_2(text, range.a, null)
            }

            25 -> {
                val extras = p0 as n5.c_2
                // The saved-state object is built from the creation extras and wrapped in
                // androidx.navigation.compose.a_2.
                val savedState: o0 = androidx.lifecycle.u_2.c(extras)
                androidx.navigation.compose.a_2(savedState)
            }

            26 -> {
                p0 as androidx.compose.animation.l_2
                // Kinds 26 and 28 build the same 700 ms spec and differ only in calling b0_2.d or
                // b0_2.e.
                b0_2.d(androidx.compose.animation.core.c_2.q(700, 0, null, 6), 2)
            }

            27 -> {
                val destination = ((p0 as androidx.compose.animation.l_2).c() as g8.k_2).b
                val composeDestination = destination as androidx.navigation.compose.h_2
                // The loop only casts each parent, so a parent of another type throws. Otherwise
                // the result is null.
                for (parent in g8.x_2.b(composeDestination)) {
                    parent as g8.z_2
                }
                null
            }

            28 -> {
                p0 as androidx.compose.animation.l_2
                b0_2.e(androidx.compose.animation.core.c_2.q(700, 0, null, 6), 2)
            }

            else -> {
                (p0 as g8.k_2).f
            }
        }
    }
}
