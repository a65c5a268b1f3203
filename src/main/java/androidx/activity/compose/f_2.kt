/*
 * Packs seven one-argument callbacks into one function object: a picks the case, c holds the
 * captured object, b holds a captured flag, and invoke casts c and its argument to what that case
 * expects. The cases toggle back callbacks and return i_2 results, fill slider semantics, route an
 * intent, open an upgrade flow, and URL-encode one byte into a builder. Any a above 5 runs the
 * encoding case.
 */
package androidx.activity.compose

import android.content.Context
import android.content.Intent
import androidx.compose.material3.g5_2
import androidx.compose.material3.z4_2
import androidx.compose.ui.semantics.v_2
import androidx.compose.ui.semantics.y_2
import androidx.compose.ui.semantics.z_2
import callbacks.EnabledListener
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.managers.DeeplinkRouter
import com.briroria.tappingsolution.managers.TabEnum
import com.briroria.tappingsolution.screens.onboarding.tutorial.TutorialBackCallback
import launchers.UpgradeLauncher
import numbers.Rounding
import urlencoding.UrlEncoding

// Several lambda bodies in one class; [a] selects the body to run.
class f_2(c: Any?, b: Boolean, a: Int) : (Any?) -> Any? {
    @JvmField val a: Int = a
    @JvmField val c: Any? = c
    @JvmField val b: Boolean = b

    /**
     * Lets call sites pass the flag first; it only reorders the arguments.
     */
    constructor(b: Boolean, c: Any?, a: Int) : this(c, b, a)

    override fun invoke(p1: Any?): Any? {
        return when(a) {
            0 -> {
                // Sets the callback's enabled flag and passes b to the listener before building
                // the i_2 result with case tag 0.
                val holder: androidx.compose.ui.platform.b_2 = c as l_2
                val owner = p1 as androidx.lifecycle.compose.d_2
                (holder.b as TutorialBackCallback).isEnabled = b
                (holder.c as EnabledListener).onEnabledChanged(b)
                i_2(
                    owner,
                    holder,
                    0
                )
            }
            1 -> {
                val handler = c as m
                val owner = p1 as androidx.lifecycle.compose.d_2
                // Passes b to the handler's C before building the i_2 result with case tag 1.
                handler.C(b)
                i_2(
                    owner,
                    handler,
                    1
                )
            }
            2 -> {
                val state = c as g5_2
                val semantics = p1 as z_2
                // Only when b is false does the semantics receive v_2.j with Unit.
                if(!b) {
                    semantics.b(
                        v_2.j,
                        Unit
                    )
                }
                // Scales the value by 100, passes it through Rounding.round and divides by 100f.
                // For example, 0.4567 gives 45.67, and a rounded 46 yields the text "0.46".
                val stateText = (Rounding.round(state.d.j() * 100) / 100.0f).toString()
                val stateKey: y_2 = v_2.b
                semantics.b(
                    stateKey,
                    stateText
                )
                // Builds the action over the same state and registers it under l_2.i.
                val action = z4_2(state, 0)
                semantics.b(
                    androidx.compose.ui.semantics.l_2.i,
                    androidx.compose.ui.semantics.a_2(null, action)
                )
                Unit
            }
            3 -> {
                val context = (c as DeeplinkRouter).context
                val intent = p1 as Intent
                // With b true the intent starts directly; otherwise the router opens the DASHBOARD
                // tab and then the intent.
                if(b) {
                    context.startActivity(intent)
                } else {
                    DeeplinkRouter.startTabThen(
                        context,
                        TabEnum.DASHBOARD,
                        intent
                    )
                }
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val function = c as Function1<Boolean, Any?>
                val rowExpanded = p1 as Boolean
                // Only an expanded row calls the function, passing the opposite of b; a collapsed
                // row does nothing.
                if(rowExpanded) {
                    function.invoke(!b)
                }
                Unit
            }
            5 -> {
                val context = c as Context
                // b chooses between the free-trial upgrade launch and d_2.F; both get the same
                // source tag and the SERIES feature.
                if(b) {
                    UpgradeLauncher.openFreeTrialUpgrade(context, "from_series", TriggeringFeature.SERIES)
                } else {
                    com.bumptech.glide.d_2.F(context, "from_series", TriggeringFeature.SERIES)
                }
                Unit
            }
            else -> {
                val builder = c as StringBuilder
                val code = p1 as Byte
                when {
                    // Bytes found in either literal set are appended as their char; every other
                    // byte is encoded.
                    !UrlEncoding.literalBytes.contains(code) && !UrlEncoding.literalSymbols.contains(code) -> {
                        // A space (32) becomes '+' only when b is set; with b false it goes
                        // through percentEncode like any other byte.
                        if(b && code == 32.toByte()) {
                            builder.append('+')
                        } else {
                            builder.append(UrlEncoding.percentEncode(code))
                        }
                    }
                    else -> builder.append(code.toInt().toChar())
                }
                Unit
            }
        }
    }
}
