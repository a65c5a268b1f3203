/*
 * Implements a UserActionHandler whose kind is picked by constructor argument order. Kind 0
 * returns modifier passed through f_2.e with an i_2 built from a colour read off the composer, the
 * action and the flag. It rebuilds that i_2 only when one of them reports a change or nothing is
 * stored yet. Kind 1 shows an action button with CardDeckScreenKt.actionIcon only when flag is
 * true.
 */
package androidx.compose.foundation.text.selection

import appbar.ActionsRowScope
import com.briroria.tappingsolution.screens.carddecks.CardDeckScreenKt
import handlers.UserActionHandler

class h_2 private constructor(
    val kind: Int,
    val action: Function0<*>,
    val flag: Boolean
) : UserActionHandler {
    /**
     * The two constructors differ only in parameter order, so swapping the arguments switches
     * between kind 0 and kind 1.
     */
    constructor(action: Function0<*>, flag: Boolean) : this(0, action, flag)
    constructor(flag: Boolean, action: Function0<*>) : this(1, action, flag)

    override fun invoke(
        value: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        when (this.kind) {
            0 -> {
                val modifier = value as androidx.compose.ui.o_2
                val composerInterface = composer as androidx.compose.runtime.j_2
                val intValue = changed as Int
                intValue.javaClass
                val impl = composerInterface as androidx.compose.runtime.e0_2
                impl.Y(-196777734)
                val color = (impl.k(c1_2.a) as b1_2).a
                val colorChanged = impl.f(color)
                val onClick = action
                // Non-short-circuit or makes f, g and h all run on every call, even after an
                // earlier one reports a change.
                val actionChanged = colorChanged or impl.g(onClick)
                val enabled = flag
                val anyChanged = actionChanged or impl.h(enabled)
                var cached = impl.M()
                // Otherwise the i_2 returned by M() is reused.
                if (anyChanged || cached == androidx.compose.runtime.i_2.a) {
                    cached = i_2(color, onClick, enabled)
                    impl.j0(cached)
                }
                val result = androidx.compose.ui.draw.f_2.e(modifier, cached as Function1<*, *>)
                impl.q(false)
                return result
            }

            else -> {
                val scope = value as ActionsRowScope
                val composerInterface = composer as androidx.compose.runtime.j_2
                val intValue = changed as Int
                // shouldCompose is false only when the 0x11 bits equal exactly 16. For example,
                // changed 16 gives false, while 17 or 0 gives true; P then decides between
                // composing and calling S().
                val shouldCompose = (intValue and 0x11) != 16
                val forceFlag = intValue and 1
                val impl = composerInterface as androidx.compose.runtime.e0_2
                if (impl.P(forceFlag, shouldCompose)) {
                    if (flag) {
                        impl.Y(-2033015553)
                        androidx.compose.material3.z_2.h(
                            action,
                            null,
                            false,
                            null,
                            null,
                            CardDeckScreenKt.actionIcon,
                            composerInterface,
                            1572864,
                            62
                        )
                        impl.q(false)
                    } else {
                        // Every Y call in this method is matched by q(false) on the same path,
                        // including this branch, which emits nothing.
                        impl.Y(-2032600401)
                        impl.q(false)
                    }
                } else {
                    impl.S()
                }
                return Unit
            }
        }
    }
}
