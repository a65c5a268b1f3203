/*
 * Holds one three-argument lambda class whose id picks one of three pieces of the subscription
 * screens: an auto-renew-cancelled notice with a tappable reactivate link (0), a measure step for
 * a single child (1), and a card with a header icon, title, message and Done button (any other
 * id). The one action function serves every branch differently. Branch 0 calls it when the
 * REACTIVATE link handler fires, branch 1 invokes it to read a height, and the card hands it to
 * PrimaryButton. The meaning of the three invoke arguments also depends on the branch, so each id
 * must be paired with matching arguments.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import androidx.compose.foundation.text.n0_2
import androidx.compose.foundation.text.x_2
import androidx.compose.material3.o6_2
import androidx.compose.material3.q0
import androidx.compose.material3.r0_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.layout.t0_2
import androidx.compose.ui.layout.w0_2
import androidx.compose.ui.text.font.s_2
import androidx.work.y_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.PrimaryButton
import com.briroria.tappingsolution.screens.composables.clickableAnnotatedText
import com.briroria.tappingsolution.utils.annotatedStringResource
import d0.t
import d0.u1_2
import d0.v_2
import app.theme.AppColors
import theme.ButtonBackground
import theme.DarkCardBackground
import theme.HeaderBackground
import theme.LightCardBackground
import theme.LocalAppColors
import theme.appFontFamily
import w1.j0_2
import w1.m0_2

/**
 * Composable lambdas of the subscription screens; [id] selects which one [invoke] runs.
 */
