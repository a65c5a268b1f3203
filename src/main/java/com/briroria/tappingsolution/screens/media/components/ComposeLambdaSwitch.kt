package com.briroria.tappingsolution.screens.media.components

/* held out until X2 (imports of the held-out bodies below)
import androidx.compose.animation.c1_2
*/
import androidx.compose.material3.g5_2
import androidx.compose.material3.o6_2
/* held out until X2 (imports of the held-out bodies below)
import androidx.compose.material3.y4_2
*/
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.j_2
/* held out until X2 (imports of the held-out bodies below)
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.w0_2
*/

import com.briroria.tappingsolution.R
/* held out until X2 (imports of the held-out bodies below)
import com.briroria.tappingsolution.screens.carddecks.ComposeSwitchLambda

import d0.r1_2
import d0.u1_2

import g8.t0_2

import java.util.Locale

import app.theme.AppColors
import app.theme.AppTypography
*/
import app.theme.SwitchableColors
import app.theme.ThemeStyles
/* held out until X2 (imports of the held-out bodies below)
import app.ralnolio.TimePickerStyles
*/
import app.composables.lambdas.SliderParts
/* held out until X2 (imports of the held-out bodies below)
import w1.m0_2
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.home.detailslists.tapping.TappingLambdaDispatcher
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components.AllowNotificationComposables
*/

/**
 * Dispatches on the id fixed at construction. Each id fixes the runtime types of p1, p2 and p3,
 * and a mismatch fails the cast with ClassCastException. Ids 18 and 19 return the result of q0;
 * every other id returns Unit.
 */
