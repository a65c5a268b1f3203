/*
 * Wraps a string and an index as a no-argument function object: invoking it runs one fixed call
 * picked by the index, passes the string to it and returns that call's result as Any?. Nothing
 * runs until invoke, and each invoke runs the call again, so the object can be stored or handed
 * off first.
 */
package app.braze.bridge

import com.braze.images.DefaultBrazeImageLoader
import com.braze.managers.g0_2
import com.braze.managers.l0_2
import com.braze.managers.n
import com.braze.managers.r_2
import com.braze.managers.v0_2
import com.braze.managers.x_2
import com.braze.managers.y0_2
import com.braze.models.inappmessage.InAppMessageHtmlBase
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.inappmessage.views.InAppMessageBaseView
import com.braze.ui.support.UriUtils
import g8.w_2

// Calls the helper selected by index with the stored string argument
class BrazeLazyCall(
    val argument: String,
    val index: Int
) : () -> Any? {
    /**
     * Indices 0 through 28 each pick their own call; any other value, negatives included, falls
     * through to InAppMessageHtmlBase.o, so an out-of-range index never throws here.
     */
    override fun invoke(): Any? =
        when(index) {
            0 -> BrazeActionParser.h(argument)
            1 -> BrazeActionParser.d(argument)
            // Only this case passes more than the string, adding two null arguments.
            2 -> w_2(argument, null, null)
            3 -> DefaultBrazeImageLoader.j(argument)
            4 -> DefaultBrazeImageLoader.p(argument)
            5 -> DefaultBrazeImageLoader.m(argument)
            6 -> DefaultBrazeImageLoader.k(argument)
            7 -> DefaultBrazeImageLoader.e(argument)
            8 -> DefaultBrazeImageLoader.a(argument)
            9 -> DefaultBrazeImageLoader.f(argument)
            10 -> DefaultBrazeImageLoader.h(argument)
            11 -> DefaultBrazeImageLoader.i(argument)
            12 -> com.braze.images.g_2.a(argument)
            13 -> g0_2.a(argument)
            14 -> com.braze.managers.j_2.d(argument)
            // The cast only widens String to Any, so it always succeeds.
            15 -> l0_2.a(argument as Any)
            16 -> l0_2.b(argument)
            17 -> l0_2.d(argument)
            18 -> n.c(argument)
            19 -> n.d(argument)
            20 -> n.b(argument)
            21 -> r_2.b(argument)
            22 -> v0_2.b(argument)
            23 -> com.braze.managers.w_2.b(argument)
            24 -> com.braze.managers.w_2.d(argument)
            25 -> x_2.a(argument)
            26 -> y0_2.b(argument)
            27 -> InAppMessageBaseView.Companion.a(argument)
            28 -> UriUtils.a(argument)
            else -> InAppMessageHtmlBase.o(argument)
        }
}
