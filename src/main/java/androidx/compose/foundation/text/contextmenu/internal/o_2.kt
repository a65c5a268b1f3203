/*
 * Supplies composable content as a three-argument handler: a chooses the body and b holds that
 * body's data. Branches 0 to 2 take a color receiver and Compose flags, and their flag bits decide
 * whether el.P leads to drawing an icon from b (menu icon content, a Drawable or a RemoteAction's
 * icon) or to el.S(); these branches return Unit. Any other a turns the receiver modifier into a
 * clickable one, using a remembered interaction source, and returns that modifier. b is cast per
 * branch, so a mismatched b fails only when invoked.
 */
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.runtime.e0_2
import androidx.compose.runtime.h0_2
import app.functions.UserActionHandler
import app.interaction.InteractionSources
import app.menu.MenuItemIcon
import kotlin.Unit

class o_2(val b: Any, val a: Int) : UserActionHandler {
    override fun invoke(receiver: Any, composerArg: Any, flagsArg: Any): Any {
        when (a) {
            0 -> {
                val color = (receiver as androidx.compose.ui.graphics.x_2).a
                val composer = composerArg as androidx.compose.runtime.j_2
                var flags = (flagsArg as Number).toInt()
                // Bits 1 and 2 (mask 6) at zero mean the caller gave no change state for color, so
                // f(color) decides: 4 when it reports true, 2 otherwise.
                if ((flags and 6) == 0) {
                    val rt = if ((composer as e0_2).f(color)) 4 else 2
                    flags = flags or rt
                }
                // False only when the bits in 0x13 read exactly 18, meaning bits 4 and 1 are set
                // and bit 0 is clear; flags 4 gives true, flags 18 gives false.
                val shouldRun = (flags and 0x13) != 18
                val obtain = flags and 1
                val el = composer as e0_2
                if (el.P(obtain, shouldRun)) {
                    val asset = (b as MenuItemIcon).content
                    // Derived by shifting flags left by 3 and masking with 112: flags 4 gives 32,
                    // and flags 18 gives 144 masked to 16.
                    val iconId = flags shl 3 and 112
                    p_2.b(asset, color, composer, iconId)
                } else {
                    el.S()
                }
                return Unit
            }
            1 -> {
                val color = (receiver as androidx.compose.ui.graphics.x_2).a
                val composer = composerArg as androidx.compose.runtime.j_2
                val flags = (flagsArg as Number).toInt()
                // Only bits 0 and 4 count here: flags 16 gives false, while flags 0 or 17 give
                // true.
                val shouldRun = (flags and 0x11) != 16
                val obtain = flags and 1
                val el = composer as e0_2
                if (el.P(obtain, shouldRun)) {
                    val drawable = b as android.graphics.drawable.Drawable
                    w_2.a.a(drawable, composer, 48)
                } else {
                    el.S()
                }
                return Unit
            }
            2 -> {
                val color = (receiver as androidx.compose.ui.graphics.x_2).a
                val composer = composerArg as androidx.compose.runtime.j_2
                val flags = (flagsArg as Number).toInt()
                // Same test as branch 1; the RemoteAction's icon, not the action itself, is passed
                // on with 48.
                val shouldRun = (flags and 0x11) != 16
                val obtain = flags and 1
                val el = composer as e0_2
                if (el.P(obtain, shouldRun)) {
                    val ra = b as android.app.RemoteAction
                    val icon = ra.getIcon()
                    w_2.a.b(icon, composer, 48)
                } else {
                    el.S()
                }
                return Unit
            }
            else -> {
                val modifier = receiver as androidx.compose.ui.o_2
                val composer = composerArg as androidx.compose.runtime.j_2
                (flagsArg as Number).toInt()
                val el = composer as e0_2
                el.Y(899543107)
                val rememberVal = el.M()
                // A fresh interaction source is created only when nothing was remembered yet
                val interactionSource = (if (rememberVal == androidx.compose.runtime.i_2.a) InteractionSources.create(el) else rememberVal)
                    as androidx.compose.foundation.interaction.l_2
                val click = h0_2(b as g8.p_2, 2)
                // Unlike the other branches, this one returns the new modifier instead of Unit.
                val composed = androidx.compose.foundation.t.a(modifier, interactionSource, null, false, null, click, 28)
                el.q(false)
                return composed
            }
        }
    }
}
