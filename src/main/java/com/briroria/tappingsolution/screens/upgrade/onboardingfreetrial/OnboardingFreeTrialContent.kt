/*
 * Builds the scrollable column of the onboarding free-trial screen: a bold welcome line with
 * userName, an animated block gated by showContent, a second animated block gated by showBanner, a
 * line with the formatted variant count, the plan list bound to subscriptionState, a clickable
 * banner and a bottom button row. On each call, invoke casts the composer, sets up the column
 * node, then emits the children in a fixed top-to-bottom order. The three state holders are read
 * directly on every call. The onPlanSelect, onDismiss and onContinue callbacks are wrapped in
 * stored objects that are rebuilt only when the matching callback reports a change.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import androidx.compose.animation.b0_2
import androidx.compose.material3.o6_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.font.s_2
import androidx.work.y_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.screens.media.components.StateCallbackAction
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialComponents
import com.briroria.tappingsolution.utils.NumberFormatUtils
import d0.u1_2
import d0.v_2
import w1.m0_2

class OnboardingFreeTrialContent(
    val userName: String,
    val variant: Int,
    val contentState: nj.h_2,
    val onPlanSelect: Function1<*, *>,
    val onDismiss: Function1<*, *>,
    val onContinue: Function0<*>,
    val showContent: b1_2<*>,
    val showBanner: b1_2<*>,
    val selectedTab: Int,
    val subscriptionState: b1_2<*>
) : gs.l_2<Any?, Any?, Any?, Any?> {

    /**
     * changedArg and scopeArg are never read, so every call emits the full column; the return
     * value is always Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.j_2
        val modifier = androidx.compose.ui.l_2.a
        // The padding values 20, 6 and 20 and the fill fraction 1.0 form the chain that gets
        // wrapped with the scroll state from i_2.m, and the result becomes the column's modifier.
        val scrollModifier = androidx.compose.foundation.i_2.n(
            u1_2.c(d0.c_2.x(d0.c_2.y(modifier), 20f, 6f, 20f, 0.0f, 8), 1.0f),
            androidx.compose.foundation.i_2.m(composer), true, true
        )
        val measurePolicy = v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
        val composerImpl = composer as e0_2
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.c(composer, scrollModifier)
        val nodeFactory = androidx.compose.ui.node.f_2.b
        // The branch on composerImpl.S either creates a node from nodeFactory or calls m0. After
        // that, the five g_2 calls attach the measure policy, local map, key hash and materialized
        // modifier in a fixed order.
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
        androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
        androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
        androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
        androidx.compose.runtime.g_2.M(composer, materializedModifier, androidx.compose.ui.node.f_2.c)

        // userName is passed as the single format argument of free_trial_welcome_message, so the
        // resource must take exactly one argument.
        val welcomeMessage = y_2.y(R.string.free_trial_welcome_message, arrayOf<Any>(userName), composer)
        val smallPadding = 12f
        val topPadded = d0.c_2.x(modifier, 0.0f, smallPadding, 0.0f, 0.0f, 13)
        val centerHorizontally = androidx.compose.ui.b_2.n
        val columnScope = d0.y_2.a
        val welcomeModifier = columnScope.b(topPadded, centerHorizontally)
        val welcomeFontSize = au.g_2.t(24)
        val welcomeLineHeight = au.g_2.t(40)
        val fontFamily = vk.l_2.a
        val boldWeight = s_2.j
        val textColor = x_2.e
        o6_2.c(
            welcomeMessage, welcomeModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            m0_2(
                textColor, welcomeFontSize, boldWeight, androidx.compose.ui.text.font.o_2(1), fontFamily,
                0L, 0L, null, 3, 0, welcomeLineHeight, 0, 16613328
            ),
            composer, 0, 0, 131068
        )

        // While showContent is false, a full-width box 211 high with 16 top padding is emitted.
        // The animated block that follows then has reserved space to appear into.
        if (!(showContent.value as Boolean)) {
            composerImpl.Y(1970436245)
            d0.o_2.a(d0.c_2.x(u1_2.e(u1_2.d(modifier, 1.0f), 211f), 0.0f, 16f, 0.0f, 0.0f, 13), composer, 6)
            composerImpl.q(false)
        } else {
            composerImpl.Y(1970728389)
            composerImpl.q(false)
        }
        // Uses the same showContent value as the placeholder check above, so in any one pass
        // exactly one of the two occupies the slot. The enter spec is built from a duration of
        // 500.
        androidx.compose.animation.o_2.b(
            columnScope, showContent.value as Boolean, null,
            b0_2.d(androidx.compose.animation.core.c_2.q(500, 0, null, 6), 2), null, null,
            c1.g_2.d(-1747409579, PlanFeaturesContent(showContent), composer), composer, 1575942, 26
        )
        val largePadding = 16f
        d0.c_2.e(composer, u1_2.e(modifier, largePadding))

        // The banner placeholder mirrors the content one: up to 76 high with 8 horizontal padding,
        // plus an extra 16 spacer. It is emitted only while showBanner is false.
        if (!(showBanner.value as Boolean)) {
            composerImpl.Y(1979238168)
            d0.o_2.a(d0.c_2.v(u1_2.b(u1_2.d(modifier, 1.0f), 0.0f, 76f, 1), 0.0f, 8f, 1), composer, 6)
            d0.c_2.e(composer, u1_2.e(modifier, largePadding))
            composerImpl.q(false)
        } else {
            composerImpl.Y(1979619685)
            composerImpl.q(false)
        }
        val bannerVisible = showBanner.value as Boolean
        val bannerEnter = b0_2.d(androidx.compose.animation.core.c_2.q(500, 0, null, 6), 2)
        // ActionButtonContent receives only selectedTab, so this block does not depend on the
        // subscription or callback state.
        val bannerContent = c1.g_2.d(645446604, ActionButtonContent(selectedTab), composer)
        androidx.compose.animation.o_2.b(
            columnScope, bannerVisible, null, bannerEnter, null, null, bannerContent, composer, 1575942, 26
        )
        d0.c_2.e(composer, u1_2.e(modifier, largePadding))

        val variantModifier = d0.c_2.v(u1_2.d(modifier, 1.0f), 28f, 0.0f, 2)
        // variant is formatted through NumberFormatUtils.formatCount before being inserted, so the
        // displayed count follows that helper's formatting, not the raw Int.
        val variantArgs = arrayOf<Any>(NumberFormatUtils.formatCount(composer, variant))
        val variantText = y_2.y(R.string.new_onboarding_variant, variantArgs, composer)
        val variantFontSize = au.g_2.t(18)
        val variantLineHeight = au.g_2.t(24)
        o6_2.c(
            variantText, variantModifier, textColor, variantFontSize, null, s_2.g, fontFamily, 0L, null,
            f2.j_2(3), variantLineHeight, 0, false, 0, 0, null, null, composer, 14180784, 48, 258856
        )
        d0.c_2.e(composer, u1_2.e(modifier, largePadding))

        val itemPadding = 8f
        val plansModifier = d0.c_2.u(modifier, smallPadding, itemPadding)
        // subscriptionState must hold a non-null SubscriptionData, or this cast throws during
        // composition.
        val selectedPackage = subscriptionState.value as SubscriptionData
        var rememberedOnSubscriptionSelect = composerImpl.M()
        val empty = androidx.compose.runtime.i_2.a
        // This callback is built only when the value read back equals empty. It captures
        // subscriptionState itself, not its value, so later passes can keep the same object.
        if (rememberedOnSubscriptionSelect == empty) {
            rememberedOnSubscriptionSelect = ForwardingCallback(subscriptionState, 1)
            composerImpl.j0(rememberedOnSubscriptionSelect)
        }
        au.g_2.c(
            contentState, plansModifier, selectedPackage,
            rememberedOnSubscriptionSelect as Function1<*, *>, composer, 3072
        )
        au.g_2.e(d0.c_2.u(modifier, smallPadding, itemPadding), composer, 0)

        val bannerModifier = u1_2.d(d0.c_2.u(modifier, smallPadding, itemPadding), 1.0f)
        val bannerInnerPadding = 10f
        val shadowedBannerModifier = androidx.compose.ui.draw.f_2.i(
            bannerModifier, 4f, g0.f_2.a(bannerInnerPadding), 28
        )
        // onPlanSelect's change check is combined with the empty check. A new StateCallbackAction
        // is built whenever the parent passes a different onPlanSelect, so the banner does not
        // keep calling an earlier one.
        val onPlanSelectChanged = composerImpl.g(onPlanSelect)
        var rememberedOnBannerClick = composerImpl.M()
        if (onPlanSelectChanged || rememberedOnBannerClick == empty) {
            rememberedOnBannerClick = StateCallbackAction(subscriptionState, onPlanSelect, 4)
            composerImpl.j0(rememberedOnBannerClick)
        }
        TriggeredFreeTrialComponents.HomeAIScreenClickableConstraintLayout(
            shadowedBannerModifier, bannerInnerPadding, 0.0f,
            rememberedOnBannerClick as Function0<*>, composer, 48, 4
        )
        d0.c_2.e(composer, d0.x_2.a(modifier))

        val buttonModifier = d0.c_2.o(
            columnScope.b(
                d0.c_2.v(
                    d0.c_2.x(u1_2.d(modifier, 1.0f), 0.0f, largePadding, 0.0f, largePadding, 5),
                    smallPadding, 0.0f, 2
                ),
                centerHorizontally
            )
        )
        // The screen name from CurrentScreenEnum goes to the button row along with both callbacks.
        val screenName = CurrentScreenEnum.ONBOARDING_FREE_TRIAL_SCREEN.screenName
        val onDismissChanged = composerImpl.g(onDismiss)
        var rememberedOnDismiss = composerImpl.M()
        // onDismiss and onContinue each have their own change check, so replacing one callback
        // rebuilds only its own wrapper.
        if (onDismissChanged || rememberedOnDismiss == empty) {
            rememberedOnDismiss = ForwardingCallback(onDismiss, 2)
            composerImpl.j0(rememberedOnDismiss)
        }
        val onDismissCallback = rememberedOnDismiss as Function1<*, *>
        val onContinueChanged = composerImpl.g(onContinue)
        var rememberedOnContinue = composerImpl.M()
        if (onContinueChanged || rememberedOnContinue == empty) {
            rememberedOnContinue = ForwardingAction(5, onContinue)
            composerImpl.j0(rememberedOnContinue)
        }
        rk.b_2.a(
            buttonModifier, screenName, false, false, 0L, onDismissCallback,
            rememberedOnContinue as Function0<*>, composer, 3120, 20
        )
        d0.c_2.e(composer, u1_2.e(modifier, 40f))
        // q(true) pairs with the c0 call that opened the node setup above, and it must remain the
        // last step after every child.
        composerImpl.q(true)
        return Unit
    }
}
