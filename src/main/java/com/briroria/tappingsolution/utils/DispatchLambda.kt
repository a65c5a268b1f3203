/*
 * Runs one of many small functions picked by caseIndex, which is set once at construction and is
 * the only state an instance holds. Each call casts its argument to the type the chosen case
 * expects, then reads a property, sets fields, calls a helper or returns a derived value. A wrong
 * argument type throws ClassCastException. Cases that return Unit are called only for their side
 * effects.
 */
package com.briroria.tappingsolution.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import android.view.View

import androidx.compose.runtime.b1_2
import androidx.compose.runtime.k1_2
import androidx.compose.runtime.q2_2
import androidx.compose.ui.layout.g1_2
import androidx.compose.ui.semantics.v_2
import androidx.compose.ui.semantics.z_2
import androidx.datastore.core.CorruptionException

import com.briroria.tappingsolution.R

import d0.f2_2

import g8.b0_2
import g8.v0_2

import java.io.File
import java.lang.ref.WeakReference

import mt.l0_2
import mt.q0

/**
 * Single-argument function that bundles several small lambdas; [caseIndex] selects which one runs.
 */
class DispatchLambda(
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Any caseIndex outside 0 to 28, negatives included, falls through to the last branch, which
     * requires a File argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Cases 0, 3, 4 and 5 only check the argument's type through the cast and return Unit.
            0 -> {
                p1 as coil.request.p_2
                Unit
            }
            // The corruption is logged and the fixed value f_2.b is returned instead of the
            // exception being rethrown.
            1 -> (p1 as CorruptionException).let { ex ->
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
                com.google.firebase.sessions.settings.f_2.b
            }
            2 -> {
                // A builder already holding "position " and item.a is passed to a3.d_2.r together
                // with the string that item.b returns and a closing quote.
                val item = p1 as ct.i_2
                a3.d_2.r(StringBuilder("position ").append(item.a).append(": '"), item.b.invoke() as String, '\'')
            }
            3, 4, 5 -> {
                p1 as g1_2?
                Unit
            }
            6 -> (p1 as f2_2).g
            7 -> (p1 as f2_2).b
            8 -> (p1 as f2_2).f
            9 -> (p1 as f2_2).c
            10 -> (p1 as f2_2).e
            // Cases 11 to 13 each call a with a unit name, a value from l0_2 or q0, an empty list
            // and false.
            11 -> (p1 as kt.a_2).run {
                a("days", l0_2.b, emptyList(), false)
                Unit
            }
            12 -> (p1 as kt.a_2).run {
                a("months", l0_2.b, emptyList(), false)
                Unit
            }
            13 -> (p1 as kt.a_2).run {
                a("nanoseconds", q0.b, emptyList(), false)
                Unit
            }
            // This is true only when the night bits of uiMode equal UI_MODE_NIGHT_YES, so
            // UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give false.
            14 ->
                (p1 as Resources).run {
                    (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                }
            15 -> (p1 as z_2).run {
                b(v_2.e, Unit)
                Unit
            }
            16 ->
                (p1 as b1_2)
                    .let { state ->
                        require(state is androidx.compose.runtime.snapshots.q_2<*>)
                        // Restores the wrapped value through the inner saver, keeping the original policy.
                        val restored = if (state.value != null) {
                            (androidx.compose.ui.text.input.z_2.d.c as Function1<Any, Any?>).invoke(state.value!!)
                        } else {
                            // A null value skips the inner saver and stays null.
                            null
                        }
                        k1_2(restored, state.e() as q2_2<Any?>)
                    }
            17 -> f1.d_2(p1 as Map<String, List<Any?>>?)
            18 -> p1
            19 ->
                (p1 as Context).run {
                    // This unwraps one level: a ContextWrapper returns its base context and any
                    // other Context returns null. Case 20 behaves the same way.
                    if (this is ContextWrapper) baseContext else null
                }
            20 ->
                (p1 as Context).run {
                    if (this is ContextWrapper) baseContext else null
                }
            21 -> (p1 as g8.c_2).run {
                a = 0
                b = 0
                Unit
            }
            22 -> (p1 as v0_2).run {
                a = true
                Unit
            }
            23 -> {
                p1 as n5.c_2
                g8.q_2()
            }
            24 -> (p1 as g8.z_2).c
            25 -> (p1 as g8.z_2).run {
                // Only b0_2 instances produce a result, by calling j on g with g's own b. Any
                // other z_2 returns null.
                if (this is b0_2) {
                    val nodes = g
                    nodes.j(nodes.b)
                } else {
                    null
                }
            }
            26 ->
                (p1 as View).run {
                    val viewParent = parent
                    // The top view's parent is not a View, so null is returned there.
                    if (viewParent is View) viewParent else null
                }
            27 ->
                (p1 as View).run {
                    // The tag may hold the object directly or inside a WeakReference, whose get
                    // returns null once the object is collected. Any other tag value gives null.
                    when (val tag = getTag(R.id.nav_controller_view_tag)) {
                        is WeakReference<*> -> tag.get() as g8.p_2?
                        is g8.p_2 -> tag
                        else -> null
                    }
                }
            28 -> (p1 as g8.j0_2).run {
                b = true
                Unit
            }
            else -> com.braze.triggers.managers.a_2.a(p1 as File)
        }
}
