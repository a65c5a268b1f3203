package androidx.compose.foundation.text

import androidx.compose.material3.o6_2
import androidx.compose.material3.v4_2
import androidx.compose.material3.y4_2
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import java.util.Locale
import kotlin.Unit

class SwitchedFunction2(
    @JvmField val flag: Boolean,
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Case 0 constructor. The Int argument is discarded, and caseIndex is set to 0 whatever value
     * is passed.
     */
    constructor(selection: androidx.compose.foundation.text.selection.r0_2, flag: Boolean, ignored: Int) :
        this(flag, selection, 0)

    /**
     * Case 1 constructor, taking the colors object as payload.
     */
    constructor(colors: v4_2, flag: Boolean) : this(flag, colors, 1)

    /**
     * The third argument is ignored and only the fourth picks the branch, so (true, p, 9, 4)
     * builds a case 4 instance.
     */
    constructor(flag: Boolean, payload: Any?, ignored: Int, caseIndex: Int) : this(flag, payload, caseIndex)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val selection = payload as androidx.compose.foundation.text.selection.r0_2
                val composer = p1 as androidx.compose.runtime.j_2
                // p2 is not read here. The composer is forwarded with Q(1) as the last argument.
                q_2.m(selection, flag, composer, androidx.compose.runtime.g_2.Q(1))
                Unit
            }
            1 -> {
                val colors = payload as v4_2
                val drawScope = p1 as i1.e_2
                val position = p2 as h1.b_2
                // flag is the first argument to colors.a, paired with a fixed true, so only flag
                // changes the colour.
                val color = colors.a(flag, true)
                val radius = y4_2.b
                // The radius y4_2.b goes through the draw scope's r0 and is halved. If r0 yields
                // 24f, then 12f is passed, along with position.a and 120.
                i1.e_2.y(drawScope, color, drawScope.r0(radius) / 2f, position.a, 120)
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val state = payload as androidx.compose.runtime.b1_2<Any?>
                // As in cases 0 and 4, p2 is not read.
                val composer = p1 as androidx.compose.runtime.j_2
                com.briroria.tappingsolution.screens.composables.g_2.z(
                    flag,
                    state,
                    composer,
                    androidx.compose.runtime.g_2.Q(1)
                )
                Unit
            }
            3 -> {
                // model is only read inside the flag branch below.
                val model = payload as k0.g_2
                val composer = p1 as androidx.compose.runtime.j_2
                val intVal = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.e0_2
                // The body runs only if P returns true. P receives bit 0 of p2 and whether the low
                // two bits differ from 2, so p2 = 2 passes (0, false) and p2 = 3 passes (1, true).
                if (composerImpl.P(intVal and 1, intVal and 3 != 2)) {
                    val columnMeasurePolicy = d0.p1_2.a(
                        d0.i_2.a,
                        androidx.compose.ui.b_2.j,
                        composer,
                        0
                    )
                    // The hash, local map and modifier are read before c0 starts the node, because
                    // the M calls below write them into it.
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val compositionLocalMap = composerImpl.m()
                    val fillElement = androidx.compose.ui.a_2.c(
                        composer,
                        androidx.compose.ui.l_2.a
                    )
                    val square = androidx.compose.ui.node.f_2.b
                    // S decides between handing the factory f_2.b to l and calling m0. The setter
                    // calls that follow run the same way in both paths.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(square)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, columnMeasurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, compositionLocalMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, fillElement, androidx.compose.ui.node.f_2.c)
                    // With flag false, a group under a different key is opened and closed at once.
                    // Nothing reaches z_2.h, but each Y still has a matching q(false).
                    if (flag) {
                        composerImpl.Y(1463964264)
                        // The Function0 built from model is cached in the composer slot. It is
                        // rebuilt and stored with j0 only when g(model) returns true or the slot
                        // holds i_2.a. Otherwise the stored instance is reused.
                        val invalidArg = composerImpl.g(model)
                        var nextSlot = composerImpl.M()
                        if (invalidArg || nextSlot === androidx.compose.runtime.i_2.a) {
                            // The new lambda captures model with 0 as its second argument.
                            nextSlot = com.briroria.tappingsolution.screens.onboarding.credentials.i_2(model, 0)
                            composerImpl.j0(nextSlot)
                        }
                        @Suppress("UNCHECKED_CAST")
                        androidx.compose.material3.z_2.h(
                            nextSlot as Function0<Unit>,
                            null,
                            false,
                            null,
                            null,
                            com.briroria.tappingsolution.screens.onboarding.credentials.a_2.c,
                            composer,
                            1572864,
                            62
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(1464384221)
                        composerImpl.q(false)
                    }
                    // Each q(false) pairs with a Y call, while this q(true) pairs with the c0 that
                    // started this node.
                    composerImpl.q(true)
                } else {
                    // When P returns false nothing is built, and S is called instead.
                    composerImpl.S()
                }
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val function = payload as Function0<Unit>
                val composer = p1 as androidx.compose.runtime.j_2
                au.g_2.a(flag, function, composer, androidx.compose.runtime.g_2.Q(1))
                Unit
            }
            else -> {
                val data = payload as SubscriptionData
                val composer = p1 as androidx.compose.runtime.j_2
                val intVal = p2 as Int
                // b_2.o is kept aside and later wrapped by i0_2 for both the trial text and the
                // price text.
                val paywallInnerModifier = androidx.compose.ui.b_2.o
                val composerImpl = composer as androidx.compose.runtime.e0_2
                // Same P gate as case 3, driven by the low two bits of p2.
                if (composerImpl.P(intVal and 1, intVal and 3 != 2)) {
                    // The outermost modifier switches colour on flag, c0 when true and G0 when
                    // false. It passes g0.f_2.a(8), then 0f and 4, after that colour.
                    val paywallOuterModifier = androidx.compose.foundation.i_2.e(
                        d0.u1_2.d(androidx.compose.ui.l_2.a, 1.0f),
                        if (flag) vk.a_2.c0 else vk.a_2.G0,
                        g0.f_2.a(8),
                        0f,
                        4
                    )
                    // The outer node's measure policy comes from o_2.d with b_2.a and false. The
                    // node stays open until the end of the branch.
                    val columnMeasurePolicy = d0.o_2.d(
                        androidx.compose.ui.b_2.a,
                        false
                    )
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val compositionLocalMap = composerImpl.m()
                    val fillElement = androidx.compose.ui.a_2.c(
                        composer,
                        paywallOuterModifier
                    )
                    val square = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(square)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, columnMeasurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, compositionLocalMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, fillElement, androidx.compose.ui.node.f_2.c)
                    // The second node, nested in the first, uses a u1_2.b modifier given 0f, 70
                    // and 1, and a measure policy built from i_2.a and b_2.k with 48.
                    val drawModifier = d0.u1_2.b(
                        androidx.compose.ui.l_2.a,
                        0f,
                        70,
                        1
                    )
                    val columnMeasurePolicy2 = d0.p1_2.a(
                        d0.i_2.a,
                        androidx.compose.ui.b_2.k,
                        composer,
                        48
                    )
                    val compositeKeyHash2 = composerImpl.T.hashCode()
                    val compositionLocalMap2 = composerImpl.m()
                    val fillElement2 = androidx.compose.ui.a_2.c(
                        composer,
                        drawModifier
                    )
                    val square2 = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(square2)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, columnMeasurePolicy2, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, compositionLocalMap2, androidx.compose.ui.node.f_2.d)
                    com.algolia.client.model.abtestingv3.b_2.m(
                        compositeKeyHash2,
                        composer,
                        androidx.compose.ui.node.f_2.f,
                        composer,
                        androidx.compose.ui.node.f_2.g
                    )
                    androidx.compose.runtime.g_2.M(composer, fillElement2, androidx.compose.ui.node.f_2.c)
                    // The padding modifier for the third node passes 16f first and 0f for the
                    // other three values, with 14 as the last argument.
                    val paywallPaddingEnd = d0.c_2.x(
                        androidx.compose.ui.l_2.a,
                        16f,
                        0f,
                        0f,
                        0f,
                        14
                    )
                    // The weight passed to b_2.d must be above zero. The constant 1.0f passes, so
                    // e0.a_2.a is not reached.
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Combines weight 1.0f, the padding modifier and true into the modifier of the
                    // third node.
                    val weightedModifier = com.algolia.client.model.abtestingv3.b_2.d(
                        1.0f,
                        paywallPaddingEnd,
                        true
                    )
                    // The third node's policy comes from v_2.a with i_2.c and b_2.m, unlike the
                    // i_2.a-based policies of the second and fourth nodes.
                    val rowMeasurePolicy = d0.v_2.a(
                        d0.i_2.c,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val compositeKeyHash3 = composerImpl.T.hashCode()
                    val compositionLocalMap3 = composerImpl.m()
                    val fillElement3 = androidx.compose.ui.a_2.c(
                        composer,
                        weightedModifier
                    )
                    val square3 = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(square3)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, rowMeasurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, compositionLocalMap3, androidx.compose.ui.node.f_2.d)
                    com.algolia.client.model.abtestingv3.b_2.m(
                        compositeKeyHash3,
                        composer,
                        androidx.compose.ui.node.f_2.f,
                        composer,
                        androidx.compose.ui.node.f_2.g
                    )
                    androidx.compose.runtime.g_2.M(composer, fillElement3, androidx.compose.ui.node.f_2.c)
                    // The fourth node, inside the third, wraps b_2.m with i0_2 and holds only the
                    // title text.
                    val alignedModifier = d0.i0_2(androidx.compose.ui.b_2.m)
                    val columnMeasurePolicy3 = d0.p1_2.a(
                        d0.i_2.a,
                        androidx.compose.ui.b_2.j,
                        composer,
                        0
                    )
                    val compositeKeyHash4 = composerImpl.T.hashCode()
                    val compositionLocalMap4 = composerImpl.m()
                    val fillElement4 = androidx.compose.ui.a_2.c(
                        composer,
                        alignedModifier
                    )
                    val square4 = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(square4)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, columnMeasurePolicy3, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, compositionLocalMap4, androidx.compose.ui.node.f_2.d)
                    com.algolia.client.model.abtestingv3.b_2.m(
                        compositeKeyHash4,
                        composer,
                        androidx.compose.ui.node.f_2.f,
                        composer,
                        androidx.compose.ui.node.f_2.g
                    )
                    androidx.compose.runtime.g_2.M(composer, fillElement4, androidx.compose.ui.node.f_2.c)
                    // Uppercasing with Locale.ROOT gives the same result whatever the device
                    // language, so a title "Monthly" becomes "MONTHLY".
                    val subscriptionTitleText = wr.c_2.l0(data, composer).uppercase(Locale.ROOT)
                    val subscriptionTitleStyle = au.g_2.t(24)
                    val subscriptionTitleColor = vk.l_2.a
                    val weight = androidx.compose.ui.text.font.s_2.j
                    // flag picks x_2.e or vk.a_2.k as the text colour. The trial and price texts
                    // repeat the same choice.
                    o6_2.c(
                        subscriptionTitleText,
                        null,
                        if (flag) androidx.compose.ui.graphics.x_2.e else vk.a_2.k,
                        subscriptionTitleStyle,
                        null,
                        weight,
                        subscriptionTitleColor,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        14180352,
                        0,
                        261930
                    )
                    // These two q(true) calls close the fourth and third nodes, so the next node
                    // becomes a second child of the second node.
                    composerImpl.q(true)
                    composerImpl.q(true)
                    // The fifth node's modifier passes 0f, then 16f three times, with 1 last. This
                    // node holds the trial and price texts.
                    val font2Modifier = d0.c_2.x(
                        androidx.compose.ui.l_2.a,
                        0f,
                        16f,
                        16f,
                        16f,
                        1
                    )
                    val rowMeasurePolicy3 = d0.v_2.a(
                        d0.i_2.c,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val compositeKeyHash5 = composerImpl.T.hashCode()
                    val compositionLocalMap5 = composerImpl.m()
                    val fillElement5 = androidx.compose.ui.a_2.c(
                        composer,
                        font2Modifier
                    )
                    val square5 = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(square5)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, rowMeasurePolicy3, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, compositionLocalMap5, androidx.compose.ui.node.f_2.d)
                    com.algolia.client.model.abtestingv3.b_2.m(
                        compositeKeyHash5,
                        composer,
                        androidx.compose.ui.node.f_2.f,
                        composer,
                        androidx.compose.ui.node.f_2.g
                    )
                    androidx.compose.runtime.g_2.M(composer, fillElement5, androidx.compose.ui.node.f_2.c)

                    // The trial text is built only when trialPeriodInDays is non-null. A null
                    // value opens and closes an empty group under its own key instead.
                    val trialDays = data.trialPeriodInDays
                    if (trialDays != null) {
                        composerImpl.Y(-285094583)
                        val subscriptionTitle2Modifier = d0.i0_2(paywallInnerModifier)
                        // isMonthly is tested before isAnnual. Both format
                        // new_onboarding_days_free_variant with the day count, so 7 gives
                        // arrayOf(7). Any other plan gets an empty string, and each outcome sits
                        // under its own group key.
                        val subscriptionTitle = when {
                            data.isMonthly() -> {
                                composerImpl.Y(374437075)
                                val title = androidx.work.y_2.y(
                                    com.briroria.tappingsolution.R.string.new_onboarding_days_free_variant,
                                    arrayOf(trialDays),
                                    composer
                                )
                                composerImpl.q(false)
                                title
                            }

                            data.isAnnual() -> {
                                composerImpl.Y(374440243)
                                val title = androidx.work.y_2.y(
                                    com.briroria.tappingsolution.R.string.new_onboarding_days_free_variant,
                                    arrayOf(trialDays),
                                    composer
                                )
                                composerImpl.q(false)
                                title
                            }

                            else -> {
                                composerImpl.Y(-1277164393)
                                composerImpl.q(false)
                                ""
                            }
                        }
                        val semiBoldWeight = androidx.compose.ui.text.font.s_2.g
                        val subscriptionTitle2Style = au.g_2.t(16)
                        // The trial text passes font.o_2(1) where the title passes null, and uses
                        // weight s_2.g instead of s_2.j, at size t(16).
                        o6_2.c(
                            subscriptionTitle,
                            subscriptionTitle2Modifier,
                            if (flag) androidx.compose.ui.graphics.x_2.e else vk.a_2.k,
                            subscriptionTitle2Style,
                            androidx.compose.ui.text.font.o_2(1),
                            semiBoldWeight,
                            subscriptionTitleColor,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            14180352,
                            0,
                            261896
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(-284557539)
                        composerImpl.q(false)
                    }

                    // d0.c_2.e is called between the trial text and the price with a u1_2.e
                    // modifier given 4. It runs whether or not a trial exists.
                    d0.c_2.e(composer, d0.u1_2.e(androidx.compose.ui.l_2.a, 4))

                    val paywallPriceText: String
                    val monthlyKey =
                        com.briroria.tappingsolution.R.string.new_onboarding_value_month_variant
                    // Only annual plans use the year string. Monthly and any other plan fall back
                    // to the month string, and formattedPrice is the only format argument.
                    paywallPriceText = androidx.work.y_2.y(
                        if (data.isAnnual()) {
                            com.briroria.tappingsolution.R.string.new_onboarding_value_year_variant
                        } else {
                            monthlyKey
                        },
                        arrayOf(data.formattedPrice),
                        composer
                    )
                    // The price text reuses the title's weight and colour variables but takes its
                    // size from t(22) instead of t(24).
                    val paywallPriceModifier = d0.i0_2(paywallInnerModifier)
                    val paywallPriceStyle = au.g_2.t(22)
                    o6_2.c(
                        paywallPriceText,
                        paywallPriceModifier,
                        if (flag) androidx.compose.ui.graphics.x_2.e else vk.a_2.k,
                        paywallPriceStyle,
                        null,
                        weight,
                        subscriptionTitleColor,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        null,
                        null,
                        composer,
                        14180352,
                        24960,
                        241448
                    )

                    // Nodes 1, 2 and 5 are still open at this point, and z_2.y receives three true
                    // values.
                    androidx.compose.runtime.snapshots.z_2.y(composerImpl, true, true, true)
                } else {
                    // As in case 3, when P returns false nothing is built and S is called instead.
                    composerImpl.S()
                }
                Unit
            }
        }
    }
}
