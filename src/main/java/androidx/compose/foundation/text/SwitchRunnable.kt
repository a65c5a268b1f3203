/*
 * A Runnable whose tag selects one of seven bodies. Tag 0 measures text inside a new mutable
 * snapshot and the trace section "BackgroundTextMeasurement". Tag 1 runs a block and reports
 * success or failure to both a state holder and a completer. Tag 4 evaluates two style detectors
 * against a view's resources and passes the results, with the activity window, to an edge-to-edge
 * helper. Tags 2, 3, 5 and 6 or more forward their five fields to helpers or listeners from other
 * libraries. Each body casts first through fifth in its own order, so the caller must fill the
 * fields in the order that tag expects.
 */
package androidx.compose.foundation.text

import android.app.Activity
import android.content.Context
import android.os.Trace
import android.view.View

import androidx.compose.ui.unit.LayoutDirection

import com.braze.models.inappmessage.InAppMessageFull
import com.braze.ui.inappmessage.factories.DefaultInAppMessageFullViewFactory
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.facebook.internal.security.OidcSecurityUtil
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.interfaces.Callback

import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.internal.Ref

class SwitchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val tag: Int
) : Runnable {

    /**
     * Stores the block in second and the label in third, which is the swapped order the tag 1 body
     * reads them in.
     */
    constructor(
        worker: androidx.work.u_2,
        label: String,
        block: () -> Any?,
        state: androidx.lifecycle.e0_2,
        completer: androidx.concurrent.futures.h_2
    ) : this(worker, block, label, state, completer, 1)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The tag selects which of the merged bodies runs.
        when (tag) {
            0 -> {
                val style = first as w1.m0_2
                val direction = second as LayoutDirection
                val text = third as String
                val density = fourth as i2.c_2
                val fontFamilyResolver = fifth as androidx.compose.ui.text.font.g_2
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // If the current snapshot is not a b_2, or C returns null, the exception fires
                    // before any text is measured.
                    val current = androidx.compose.runtime.snapshots.m.j()
                    val mutable = (current as? androidx.compose.runtime.snapshots.b_2)?.C(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    try {
                        // Whatever mutable.j() returned goes to g_2.q in finally, even if
                        // measurement throws.
                        val previous = mutable.j()
                        try {
                            val resolvedStyle = w1.d0_2.i(style, direction)
                            val intrinsics = c2.d_2(text, resolvedStyle, emptyList<Any>(), emptyList<Any>(), fontFamilyResolver, density)
                            intrinsics.f()
                            intrinsics.c()
                        } finally {
                            androidx.compose.runtime.snapshots.g_2.q(previous)
                        }
                    } catch (e: Throwable) {
                        // On failure mutable.c() runs before the rethrow; on success w().b() runs
                        // first and then c(), so c() is reached on both paths.
                        mutable.c()
                        throw e
                    }
                    mutable.w().b()
                    mutable.c()
                } finally {
                    Trace.endSection()
                }
            }
            // The trace section opens only when c_2.w() is true and closes under the same flag.
            1 -> {
                val worker = first as androidx.work.u_2
                val label = third as String
                val block = second as () -> Any?
                val state = fourth as androidx.lifecycle.e0_2
                val completer = fifth as androidx.concurrent.futures.h_2
                val tracing = com.bumptech.glide.c_2.w()
                try {
                    if (tracing) {
                        Trace.beginSection(com.bumptech.glide.c_2.T(label))
                    }
                    try {
                        block.invoke()
                        // The same success value goes to both state and completer. A Throwable
                        // from the block instead goes to the completer and, wrapped in
                        // androidx.work.w_2, to the state, so both get an outcome either way.
                        val success = androidx.work.u_2.b
                        state.i(success)
                        completer.a(success)
                    } catch (e: Throwable) {
                        state.i(androidx.work.w_2(e))
                        completer.b(e)
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection()
                    }
                }
            }
            2 -> `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(
                first as AtomicBoolean, second as kb.j_2, third as Callback<*>,
                fourth as kb.a_2, fifth as List<*>
            )
            3 -> {
                val messaging = first as com.google.firebase.messaging.x_2
                val task = second as d8.g_2
                val flag = third as AtomicBoolean
                val listener = fourth as d8.h_2
                val otherFlag = fifth as AtomicBoolean
                // The h_2 listener is built with tag 5 and both flags, and it runs on the executor
                // from c0_2.a() once the future from task.run() completes.
                task.run().addListener(
                    androidx.work.impl.h_2(5, messaging, flag, listener, otherFlag),
                    com.google.common.util.concurrent.c0_2.a()
                )
            }
            4 -> {
                val edgeToEdge = first as f.q_2
                val firstStyle = second as f.e0_2
                val secondStyle = third as f.e0_2
                val activity: Activity = fourth as f.l_2
                val view = fifth as View
                val window = activity.window
                val firstDetector = firstStyle.c
                val resources = view.resources
                // Each style's c is invoked with the view's resources and cast to Boolean, so a
                // detector returning anything else throws ClassCastException.
                val firstDark = firstDetector.invoke(resources) as Boolean
                val secondDetector = secondStyle.c
                val otherResources = view.resources
                edgeToEdge.b(firstStyle, secondStyle, window, view, firstDark, secondDetector.invoke(otherResources) as Boolean)
            }
            5 -> OidcSecurityUtil.a(
                first as URL, second as Ref.ObjectRef<*>, third as String,
                fourth as ReentrantLock, fifth as Condition
            )
            else -> DefaultInAppMessageFullViewFactory.a(
                first as View, second as InAppMessageFullView, third as InAppMessageFull,
                fourth as Context, fifth as View
            )
        }
    }
}
