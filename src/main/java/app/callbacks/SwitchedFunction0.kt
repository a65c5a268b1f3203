/*
 * Packs a call to one of eleven Braze helpers into a zero-argument function. The same shared
 * Ref.ObjectRef goes to whichever helper the selector picks, and that helper's result is returned.
 */
package app.callbacks

import com.braze.communication.dust.h_2
import com.braze.communication.dust.i_2
import com.braze.managers.o_2
import com.braze.storage.p_2
import com.braze.support.ValidationUtils
import com.braze.support.WebContentUtils
import com.braze.ui.support.UriUtils
import kotlin.jvm.internal.Ref

/**
 * Calls one of several helpers with [ref], chosen by [selector].
 */
class SwitchedFunction0(
    val ref: Ref.ObjectRef<*>,
    val selector: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> p_2.a(ref)
        1 -> ValidationUtils.e(ref)
        2 -> WebContentUtils.b(ref)
        3 -> WebContentUtils.i(ref)
        4 -> h_2.a(ref)
        5 -> h_2.b(ref)
        6 -> i_2.a(ref)
        7 -> i_2.b(ref)
        8 -> o_2.a(ref)
        // Selectors 0 to 9 each map to one helper; every other value, negatives included, falls
        // through to the final helper.
        9 -> UriUtils.c(ref)
        else -> UriUtils.b(ref)
    }
}
