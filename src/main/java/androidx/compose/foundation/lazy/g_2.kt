/*
 * Wraps the composable lambda b as a four-argument function, and a picks the argument shape. Case
 * 0 forwards an item scope along with Compose change flags and can skip work. Any other value
 * ignores every argument except the composer.
 */
package androidx.compose.foundation.lazy

import androidx.compose.runtime.e0_2
import androidx.compose.runtime.internal.a_2
import handlers.WishlistHandler
import navigation.BackStackEntry

class g_2(
    @JvmField val b: a_2,
    @JvmField val a: Int
) : WishlistHandler {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (a) {
            0 -> {
                val itemScope = p1 as c_2
                p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var changed = p4 as Int
                if ((changed and 6) == 0) {
                    // When the caller left the low bits empty, set 4 if composer.g reports
                    // itemScope changed, else 2.
                    changed = changed or if ((composer as e0_2).g(itemScope)) 4 else 2
                }
                // Only masked bits equal to 130, for example changed = 0x82, allow skipping; then
                // S() runs in place of b.
                val shouldExecute = (changed and 0x83) != 130
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, shouldExecute)) {
                    b.invoke(itemScope, composer, changed and 0xe)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            else -> {
                p1 as androidx.compose.animation.h_2
                p2 as BackStackEntry
                val composer = p3 as androidx.compose.runtime.j_2
                p4 as Int
                // This branch drops p1, p2 and p4 and always passes 0 as the change flags.
                b.invoke(composer, 0)
                return Unit
            }
        }
    }
}
