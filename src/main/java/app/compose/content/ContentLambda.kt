/*
 * Runs one of thirty Compose content bodies through a single three-argument invoke: indices 0 to
 * 28 each have a branch, and a final else takes every other value. The body is chosen by
 * caseIndex, fixed at construction. Every branch except 26 first casts its receiver, its composer
 * and an Int flag word, then asks the composer whether the body must run, and otherwise skips to
 * the group end. Bodies pass modifier chains and string resources to other composables, emit a
 * layout node by hand between startReusableNode and endNode, or seed a remembered Boolean before
 * starting a transition. caseIndex is the class's only state; remembered values live in the
 * composer between invocations.
 */
package app.compose.content

import androidx.compose.animation.c1_2
import androidx.compose.animation.p_2
import androidx.compose.material3.g5_2
import androidx.compose.material3.o6_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.o1_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.j0_2
import androidx.compose.ui.layout.n
import androidx.compose.ui.layout.u0_2
import androidx.compose.ui.text.font.s_2
import androidx.work.y_2
import app.theme.AppColors
import app.theme.AppTypography
import coil.compose.m
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.carddecks.CardDeckScreenKt
import com.briroria.tappingsolution.screens.composables.ScreenComposables
import d0.h1_2
import d0.o_2
import d0.r1_2
import d0.u1_2
import d0.x_2
import handlers.UserActionHandler
import kotlin.jvm.functions.Function0
import transitions.TransitionContentLambda
import w1.m0_2

// Each case index selects one composable lambda body.
class ContentLambda(val caseIndex: Int) : UserActionHandler {

