/*
 * Renders one of two composable bodies chosen by index, and the three constructor values change
 * meaning with it. For index 0, target must be a FeaturesIncluded and extra a
 * MutableState<Boolean>, whose current value goes to FeatureRow together with position. For any
 * other index, target must be a Modifier and extra the String label. In that case position is
 * passed to the image call and, when it is 0, also adds a "No Music" text. A value of the wrong
 * type for the chosen branch fails its cast with ClassCastException.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import androidx.compose.material3.o6_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.e0_2
import androidx.compose.ui.Modifier
import app.theme.AppTypography
import app.theme.OverlayColor
import d0.u1_2
import w1.m0_2

/**
 * Index 0 shows a feature row inside an AnimatedVisibility. Any other index fills a card
 * with the image [position], a dark overlay and the centered label; image 0 also shows
 * "No Music".
 */
class AvatarCardContent(
    private val target: Any?,
    private val position: Int,
    private val extra: Any?,
    private val index: Int
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                val feature = target as FeaturesIncluded
                @Suppress("UNCHECKED_CAST")
                val visible = extra as MutableState<Boolean>
                // Only the Boolean currently held by extra is passed, not the state object itself.
                FeatureRow(feature, position, visible.value, null, composer, 0)
            }

            else -> {
                val modifier = target as Modifier
                val label = extra as String
                val composerImpl = composer as e0_2
                // The second argument decides whether the body runs. For example, changed = 16
                // gives 16 and 0x11 = 16, so it is false, while 17 or 0 give 17 or 0, so it is
                // true. The low bit (changed and 1) is passed separately. When P returns false,
                // the else branch calls S and nothing is emitted.
                if (composerImpl.P(changed and 1, (changed and 0x11) != 16)) {
                    val boxModifier = u1_2.c(Modifier, 1.0f)
                    val center = androidx.compose.ui.b_2.e
                    val measurePolicy = d0.o_2.d(center, false)
                    // keyHash, localMap and materialized are computed before c0(). They are then
                    // passed, with measurePolicy, to the g_2.M and g_2.I calls below, each paired
                    // with a different f_2 field.
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    // S picks between l(factory) and m0(). Either way the g_2 calls that follow
                    // run next, and q(true) at the end of this branch closes the group.
                    if (composerImpl.S) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    // The caller's modifier is used only for the image. The enclosing box and the
                    // overlay both start from the bare Modifier.
                    val imageModifier = u1_2.c(modifier, 1.0f)
                    // position is passed straight to b_2.E here, so one value serves both the
                    // image call and the "No Music" check below.
                    androidx.compose.foundation.i_2.b(
                        android.support.v4.media.session.b_2.E(position, composer, 0),
                        "avatar",
                        imageModifier,
                        null,
                        androidx.compose.ui.layout.n.a,
                        0.0f,
                        null,
                        composer,
                        24632,
                        104
                    )
                    // Dark overlay above the image so the label stays readable.
                    d0.o_2.a(
                        androidx.compose.ui.draw.f_2.a(
                            androidx.compose.foundation.i_2.e(u1_2.c(Modifier, 1.0f), OverlayColor, null, 0.0f, 6),
                            0.65f
                        ),
                        composer,
                        6
                    )
                    val white = androidx.compose.ui.graphics.x_2.e
                    val fontFamily = AppTypography.fontFamily
                    val fontSize = au.g_2.t(16)
                    val labelStyle = m0_2.a(m0_2.d, 0L, 0L, null, null, null, 0L, 0L, null, null, 66305, 14680063)
                    val fontWeight = androidx.compose.ui.text.font.s_2.h
                    // The label uses the same center value that built measurePolicy, and is drawn
                    // in white at 16 with the shared fontWeight and fontFamily.
                    o6_2.c(
                        label, d0.t.a.a(Modifier, center), white, fontSize, null, fontWeight, fontFamily, 0L, null,
                        f2.j_2(3), 0L, 0, false, 0, 0, null, labelStyle, composer, 14180736, 0, 129832
                    )
                    // Only position 0 adds the "No Music" text. Every other position opens and
                    // closes an empty group under a different key, so both paths make one Y/q
                    // pair.
                    if (position == 0) {
                        composerImpl.Y(1505060113)
                        val noMusicSize = au.g_2.t(16)
                        o6_2.c(
                            "No Music", d0.c_2.v(Modifier, 16f, 0.0f, 2), white, noMusicSize, null, fontWeight,
                            fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 14180790, 0, 261928
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(1505371911)
                        composerImpl.q(false)
                    }
                    // Pairs with the c0() call made before the node was created. It runs only
                    // after the label and the optional "No Music" text have been emitted.
                    composerImpl.q(true)
                } else {
                    composerImpl.S()
                }
            }
        }
    }
}
