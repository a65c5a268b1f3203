/*
 * Implements a one-argument callback whose branch is chosen by kind. Kind 0 draws a path when a
 * condition holds, mirrored horizontally if flag is set. Kind 1 handles a Throwable from work: it
 * records a stop reason and, when tracing is requested, ends an async trace section. Kind 2
 * forwards to UserJavascriptInterfaceBase.f, and kind 3 and every other kind fill a lazy row from
 * a list. The two secondary constructors fix kind 2 and kind 4; kinds 0, 1 and 3 are reached only
 * through the primary constructor.
 */
package androidx.compose.foundation.text.selection

import android.content.Context
import android.os.Build
import android.os.Trace
import androidx.work.impl.WorkerStoppedException
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.bumptech.glide.c_2
import com.briroria.tappingsolution.screens.carddecks.CardListIndexLambda
import com.briroria.tappingsolution.screens.home.quicktaps.QuickTapsItemContent
import drawing.DrawScopeHolder
import tracing.TraceApi29
import transform.DrawTransform
import util.BuilderUtils

/**
 * receiver, first and second hold different types in each kind, so each branch casts them for
 * itself.
 */
class a_2(
    val receiver: Any?,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : (Any?) -> Any? {
    constructor(
        javascriptInterface: UserJavascriptInterfaceBase,
        firstArgument: String,
        secondArgument: String,
        flag: Boolean
    ) : this(
        javascriptInterface, flag, firstArgument, secondArgument, 2
    )

    /**
     * This constructor stores action in receiver, items in first and context in second, which is
     * the layout the default branch reads. Kind 3 instead expects items in receiver and context in
     * first.
     */
    constructor(items: List<*>, flag: Boolean, context: Context, action: Function0<*>) : this(action, flag, items, context, 4)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val condition = receiver as Function0<*>
                val modifier = first as androidx.compose.ui.graphics.h_2
                val paint = second as androidx.compose.ui.graphics.q_2
                val holder = value as DrawScopeHolder
                val nodeScope = holder as androidx.compose.ui.node.h0_2
                nodeScope.a()
                val drawScope = nodeScope.a
                // Nothing is drawn when the condition returns false, and the result is Unit either
                // way.
                return if (!(condition.invoke() as Boolean)) {
                    Unit
                } else {
                    if (flag) {
                        // Mirror horizontally around the centre while drawing.
                        val pivot = drawScope.center()
                        val playerManager = drawScope.drawContext
                        val previousSize = playerManager.currentSize()
                        playerManager.canvas().f()
                        // The finally block passes the size captured before the transform to
                        // BuilderUtils.restoreCanvas even if drawPath throws.
                        try {
                            (playerManager.transform as DrawTransform).scale(-1.0f, 1.0f, pivot)
                            drawScope.drawPath(modifier, paint)
                        } finally {
                            BuilderUtils.restoreCanvas(playerManager, previousSize)
                        }
                    } else {
                        drawScope.drawPath(modifier, paint)
                    }
                    Unit
                }
            }

            1 -> {
                val work = receiver as androidx.work.s_2
                val methodName = first as String?
                val workManager = second as androidx.work.impl.c0_2
                val error = value as Throwable
                if (error is WorkerStoppedException) {
                    val stopReason = error.a()
                    // The stop reason is written only while the field still holds -256, so the
                    // first stop reason recorded wins and later ones are ignored.
                    work.c.compareAndSet(-256, stopReason)
                }
                // Tracing is ended only when flag is set and a method name is present; the work's
                // hashCode serves as the section cookie.
                if (flag && methodName != null) {
                    val tracer = workManager.e.m
                    val hashCode = workManager.a.hashCode()
                    tracer.javaClass
                    // From API 29 on, TraceApi29 is used. On older levels, Trace.asyncTraceEnd is
                    // looked up by reflection once and cached in c_2.g, and any exception goes to
                    // c_2.t instead of propagating.
                    if (Build.VERSION.SDK_INT >= 29) {
                        TraceApi29.endAsyncSection(hashCode, c_2.T(methodName))
                    } else {
                        val traceName = c_2.T(methodName)
                        try {
                            if (c_2.g == null) c_2.g = Trace::class.java.getMethod(
                                "asyncTraceEnd",
                                java.lang.Long.TYPE,
                                String::class.java,
                                Integer.TYPE
                            )
                            c_2.g.invoke(
                                null,
                                c_2.d,
                                traceName,
                                hashCode
                            )
                        } catch (exception: Exception) {
                            c_2.t(exception)
                        }
                    }
                }
                Unit
            }

            // This is the only kind that returns the delegate's result rather than Unit.
            2 -> UserJavascriptInterfaceBase.f(
                receiver as UserJavascriptInterfaceBase,
                first as String,
                second as String,
                flag,
                value as BrazeUser
            )

            3 -> {
                val items = receiver as List<*>
                val context = first as Context
                val state = second as androidx.compose.runtime.b1_2
                val lazyRow = value as androidx.compose.foundation.lazy.h_2
                // Size and both lambdas work from one list copy, so the item count and the indexed
                // content come from the same list.
                val list = items.toList()
                val size = list.size
                // Kind 3 and the default differ only in the number given to CardListIndexLambda,
                // the fourth QuickTapsItemContent argument (a b1_2 state or the action) and its
                // final selector.
                val indexLambda = CardListIndexLambda(list, 15)
                val itemContent =
                    QuickTapsItemContent(list, flag, context, state, 0)
                lazyRow.n(
                    size,
                    null,
                    indexLambda,
                    androidx.compose.runtime.internal.a_2(itemContent, 2039820996, true)
                )
                Unit
            }

            else -> {
                val items = first as List<*>
                val context = second as Context
                val action = receiver as Function0<*>
                val lazyRow = value as androidx.compose.foundation.lazy.h_2
                val list = items.toList()
                val size = list.size
                val indexLambda = CardListIndexLambda(list, 18)
                val itemContent =
                    QuickTapsItemContent(list, flag, context, action, 1)
                lazyRow.n(
                    size,
                    null,
                    indexLambda,
                    androidx.compose.runtime.internal.a_2(itemContent, 2039820996, true)
                )
                Unit
            }
        }
    }
}