class ComposeLambdaSwitch(val id: Int) : gs.l_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.id) {
            /* held out until X2 (other bodies merged into this class that nothing in the tree builds: ids 0 to 9 and 11 to 19; id 8's SearchComposableSingletons.lambda672 (out by rule 1) is read by nothing; w0_2, g8.t0_2, TimePickerStyles, AllowNotificationComposables exist nowhere)
            0 -> {
                p1 as d0.x_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2
                val dirty = p3

                // The second argument is false only when bit 16 is set and bit 1 is clear. A dirty
                // value of 16 gives false, while 0, 1 and 17 give true. The first argument is just
                // bit 1 of dirty.
                if (composer.P(dirty and 1, (dirty and 0x11) != 16)) {
                    val modifier = d0.c_2.t(androidx.compose.ui.l_2.a, 8f)
                    val textStyle = m0_2(
                        AppColors.tooltipTextColor, au.g_2.t(13), null, androidx.compose.ui.text.font.o_2(0),
                        AppTypography.asapFontFamily, 0L, 0L, null, 0, 0, 0L, 0, 16777172
                    )

                    composer.Y(1280676035)
                    val builder = w1.d_2()
                    // The resource text must be at least 23 characters long in every locale, or
                    // substring throws StringIndexOutOfBoundsException. The first 23 characters
                    // are appended before the span is pushed, so they carry only textStyle.
                    builder.a(androidx.work.y_2.z(p2, R.string.customize_tapping_disabled).substring(0, 23))
                    composer.Y(1280680268)
                    // Everything after the first 23 characters gets the emphasis span
                    val spanIndex = builder.f(
                        w1.e0_2(
                            AppColors.tooltipEmphasisColor, 0L, androidx.compose.ui.text.font.s_2.h, null, null, null,
                            null, 0L, null, null, null, 0L, null, null, 65530
                        )
                    )
                    // The finally block passes spanIndex to d even if the second lookup or
                    // substring throws, so every f call on the builder is matched by exactly one d
                    // call.
                    try {
                        builder.a(androidx.work.y_2.z(p2, R.string.customize_tapping_disabled).substring(23))
                    } finally {
                        builder.d(spanIndex)
                    }
                    // These two q(false) calls close the two Y calls above in reverse order, so
                    // removing or reordering either side leaves them unbalanced.
                    composer.q(false)
                    val text = builder.g()
                    composer.q(false)

                    o6_2.d(
                        text, modifier, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        textStyle, p2, 48, 0, 262140
                    )
                } else {
                    composer.S()
                }

                return kotlin.Unit
            }
            1 -> {
                p1 as d0.x_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2
                val dirty = p3

                // This branch draws nothing on either path; S is called only when P returns false.
                if (!composer.P(dirty and 1, (dirty and 0x11) != 16)) {
                    composer.S()
                }
                return kotlin.Unit
            }
            2 -> {
                p1 as d0.x_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2
                val dirty = p3

                if (composer.P(dirty and 1, (dirty and 0x11) != 16)) {
                    val modifier = d0.c_2.t(androidx.compose.ui.l_2.a, 8f)
                    o6_2.c(
                        androidx.work.y_2.z(p2, R.string.no_avatar_tooltip), modifier, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, p2, 48, 0, 262140
                    )
                } else {
                    composer.S()
                }
                return kotlin.Unit
            }
            3 -> {
                p1 as androidx.compose.animation.p_2
                p2 as j_2
                p3 as Int

                // This branch skips the dirty-bit test, so overlay is called on every invocation
                // regardless of p3.
                AppComposables.overlay(null, 0.0f, 0L, false, 0L, p2, 0, 63)

                return kotlin.Unit
            }
            4 -> {
                p1 as g5_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.P(p3 and 1, (p3 and 0x11) != 16)) {
                    val thumbShape = u1_2.i(
                        androidx.compose.ui.draw.f_2.b(androidx.compose.ui.l_2.a, g0.f_2.a),
                        1f
                    )

                    d0.o_2.a(
                        androidx.compose.foundation.i_2.f(thumbShape, androidx.compose.ui.graphics.x_2.h, f0_2.b),
                        p2,
                        0
                    )
                } else {
                    composer.S()
                }
                return kotlin.Unit
            }
            5 -> {
                p1 as Boolean
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2
                var dirty = p3

                // This fills bits 2 and 4 from h(p1) only when both bits are clear: it sets 4 when
                // h returns true and 2 when it returns false. Bits the caller already set are
                // kept.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.h(p1)) 4 else 2)
                }

                // With mask 0x13 the test is false only for 18, meaning bit 16 and bit 2 are set
                // and bit 1 is clear. For example, 16 plus 2 from h gives 18 and goes to S, while
                // 16 plus 4 gives 20 and draws.
                if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                    if (p1) {
                        // Each branch opens Y with its own key and closes it with q(false), so the
                        // two messages never share a key.
                        composer.Y(-1794582561)
                        AllowNotificationComposables.SubTitleText(
                            androidx.work.y_2.z(p2, R.string.turn_off_notifications_message), p2, 0
                        )
                        composer.q(false)
                    } else {
                        if (p1) {
                            throw f.a_2.v(composer, -1794583761, false)
                        }
                        composer.Y(-1794578850)
                        AllowNotificationComposables.SubTitleText(
                            androidx.work.y_2.z(p2, R.string.turn_on_notifications_message), p2, 0
                        )
                        composer.q(false)
                    }
                } else {
                    composer.S()
                }
                return kotlin.Unit
            }
            6 -> {
                p1 as r1_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2
                val dirty = p3

                // This branch also draws nothing on either path; S is called only when P returns
                // false.
                if (!composer.P(dirty and 1, (dirty and 0x11) != 16)) {
                    composer.S()
                }

                return kotlin.Unit
            }
            7 -> {
                p1 as c1_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.P(p3 and 1, (p3 and 0x11) != 16)) {
                    val navController = androidx.navigation.compose.n.i(emptyArray<t0_2>(), p2)

                    // The lambda is built only when M returns the sentinel i_2.a, and it is then
                    // stored with j0. On every other call the value M returns is reused instead of
                    // a new ComposeSwitchLambda(19).
                    var builder = composer.M()
                    if (builder === androidx.compose.runtime.i_2.a) {
                        builder = ComposeSwitchLambda(19)
                        composer.j0(builder)
                    }

                    androidx.navigation.compose.n.d(
                        navController, "create_account_screen", null, null, null, null, null, null,
                        builder as Function1<*, *>, p2, 0, 6, 1020
                    )
                } else {
                    composer.S()
                }

                return kotlin.Unit
            }
            8 -> {
                p1 as r1_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.P(p3 and 1, (p3 and 0x11) != 16)) {
                    val boy = d0.c_2.u(
                        androidx.compose.foundation.i_2.e(
                            androidx.compose.ui.l_2.a, AppColors.buttonGradient, null, 0.0f, 6
                        ),
                        24f,
                        12f
                    )
                    val measurePolicy = d0.o_2.d(androidx.compose.ui.b_2.e, false)

                    // Long.hashCode folds the 64-bit value into an Int as the high 32 bits xor the
                    // low 32 bits. For example, T = 0x1_00000002 gives 1 xor 2 = 3.
                    val localStyleSheetToCssFunction = java.lang.Long.hashCode(composer.T)
                    val at = composer.m()
                    val originalLambda = androidx.compose.ui.a_2.c(p2, boy)
                    androidx.compose.ui.node.g_2.L.javaClass
                    val valueEmpty10 = androidx.compose.ui.node.f_2.b

                    // This c0 is paired with the q(true) after the text. The branch on S, the five
                    // g_2 calls and the text must all stay between them.
                    composer.c0()

                    // When S is true, l receives f_2.b; when it is false, m0 is called. The g_2
                    // calls that follow run on both paths.
                    if (composer.S) {
                        composer.l(valueEmpty10)
                    } else {
                        composer.m0()
                    }

                    androidx.compose.runtime.g_2.M(p2, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(p2, at, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(p2, localStyleSheetToCssFunction, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(p2, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(p2, originalLambda, androidx.compose.ui.node.f_2.c)

                    val text = androidx.work.y_2.z(p2, R.string.suggest_topic)
                    val style = AppTypography.labelSmallStyle
                    o6_2.c(
                        text, null, AppColors.buttonTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, p2, 384, 12582912, 131066
                    )

                    composer.q(true)
                } else {
                    composer.S()
                }

                return kotlin.Unit
            }
            9 -> {
                p1 as androidx.compose.foundation.lazy.c_2
                p2 as j_2
                p3 as Int
                val itemScope = p2 as e0_2
                val dirty = p3

                if (itemScope.P(dirty and 1, (dirty and 0x11) != 16)) {
                    val text = androidx.work.y_2.z(p2, R.string.cancel_subscription_reason_title)
                    val fontFamily = AppTypography.asapFontFamily
                    val fontWeight = androidx.compose.ui.text.font.s_2.j
                    val lineHeight = au.g_2.t(24)
                    val fontSize = au.g_2.t(20)
                    val color = (itemScope.k(ThemeStyles.LocalThemeProvider) as SwitchableColors).highlight
                    // The same 16f value is passed as both arguments of c_2.u.
                    val padding = 16f

                    o6_2.c(
                        text,
                        u1_2.d(d0.c_2.u(androidx.compose.ui.l_2.a, padding, padding), 1.0f),
                        color, fontSize, null, fontWeight, fontFamily, 0L, null, f2.j_2(3), lineHeight,
                        0, false, 0, 0, null, null, p2, 14180400, 48, 258856
                    )
                } else {
                    itemScope.S()
                }

                return kotlin.Unit
            }
            */
            10 -> {
                p1 as androidx.compose.foundation.layout.RowScope
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
                    val text = androidx.work.y_2.z(p2, R.string.ok)

                    o6_2.c(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        p2, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return kotlin.Unit
            }
            /* held out until X2 (other bodies merged into this class that nothing in the tree builds: ids 0 to 9 and 11 to 19; id 8's SearchComposableSingletons.lambda672 (out by rule 1) is read by nothing; w0_2, g8.t0_2, TimePickerStyles, AllowNotificationComposables exist nowhere)
            11 -> {
                p1 as r1_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.P(p3 and 1, (p3 and 0x11) != 16)) {
                    o6_2.b(null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, p2, 6)
                } else {
                    composer.S()
                }

                return kotlin.Unit
            }
            12 -> {
                p1 as g5_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.P(p3 and 1, (p3 and 0x11) != 16)) {
                    val outerSize = u1_2.i(androidx.compose.ui.l_2.a, 25f)
                    val gradient = AppColors.thumbGradient
                    // The inner circle below reuses this shape, so changing it changes both the
                    // 25f thumb and the 15f circle.
                    val shape = g0.f_2.a
                    val b = androidx.compose.foundation.i_2.e(outerSize, gradient, shape, 0.0f, 4)
                    val measurePolicy = d0.o_2.d(androidx.compose.ui.b_2.e, false)

                    val localStyleSheetToCssFunction = java.lang.Long.hashCode(composer.T)
                    val at = composer.m()
                    val originalLambda = androidx.compose.ui.a_2.c(p2, b)
                    androidx.compose.ui.node.g_2.L.javaClass
                    val valueEmpty10 = androidx.compose.ui.node.f_2.b

                    // This c0 is paired with the q(true) at the end of the branch, and the inner
                    // circle must be emitted between them.
                    composer.c0()

                    if (composer.S) {
                        composer.l(valueEmpty10)
                    } else {
                        composer.m0()
                    }

                    androidx.compose.runtime.g_2.M(p2, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(p2, at, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(p2, localStyleSheetToCssFunction, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(p2, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(p2, originalLambda, androidx.compose.ui.node.f_2.c)

                    // Inner circle drawn inside the gradient thumb
                    d0.o_2.a(
                        androidx.compose.foundation.i_2.f(
                            u1_2.i(androidx.compose.ui.l_2.a, 15f),
                            androidx.compose.ui.graphics.x_2.e,
                            shape
                        ),
                        p2,
                        0
                    )

                    composer.q(true)
                } else {
                    composer.S()
                }
                return kotlin.Unit
            }
            13 -> {
                p1 as g5_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2
                var dirty = p3

                if ((dirty and 6) == 0) {
                    // Bit 8 selects the comparison: g(p1) runs when it is clear and i(p1) when it
                    // is set. The result then sets bit 4 or bit 2, as in the Boolean branch.
                    val changed = if ((dirty and 8) == 0) composer.g(p1) else composer.i(p1)
                    dirty = dirty or (if (changed) 4 else 2)
                }

                if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                    val defaults = y4_2.a
                    val themeLocal = ThemeStyles.LocalThemeProvider
                    composer.k(themeLocal) as SwitchableColors
                    val fixedColor = f0_2.d(4294882351L)
                    val themedColor = (composer.k(themeLocal) as SwitchableColors).onPrimary
                    val plainColor = androidx.compose.ui.graphics.x_2.e
                    val colors = y4_2.d(
                        0L, fixedColor, plainColor, themedColor, plainColor, plainColor, plainColor, p2, 673
                    )
                    val gap = 0f
                    val trackModifier = u1_2.e(androidx.compose.ui.l_2.a, 5f)

                    // The same reuse rule applies here: TappingLambdaDispatcher(28) is constructed
                    // only when M returns i_2.a.
                    var composeSwitchLambda = composer.M()
                    if (composeSwitchLambda === androidx.compose.runtime.i_2.a) {
                        composeSwitchLambda = TappingLambdaDispatcher(28)
                        composer.j0(composeSwitchLambda)
                    }

                    // Only bits 2, 4 and 8 of dirty are forwarded, because dirty and 0xe drops
                    // bits 1 and 16 before they are or'ed into the constant.
                    defaults.a(
                        p1, trackModifier, true, colors, composeSwitchLambda as Function2<*, *, *>, null, gap, 0.0f,
                        p2, 0x61861b8 or (dirty and 0xe), 160
                    )
                } else {
                    composer.S()
                }
                return kotlin.Unit
            }
            14 -> {
                p1 as r1_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.P(p3 and 1, (p3 and 0x11) != 16)) {
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so a
                    // Turkish locale does not map i to a dotted capital I.
                    val text = androidx.work.y_2.z(p2, R.string.send_now).uppercase(Locale.ROOT)
                    val fontWeight = androidx.compose.ui.text.font.s_2.j
                    val fontFamily = AppTypography.asapFontFamily
                    val spacing = au.g_2.t(4)

                    o6_2.c(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        m0_2(
                            0L, 0L, fontWeight, androidx.compose.ui.text.font.o_2(0), fontFamily, spacing, 0L, null,
                            0, 0, 0L, 0, 16777043
                        ),
                        p2, 0, 0, 131070
                    )
                } else {
                    composer.S()
                }

                return kotlin.Unit
            }
            15 -> {
                p1 as r1_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.P(p3 and 1, (p3 and 0x11) != 16)) {
                    o6_2.c(
                        androidx.work.y_2.z(p2, R.string.tapping_reminder_time_picker_ok), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TimePickerStyles.unselectedTextStyle,
                        p2, 0, 12582912, 131070
                    )
                } else {
                    composer.S()
                }

                return kotlin.Unit
            }
            16 -> {
                p1 as r1_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.P(p3 and 1, (p3 and 0x11) != 16)) {
                    val text = androidx.work.y_2.z(p2, R.string.tapping_reminder_time_picker_cancel)
                        .uppercase(Locale.ROOT)
                    o6_2.c(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TimePickerStyles.unselectedTextStyle, p2, 0, 12582912, 131070
                    )
                } else {
                    composer.S()
                }

                return kotlin.Unit
            }
            17 -> {
                p1 as androidx.compose.animation.p_2
                p2 as j_2
                p3 as Int

                // This branch also skips the dirty-bit test, so the certificate image is drawn on
                // every invocation.
                androidx.compose.foundation.i_2.b(
                    android.support.v4.media.session.b_2.E(R.drawable.promise_certificate, p2, 0),
                    androidx.work.y_2.z(p2, R.string.certificate_cd),
                    u1_2.i(d0.c_2.t(androidx.compose.ui.l_2.a, 16f), 56f),
                    null, null, 0.0f, null, p2, 392, 120
                )
                return kotlin.Unit
            }
            18 -> {
                p1 as w0_2
                p2 as androidx.compose.ui.layout.t0_2
                p3 as i2.a_2

                val composableScope = p1
                val measurable = p2
                val constraints = p3

                // Convert the padding to pixels
                val horizontalPaddingPx = composableScope.F0(s0.b_2.a)
                // The padding counts on both sides, so i2.b_2.i receives twice the pixel value.
                // For example, 10 px gives 20; a placeable 120 wide is then reported as 100, and
                // s0.a_2 receives the single 10.
                val totalHorizontalPadding = horizontalPaddingPx * 2

                // Measure with the constraints widened by twice the padding
                val placeable = measurable.s(
                    i2.b_2.i(totalHorizontalPadding, 0, constraints.a)
                )

                val height = placeable.b

                // Only the width is reduced by both paddings; the height is the placeable's own.
                return w0_2.q0(
                    composableScope,
                    placeable.a_3 - totalHorizontalPadding,
                    height,
                    s0.a_2(placeable, horizontalPaddingPx, 1)
                )
            }
            19 -> {
                p1 as w0_2
                p2 as androidx.compose.ui.layout.t0_2
                p3 as i2.a_2

                val composableScope = p1
                val measurable = p2
                val constraints = p3
                // Convert the padding to pixels
                val verticalPaddingPx = composableScope.F0(s0.b_2.b)
                val totalVerticalPadding = verticalPaddingPx * 2

                // Measure with the constraints heightened by twice the padding
                val placeable = measurable.s(
                    i2.b_2.i(0, totalVerticalPadding, constraints.a)
                )

                // Only the height is reduced here. For example, 12 px padding gives 24 in total,
                // so a placeable 80 tall is reported as 56. Its width passes through unchanged,
                // and s0.a_2 receives 12.
                val height = placeable.b - totalVerticalPadding

                return w0_2.q0(
                    composableScope,
                    placeable.a_3,
                    height,
                    s0.a_2(placeable, verticalPaddingPx, 0)
                )
            }
            */
            20 -> {
                p1 as g5_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
                    SliderParts.showSpacer(null, 36f, p2, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            21 -> {
                p1 as g5_2
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2
                var dirty = p3

                if ((dirty and 6) == 0) {
                    val changed = if ((dirty and 8) == 0) composer.changed(p1) else composer.changedInstance(p1)
                    dirty = dirty or (if (changed) 4 else 2)
                }

                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // Only bits 2, 4 and 8 of dirty reach showSliderTrack, combined with the fixed
                    // 8. Bit 8 is set whether or not dirty had it.
                    SliderParts.showSliderTrack(p1, null, 0L, null, 0.0f, p2, 8 or (dirty and 0xe))
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            22 -> {
                p1 as androidx.compose.foundation.layout.RowScope
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
                    val text = androidx.work.y_2.z(p2, R.string.signInSubmit)
                    o6_2.c(
                        text, null, (composer.consume(ThemeStyles.LocalColors) as SwitchableColors).highlight, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return kotlin.Unit
            }
            23 -> {
                p1 as androidx.compose.foundation.layout.RowScope
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
                    o6_2.c(
                        androidx.work.y_2.z(p2, R.string.cancel), null, androidx.compose.ui.graphics.x_2.c, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 384, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return kotlin.Unit
            }
            24 -> {
                p1 as androidx.compose.foundation.layout.RowScope
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
                    val text = androidx.work.y_2.z(p2, R.string.ok)
                    o6_2.c(
                        text, null, (composer.consume(ThemeStyles.LocalColors) as SwitchableColors).highlight, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return kotlin.Unit
            }

            else -> {
                // Any id not listed, including negative values and values above 24, lands here and
                // renders the same highlighted ok text as id 24.
                p1 as androidx.compose.foundation.layout.RowScope
                p2 as j_2
                p3 as Int
                val composer = p2 as e0_2

                if (composer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
                    val text = androidx.work.y_2.z(p2, R.string.ok)
                    o6_2.c(
                        text, null, (composer.consume(ThemeStyles.LocalColors) as SwitchableColors).highlight, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
        }
        // The ids held out above draw nothing for now.
        return kotlin.Unit
    }
}