    /**
     * Runs the branch for caseIndex and returns Unit in every case. The second argument must be a
     * j_2 that is also an e0_2, and the third an Int, or a ClassCastException is thrown before
     * anything is emitted. A wrong receiver type fails the same way in the branch's first cast.
     */
    override fun invoke(param: Any?, composerParam: Any?, changedParam: Any?): Any {
        when (caseIndex) {
            0 -> {
                // The cast admits a null item, but the body dereferences it with !!, so a null
                // item throws NullPointerException when the body runs and passes unnoticed when it
                // is skipped.
                val item = param as ColorItem?
                val composer = composerParam as j_2
                var changed = changedParam as Int
                // Bits 1 and 2 (mask 6) hold the first parameter's state. Only when the caller
                // left them at zero is the composer asked, and it then stores 4 for an item that
                // differs from the last composition and 2 for the same one. For example, changed 0
                // with an unchanged item becomes 2, while changed 4 from the caller is kept
                // without a query.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as e0_2).changed(item)) 4 else 2
                }
                // Mask 0x13 keeps bits 0, 1 and 4, and the result equals 18 only when bits 4 and 1
                // are set and bit 0 is clear. For example, changed 16 with an unchanged item gives
                // 18, so parametersChanged is false; with a changed item it gives 20, masked to
                // 16, so parametersChanged is true.
                val parametersChanged = (changed and 0x13) != 18
                // Bit 0 goes to shouldExecute unchanged, together with the comparison result, and
                // the pair decides whether the body may be skipped.
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                // When shouldExecute returns false, skipToGroupEnd keeps the output of the
                // previous composition in this group. Returning without that call would leave the
                // group unread.
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // Each call wraps the result of the call inside it, starting from
                    // androidx.compose.ui.l_2.a. itemVerticalPadding, the 1.0f fraction,
                    // itemHeight and then the color with f0_2.b are applied in that order, so
                    // reordering the calls reorders the chain.
                    o_2.a(
                        androidx.compose.foundation.i_2.f(
                            u1_2.e(
                                u1_2.d(
                                    d0.c_2.v(androidx.compose.ui.l_2.a, 0.0f, ColorItemDimens.itemVerticalPadding, 1),
                                    1.0f
                                ),
                                ColorItemDimens.itemHeight
                            ),
                            item!!.color,
                            f0_2.b
                        ),
                        composer,
                        0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                // Cases 1 and 2 are identical: each wraps the caller's padding values around the
                // base modifier and hands the result to AppComposables.DisplayContent, so either
                // index gives the same output.
                val paddingValues = param as h1_2
                val composer = composerParam as j_2
                var changed = changedParam as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as e0_2).changed(paddingValues)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // Passes 0 as the flag word rather than forwarding changed, so none of the
                    // comparison done above reaches DisplayContent.
                    AppComposables.DisplayContent(d0.c_2.s(androidx.compose.ui.l_2.a, paddingValues), composer, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                val paddingValues = param as h1_2
                val composer = composerParam as j_2
                var changed = changedParam as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as e0_2).changed(paddingValues)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    AppComposables.DisplayContent(d0.c_2.s(androidx.compose.ui.l_2.a, paddingValues), composer, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                // The receiver is only type-checked and never used, so its state bits are not
                // queried, and only bits 0 and 4 take part in the skip test.
                param as c1_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                // Mask 0x11 keeps bits 0 and 4. For example, changed 16 gives 16, so
                // parametersChanged is false and the body may be skipped; changed 17 gives 17,
                // which is not 16, so the body runs.
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // rememberedValue returns the sentinel androidx.compose.runtime.i_2.a the
                    // first time this slot is read. Only then is g_2.A(false) stored with
                    // updateRememberedValue, so later compositions read the same object instead of
                    // starting again from false.
                    var remembered: Any? = composerImpl.rememberedValue()
                    if (remembered === androidx.compose.runtime.i_2.a) {
                        remembered = androidx.compose.runtime.g_2.A(false)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    // The stored object is cast to b1_2, and its value read as a Boolean becomes
                    // the first argument of the transition call.
                    val value = (remembered as b1_2).value as Boolean
                    // Passes the Boolean, the label "basic_transition" and the shared
                    // CardDeckScreenKt.transitionContent, together with fixed flag words. Case 5
                    // makes the same call but builds its content from the scope it receives.
                    androidx.compose.animation.f_2.b(
                        value, null, null, null, "basic_transition", null,
                        CardDeckScreenKt.transitionContent, composer, 1597440, 46
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                param as androidx.compose.foundation.lazy.c_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    d0.c_2.e(composer, d0.c_2.o(androidx.compose.ui.l_2.a))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                // Unlike case 3, this branch uses its receiver, so the scope's state bits are
                // filled in and the test uses mask 0x13 instead of 0x11.
                val sharedTransitionScope = param as c1_2
                val composer = composerParam as j_2
                var changed = changedParam as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as e0_2).changed(sharedTransitionScope)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // The remember-once pattern is the same as in case 3: the slot is seeded with
                    // false only when it is new.
                    var remembered: Any? = composerImpl.rememberedValue()
                    if (remembered === androidx.compose.runtime.i_2.a) {
                        remembered = androidx.compose.runtime.g_2.A(false)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val value = (remembered as b1_2).value as Boolean
                    // c1.g_2.d receives a fixed integer key, a TransitionContentLambda built from
                    // the scope with index 2, and the composer, and its result is the content
                    // argument of the transition.
                    androidx.compose.animation.f_2.b(
                        value, null, null, null, "basic_transition", null,
                        c1.g_2.d(-723799391, TransitionContentLambda(sharedTransitionScope, 2), composer),
                        composer, 1597440, 46
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> {
                param as r1_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (!composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    composerImpl.skipToGroupEnd()
                }
            }
            7 -> {
                // The receiver is a function, so changedInstance compares it with the previous
                // composition in place of changed.
                val function = param as Function0<*>
                val composer = composerParam as j_2
                var changed = changedParam as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as e0_2).changedInstance(function)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // changed and 0xe forwards bits 1 to 3, the receiver's state, so
                    // ClickableContent gets the comparison made here. For example, changed 20
                    // gives 4, the value stored above for a function that differs.
                    ScreenComposables.ClickableContent(function, composer, changed and 0xe)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            8 -> {
                param as h1_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (!composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    composerImpl.skipToGroupEnd()
                }
            }
            9 -> {
                param as h1_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (!composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    composerImpl.skipToGroupEnd()
                }
            }
            10 -> {
                param as r1_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (!composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    composerImpl.skipToGroupEnd()
                }
            }
            11 -> {
                param as r1_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // Cases 11 to 14 each pass one resolved string resource as the only
                    // non-default argument to o6_2.c, with the same trailing flag words. Cases 12
                    // and 14 use the same resource and so produce the same output.
                    o6_2.c(
                        y_2.z(composer, R.string.open_settings), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            12 -> {
                param as r1_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    o6_2.c(
                        y_2.z(composer, R.string.not_now), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            13 -> {
                param as r1_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    o6_2.c(
                        y_2.z(composer, R.string.install), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            14 -> {
                param as r1_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    o6_2.c(
                        y_2.z(composer, R.string.not_now), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            15 -> {
                param as x_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // Cases 15 and 16 differ only in the string resource. Each builds a card brush
                    // background with 16f passed for both padding arguments, then places styled
                    // text inside a node emitted by hand.
                    val cardBrush: j0_2 = AppColors.cardBrush
                    val background: androidx.compose.ui.o_2 =
                        androidx.compose.foundation.i_2.e(androidx.compose.ui.l_2.a, cardBrush, null, 0.0f, 6)
                    val padding = 16f
                    val padded: androidx.compose.ui.o_2 = d0.c_2.u(background, padding, padding)
                    // Emits a box layout node holding the text.
                    val measurePolicy: u0_2 = o_2.d(androidx.compose.ui.b_2.e, false)
                    // The hash is reduced with hashCode to an Int before it is written to the
                    // node.
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap: o1_2 = composerImpl.currentCompositionLocalMap
                    // a_2.c takes the composer and the padded chain, and its result, not padded
                    // itself, is what the node receives below.
                    val materialized: androidx.compose.ui.o_2 = androidx.compose.ui.a_2.c(composer, padded)
                    val createNode = androidx.compose.ui.node.f_2.b
                    // Opens the node group, which must be closed by endNode after the child text,
                    // or the composer's group nesting stays unbalanced.
                    composerImpl.startReusableNode()
                    // inserting is true when this position is composed for the first time, so a
                    // node is made from the factory; on recomposition the node already at this
                    // position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    // Whatever is emitted from here until endNode becomes a child of the node
                    // opened above.
                    val text = y_2.z(composer, R.string.request_access)
                    val textColor: Long = AppColors.cardTextColor
                    val fontWeight: s_2 = s_2.j
                    val fontFamily: androidx.compose.ui.text.font.l_2 = AppTypography.fontFamily
                    // Color, size 16 from au.g_2.t, o_2(1), weight and font family go in as
                    // explicit arguments, with flag words different from those in cases 11 to 14.
                    o6_2.c(
                        text, null, textColor, au.g_2.t(16), androidx.compose.ui.text.font.o_2(1), fontWeight,
                        fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 14180736, 0, 261898
                    )
                    // Closes the node opened above. It is reached only on the run path, so the
                    // skip path neither opens nor closes a node.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            16 -> {
                param as x_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    val cardBrush: j0_2 = AppColors.cardBrush
                    val background: androidx.compose.ui.o_2 =
                        androidx.compose.foundation.i_2.e(androidx.compose.ui.l_2.a, cardBrush, null, 0.0f, 6)
                    val padding = 16f
                    val padded: androidx.compose.ui.o_2 = d0.c_2.u(background, padding, padding)
                    // Emits a box layout node holding the text.
                    val measurePolicy: u0_2 = o_2.d(androidx.compose.ui.b_2.e, false)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap: o1_2 = composerImpl.currentCompositionLocalMap
                    val materialized: androidx.compose.ui.o_2 = androidx.compose.ui.a_2.c(composer, padded)
                    val createNode = androidx.compose.ui.node.f_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    // This resource is the only difference from case 15, so a change to the node
                    // setup in one case would need to be repeated in the other.
                    val text = y_2.z(composer, R.string.disconnect)
                    val textColor: Long = AppColors.cardTextColor
                    val fontWeight: s_2 = s_2.j
                    val fontFamily: androidx.compose.ui.text.font.l_2 = AppTypography.fontFamily
                    o6_2.c(
                        text, null, textColor, au.g_2.t(16), androidx.compose.ui.text.font.o_2(1), fontWeight,
                        fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 14180736, 0, 261898
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            17 -> {
                // Case 4 and cases 17 to 24 share one shape: the lazy list receiver is only
                // type-checked, and one modifier chain is passed with the composer to d0.c_2.e.
                // The cases differ only in that chain.
                param as androidx.compose.foundation.lazy.c_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    d0.c_2.e(composer, u1_2.d(androidx.compose.ui.l_2.a, 1.0f))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            18 -> {
                param as androidx.compose.foundation.lazy.c_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // Cases 18 and 19 pass the same chain, with 32f to the inner call and 8f to
                    // the outer one, so the two indices are interchangeable.
                    d0.c_2.e(composer, u1_2.m(u1_2.e(androidx.compose.ui.l_2.a, 32f), 8f))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            19 -> {
                param as androidx.compose.foundation.lazy.c_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    d0.c_2.e(composer, u1_2.m(u1_2.e(androidx.compose.ui.l_2.a, 32f), 8f))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            20 -> {
                param as androidx.compose.foundation.lazy.c_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // Cases 20, 21 and 22 all pass the same 40f chain.
                    d0.c_2.e(composer, u1_2.e(androidx.compose.ui.l_2.a, 40f))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            21 -> {
                param as androidx.compose.foundation.lazy.c_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    d0.c_2.e(composer, u1_2.e(androidx.compose.ui.l_2.a, 40f))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            22 -> {
                param as androidx.compose.foundation.lazy.c_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    d0.c_2.e(composer, u1_2.e(androidx.compose.ui.l_2.a, 40f))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            23 -> {
                param as androidx.compose.foundation.lazy.c_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // Uses the same inner call as case 4, wrapped in a 1.0f fraction call.
                    d0.c_2.e(composer, u1_2.d(d0.c_2.o(androidx.compose.ui.l_2.a), 1.0f))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            24 -> {
                param as androidx.compose.foundation.lazy.c_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // 48f goes to the inner call and 1.0f to the outer one.
                    d0.c_2.e(composer, u1_2.d(u1_2.e(androidx.compose.ui.l_2.a, 48f), 1.0f))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            25 -> {
                // The String receiver is the first argument of m.b from coil.compose, and its
                // state bits are filled in as in case 0.
                val tappingPoint = param as String
                val composer = composerParam as j_2
                var changed = changedParam as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as e0_2).changed(tappingPoint)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // The second argument is a resolved string resource. The flag word keeps the
                    // receiver's state bits and ORs in 0xd80; for example, changed 4 gives 0xd84.
                    m.b(
                        tappingPoint, y_2.z(composer, R.string.player_current_tapping_point),
                        u1_2.c(d0.c_2.v(androidx.compose.ui.l_2.a, 32f, 0.0f, 2), 1.0f), null, n.b, composer,
                        (changed and 0xe) or 0xd80, 6, 64496
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            26 -> {
                param as p_2
                val composer = composerParam as j_2
                changedParam as Int
                // This branch has no skip test: LoadingIndicator is called on every invocation
                // with default arguments, and the receiver and flag word are only cast.
                ScreenComposables.LoadingIndicator(null, 0.0f, 0L, false, 0L, composer, 0, 63)
            }
            27 -> {
                val tappingPoint = param as String
                val composer = composerParam as j_2
                var changed = changedParam as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as e0_2).changed(tappingPoint)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // Passes the literal "tapping points" where case 25 passes a string resource,
                    // and ORs 0xdb0 rather than 0xd80 into the forwarded bits.
                    m.b(
                        tappingPoint, "tapping points",
                        u1_2.c(d0.c_2.v(androidx.compose.ui.l_2.a, 32f, 0.0f, 2), 1.0f), null, n.b, composer,
                        (changed and 0xe) or 0xdb0, 6, 64496
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            28 -> {
                param as x_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    // The 8f chain goes as the second argument of o6_2.c, and the style built from
                    // color, size 13, o_2(0) and the font family goes near the end, so this text
                    // takes its look from the style, not from separate arguments.
                    val padded: androidx.compose.ui.o_2 = d0.c_2.t(androidx.compose.ui.l_2.a, 8f)
                    val fontFamily: androidx.compose.ui.text.font.l_2 = AppTypography.fontFamily
                    val textColor: Long = AppColors.tooltipTextColor
                    val fontSize: Long = au.g_2.t(13)
                    val textStyle = m0_2(
                        textColor, fontSize, null, androidx.compose.ui.text.font.o_2(0), fontFamily, 0L, 0L, null,
                        0, 0, 0L, 0, 16777172
                    )
                    o6_2.c(
                        y_2.z(composer, R.string.no_avatar_tooltip), padded, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 131068
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for caseIndex 29 and for every value not listed above, including
                // negatives; the receiver must be a g5_2.
                param as g5_2
                val composer = composerParam as j_2
                val changed = changedParam as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    val modifier: androidx.compose.ui.l_2 = androidx.compose.ui.l_2.a
                    // The outer chain is built from 25f and the child from 15f, and both use the
                    // same shape value.
                    val sized: androidx.compose.ui.o_2 = u1_2.i(modifier, 25f)
                    val badgeBrush: j0_2 = AppColors.badgeBrush
                    val shape: g0.e_2 = g0.f_2.a
                    val background: androidx.compose.ui.o_2 =
                        androidx.compose.foundation.i_2.e(sized, badgeBrush, shape, 0.0f, 4)
                    // Emits a box layout node holding the inner box.
                    val measurePolicy: u0_2 = o_2.d(androidx.compose.ui.b_2.e, false)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap: o1_2 = composerImpl.currentCompositionLocalMap
                    // The background chain, not sized, is materialized, so the brush and shape
                    // reach the node.
                    val materialized: androidx.compose.ui.o_2 = androidx.compose.ui.a_2.c(composer, background)
                    val createNode = androidx.compose.ui.node.f_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    // Emitted before endNode, so this child belongs to the outer node; it is given
                    // androidx.compose.ui.graphics.x_2.e and the same shape.
                    o_2.a(
                        androidx.compose.foundation.i_2.f(u1_2.i(modifier, 15f), androidx.compose.ui.graphics.x_2.e, shape),
                        composer,
                        0
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        // The result carries no data, so callers can rely only on what was emitted into the
        // composer.
        return Unit
    }
}
