/*
 * Composes one column holding a heading-styled title, a spacer and AccountBenefitsText for the
 * given action type. The variant decides only where the title comes from: variant 0 reads the
 * fixed sign_in string, and any other variant maps the action type's ordinal to one of three title
 * resources. Both branches repeat the same column setup and the same text arguments, so a layout
 * change has to be made in both to keep them alike.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import androidx.compose.material3.o6_2
import androidx.compose.runtime.o1_2

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.OnboardingActionType

import d0.u1_2

import kotlin.Unit

import theme.AppTextStyles

import w1.m0_2

// Title, spacer and account benefits text shown inside an AnimatedVisibility block.
// Variant 0 always shows the sign-in title; any other variant picks the title from the action type.
class ActionButtonContent(
    val actionType: OnboardingActionType,
    val variant: Int
) : gs.l_2 {
    /**
     * The composer arrives untyped and is cast inside each branch, so any value that is not a j_2
     * fails with ClassCastException before anything is composed. The result is always Unit.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any {
        when (variant) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.j_2
                // Column node with the title, a spacer and the benefits text
                val columnPolicy = d0.v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.e0_2
                // The key hash, localMap and materializedModifier are gathered before c0() and are
                // passed along in the M calls after the branch below.
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap: o1_2 = composerImpl.m()
                val modifier = androidx.compose.ui.l_2.a
                val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                // The column is built from c0() down to q(true), so any new child has to go before
                // the closing q(true).
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                // These calls hand over the column policy, the locals, the key hash and the
                // modifier, each paired with its own f_2 constant. They run after the branch on S,
                // whichever side of it ran.
                androidx.compose.runtime.g_2.M(composer, columnPolicy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composer, materializedModifier, androidx.compose.ui.node.f_2.c)
                val title = androidx.work.y_2.z(composer, R.string.sign_in)
                val textColor = androidx.compose.ui.graphics.x_2.e
                val fontSize = au.g_2.t(21)
                val textModifier = d0.c_2.v(u1_2.d(modifier, 1.0f), 20f, 0.0f, 2)
                val textStyle: m0_2 = AppTextStyles.heading
                // Size 21, the 20f value inside textModifier and AppTextStyles.heading are
                // repeated in the other branch, so only the title text differs between variants.
                o6_2.c(
                    title, textModifier, textColor, fontSize, null, null, null, 0L, null, f2.j_2(3), 0L, 0, false, 0,
                    0, null, textStyle, composer, 25008, 12582912, 130024
                )
                d0.c_2.e(composer, u1_2.e(modifier, 16f))
                // Variant 0 still forwards the real actionType, so the benefits text varies with
                // the type even though the title does not.
                AccountBenefitsText(actionType, composer, 0)
                composerImpl.q(true)
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.j_2
                // Column node with the title, a spacer and the benefits text
                val columnPolicy = d0.v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.e0_2
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap: o1_2 = composerImpl.m()
                val modifier = androidx.compose.ui.l_2.a
                val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.g_2.M(composer, columnPolicy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composer, materializedModifier, androidx.compose.ui.node.f_2.c)
                val type = actionType
                val ordinal = type.ordinal
                val groupKey: Int
                val titleRes: Int
                // Ordinal 0 picks lets_setup_account, 1 picks signup_activate_subscription and 2
                // picks create_free_account, each with its own group key. For example, ordinal 1
                // passes 647707138 with signup_activate_subscription to the lookup below.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any ordinal above 2 reaches this throw, so adding an
                            // OnboardingActionType constant makes this variant fail until it gets
                            // a branch here.
                            throw f.a_2.v(composerImpl, 647700558, false)
                        }
                        groupKey = 647711033
                        titleRes = R.string.create_free_account
                    } else {
                        groupKey = 647707138
                        titleRes = R.string.signup_activate_subscription
                    }
                } else {
                    groupKey = 647703256
                    titleRes = R.string.lets_setup_account
                }
                val title = ti.g_2.d(composerImpl, groupKey, titleRes, composer, false)
                val textColor = androidx.compose.ui.graphics.x_2.e
                val fontSize = au.g_2.t(21)
                val textModifier = d0.c_2.v(u1_2.d(modifier, 1.0f), 20f, 0.0f, 2)
                val textStyle: m0_2 = AppTextStyles.heading
                o6_2.c(
                    title, textModifier, textColor, fontSize, null, null, null, 0L, null, f2.j_2(3), 0L, 0, false, 0,
                    0, null, textStyle, composer, 25008, 12582912, 130024
                )
                d0.c_2.e(composer, u1_2.e(modifier, 16f))
                AccountBenefitsText(type, composer, 0)
                composerImpl.q(true)
            }
        }
        return Unit
    }
}