class SubscriptionContentLambda(
    val id: Int,
    val action: Function0<*>
) : gs.l_2 {

    /**
     * Dispatch is on id only: 0 and 1 have their own branches, and every other value, negative
     * ones included, falls to the card. Branch 0 and the card read second as the composer; the
     * card also needs third to be an Int of flags, while branch 0 ignores first and third. Branch
     * 1 instead casts first, second and third to the types held in measureScope, measurable and
     * constraints. A wrong pairing fails with ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        when (id) {
            0 -> {
                // Auto-renew cancelled notice with a clickable "reactivate" link
                val composer = second as androidx.compose.runtime.j_2
                val alignment = androidx.compose.ui.b_2.m
                val columnPolicy = v_2.a(d0.i_2.c, alignment, composer, 48)
                val composerImpl = composer as e0_2
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.m()
                val modifier = androidx.compose.ui.l_2.a
                val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                val constructor = androidx.compose.ui.node.f_2.b
                // Node block order: c0 opens it, then l(constructor) runs when S is true and m0
                // otherwise, then the g_2 calls pass columnPolicy, localMap, the key hash and the
                // materialized modifier to their f_2 setters. The block is closed by q(true) just
                // before return, so keep the opening, filling and closing in this order.
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.g_2.M(composer, columnPolicy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                val cancelledText = y_2.z(composer, R.string.auto_renew_cancelled)
                val fontFamily = appFontFamily
                val cancelledFontSize = au.g_2.t(13)
                o6_2.c(cancelledText, null, (composerImpl.k(r0_2.a) as q0).w, cancelledFontSize, null, null, fontFamily,
                    0L, null, f2.j_2(5), 0L, 0, false, 0, 0, null, null, composer, 12607488, 0, 260970)
                val reactivateText = annotatedStringResource(composer, R.string.you_can_reactivate_here)
                // When M() returns i_2.a, a holder starting at null is made with g_2.A and stored
                // with j0; otherwise the value M() returns is used as the holder.
                var layoutResultState = composerImpl.M()
                val empty = androidx.compose.runtime.i_2.a
                if (layoutResultState === empty) {
                    layoutResultState = androidx.compose.runtime.g_2.A(null)
                    composerImpl.j0(layoutResultState)
                }
                val layoutResult = layoutResultState as b1_2
                val linkFontSize = au.g_2.t(13)
                // The link text takes textColor from LocalAppColors, with font size 13 as in the
                // notice above and line height 16.
                val textColor = (composerImpl.k(LocalAppColors) as AppColors).textColor
                val lineHeight = au.g_2.t(16)
                val textStyle = m0_2(textColor, linkFontSize, null, null, fontFamily, 0L, 0L, null, 5, 0, lineHeight, 0,
                    16613340)
                val paddedModifier = d0.c_2.x(modifier, 0f, 4f, 0f, 0f, 13)
                // Read before o6_2.d runs below, so the link modifier gets whatever layout the
                // holder has at this moment, which is null until something sets it; onTextLayout
                // is built around the same holder.
                val currentLayout = layoutResult.value as j0_2?
                val onReactivate = action
                // The click lambda is rebuilt when g reports the action as changed or when M()
                // returns i_2.a; otherwise the stored lambda is kept, so a new action instance
                // still reaches the link.
                val actionChanged = composerImpl.g(onReactivate)
                var reactivateClick = composerImpl.M()
                if (actionChanged || reactivateClick === empty) {
                    reactivateClick = { onReactivate.invoke() }
                    composerImpl.j0(reactivateClick)
                }
                val onReactivateClick = reactivateClick as Function0<*>
                // REACTIVATE is the only key in the map, so only that tag is given a handler.
                val linkModifier = clickableAnnotatedText(paddedModifier, currentLayout, reactivateText,
                    mapOf(Pair("REACTIVATE", onReactivateClick)))
                var onTextLayout = composerImpl.M()
                // Unlike the click lambda, this one is built only when M() returns i_2.a and never
                // on a changed action, because it depends only on layoutResult, which stays the
                // same holder once created.
                if (onTextLayout === empty) {
                    onTextLayout = n0_2(17, layoutResult)
                    composerImpl.j0(onTextLayout)
                }
                o6_2.d(reactivateText, linkModifier, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    onTextLayout as Function1<*, *>, textStyle, composer, 0, 12582912, 131068)
                // Closes the node block opened by c0 above.
                composerImpl.q(true)
                return Unit
            }

            1 -> {
                // Measures the content with a minimum height taken from the supplied Dp
                val measureScope = first as w0_2
                val measurable = second as t0_2
                val constraints = third as i2.a_2
                // Here action must return an i2.f_2, whose a field is the height; every pass
                // through this branch invokes action once.
                val height = (action.invoke() as i2.f_2).a
                val constraintsValue = constraints.a
                // If height compares equal to Float.NaN through i2.f_2.b, 0 is used; otherwise
                // F0(height) is. That value goes with constraints.a into i2.b_2.f. For example,
                // with a NaN height the first argument is 0, so minHeight rests on constraints.a
                // alone.
                val minHeight = i2.b_2.f(
                    if (!i2.f_2.b(height, Float.NaN)) measureScope.F0(height) else 0,
                    constraintsValue
                )
                // The child is measured once, against constraints rebuilt from constraints.a with
                // minHeight as the only height value given.
                val placeable = measurable.s(i2.a_2.a(constraints.a, 0, 0, minHeight, 0, 11))
                return w0_2.q0(measureScope, placeable.a_3, placeable.b, x_2(placeable, 15))
            }

            else -> {
                // Card shown after a topic suggestion was sent
                val composer = second as androidx.compose.runtime.j_2
                val changedFlags = third as Int
                // shouldRun is false only when the flags masked with 0x11 equal exactly 16. Flags
                // of 16 give 16, so false; flags of 0, 1 or 17 give 0, 1 or 17, so true.
                val shouldRun = (changedFlags and 0x11) != 16
                // The lowest bit, 0 or 1, goes with shouldRun to P, which decides whether the card
                // is built at all.
                val forceBit = changedFlags and 1
                val composerImpl = composer as e0_2
                val applier = composerImpl.a
                if (composerImpl.P(forceBit, shouldRun)) {
                    val modifier = androidx.compose.ui.l_2.a
                    val fullWidth = u1_2.d(modifier, 1f)
                    val colorsLocal = LocalAppColors
                    // The card background follows isDarkTheme from LocalAppColors:
                    // DarkCardBackground when true, LightCardBackground otherwise.
                    val cardModifier = androidx.compose.foundation.i_2.e(
                        fullWidth,
                        if ((composerImpl.k(colorsLocal) as AppColors).isDarkTheme) DarkCardBackground else LightCardBackground,
                        null, 0f, 6
                    )
                    val columnPolicy = v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, cardModifier)
                    val constructor = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap)
                    val boxedKeyHash: Int? = compositeKeyHash
                    val setKeyHash = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.g_2.M(composer, boxedKeyHash, setKeyHash)
                    val applyKeyHash = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.g_2.I(composer, applyKeyHash)
                    val setModifier = androidx.compose.ui.node.f_2.c
                    androidx.compose.runtime.g_2.M(composer, materialized, setModifier)
                    // The header strip is full width and 150f high on HeaderBackground. It is its
                    // own node block nested inside the card's and is closed by the q(true) right
                    // after the icon, so the title, message and button fall back into the outer
                    // block.
                    val headerModifier = androidx.compose.foundation.i_2.e(
                        u1_2.e(u1_2.d(modifier, 1f), 150f),
                        HeaderBackground, null, 0f, 6
                    )
                    val boxPolicy = d0.o_2.d(androidx.compose.ui.b_2.a, false)
                    val boxKeyHash = composerImpl.T.hashCode()
                    val boxLocalMap = composerImpl.m()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.g_2.M(composer, boxLocalMap, setLocalMap)
                    com.algolia.client.model.abtestingv3.b_2.m(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    androidx.compose.runtime.g_2.M(composer, boxMaterialized, setModifier)
                    // The smile_face drawable is sized 32f and placed with b_2.e inside the
                    // header.
                    val smileFace = android.support.v4.media.session.b_2.E(R.drawable.smile_face, composer, 0)
                    val iconModifier = u1_2.i(modifier, 32f)
                    val center = androidx.compose.ui.b_2.e
                    androidx.compose.foundation.i_2.b(smileFace, null, t.a.a(iconModifier, center), null, null, 0f, null,
                        composer, 56, 120)
                    composerImpl.q(true)
                    val title = y_2.z(composer, R.string.we_love_hearing_from_you)
                    val titleBase = u1_2.d(modifier, 1f)
                    // One value, 16f, pads the title, both sides of the message and the Done
                    // button, so changing it moves all three together.
                    val padding = 16f
                    val titleModifier = d0.c_2.t(titleBase, padding)
                    val titleFontSize = au.g_2.t(24)
                    val fontFamily = appFontFamily
                    val titleWeight = s_2.h
                    // The title uses textColor from LocalAppColors, font size 24 and weight s_2.h,
                    // on top of the shared font family.
                    o6_2.c(title, titleModifier, (composerImpl.k(colorsLocal) as AppColors).textColor, titleFontSize, null,
                        titleWeight, fontFamily, 0L, null, f2.j_2(3), 0L, 0, false, 0, 0, null, null, composer, 14180400, 0,
                        260904)
                    val message = y_2.z(composer, R.string.suggest_topic_success_text)
                    val messageModifier = d0.c_2.x(u1_2.d(modifier, 1f), padding, 0f, padding, 8f, 2)
                    val messageColor = (composerImpl.k(colorsLocal) as AppColors).textColor
                    val messageLineHeight = au.g_2.t(22)
                    o6_2.c(message, messageModifier, messageColor, 0L, null, null, fontFamily, 0L, null, f2.j_2(3),
                        messageLineHeight, 0, false, 0, 0, null, null, composer, 12582960, 48, 258936)
                    val buttonBackground = ButtonBackground
                    val doneText = y_2.z(composer, R.string.done)
                    // The button has height 48f, ButtonBackground and the Done text. action goes
                    // straight to PrimaryButton with no stored copy, unlike branch 0, which keeps
                    // its click lambda in the composer.
                    PrimaryButton(d0.c_2.t(u1_2.d(modifier, 1f), padding), 0f, 48f, buttonBackground, doneText, null, 0L,
                        null, false, 0f, null, action, composer, 3462, 0, 2018)
                    // Closes the outer card block; the header's own block was closed earlier.
                    composerImpl.q(true)
                } else {
                    // When P returns false, S() is called and none of the card is built in this
                    // pass.
                    composerImpl.S()
                }
                return Unit
            }
        }
    }
}
