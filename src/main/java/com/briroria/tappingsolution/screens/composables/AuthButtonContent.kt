/*
 * Renders the inside of a button or text slot as a Compose content lambda, choosing one of several
 * layouts by the integer variant fixed at construction. Each invoke casts its untyped composer and
 * change-flag arguments and then takes one of three paths. It emits plain text, or it hands the
 * text to WebViewScreen, or it opens a layout node, fills it with an icon, a spacer and the label,
 * and closes that node. Colors are read from composition locals through the composer whenever a
 * branch runs, so the same instance follows theme changes. Every branch uses the text field, as a
 * label, a format argument or the input to WebViewScreen; the scope argument is never read.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.material3.o6_2
import androidx.compose.material3.v2_2
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.u2_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.webview.WebViewScreenKt
import d0.c2_2
import d0.p1_2
import d0.q1
import d0.r1_2
import d0.u1_2
import theme.AppPalette
import app.theme.AppTypography
import theme.SystemColors
import theme.SystemColorsKt

/**
 * AuthButtonContent is a composable content lambda that renders [text] in one of several layouts.
 *
 * @param text The text to display
 * @param variant Selects which layout is rendered
 */
class AuthButtonContent(@JvmField val text: String, @JvmField val variant: Int) : gs.l_2 {
    /**
     * Invokes the content based on the variant.
     *
     * @param scope The receiver scope of the content
     * @param composerArg The composer
     * @param changedArg The change flags
     * @return Unit
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // This is the base modifier shared by every branch. Each layout builds its row, icon,
        // spacer and text modifiers from it, because invoke takes no modifier of its own.
        val modifier = androidx.compose.ui.l_2.a
        // Variants 0 and 1 share a branch, as do 9 and 10. Any value outside 0 to 10, such as 11
        // or -1, falls to the uppercase branch.
        when (variant) {
            0, 1 -> {
                // Default content that just shows the text.
                val composer = composerArg as androidx.compose.runtime.j_2
                // Like variants 6 and 7, this branch never reads changedArg and has no skip path,
                // so it emits its text on every invocation.
                AppComposables.ComposableText(text, null, composer, 0)
            }
            2 -> {
                // Google sign-in button content
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                // Bits 0 and 4 of the change flags decide skipping. For example, changed = 16
                // gives 16 and 0x11 = 16, so shouldCompose is false; changed = 17 gives 17 and
                // changed = 0 gives 0, so both must compose.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.e0_2
                // shouldExecute gets the computed flag plus bit 0. When it returns false, the
                // whole group is skipped with skipToGroupEnd, and no node is opened or closed.
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    val rowModifier = u1_2.c(modifier, 1.0f)
                    val measurePolicy: q1 = p1_2.a(d0.i_2.a, androidx.compose.ui.b_2.j, composer, 0)
                    // The key hash and the current local map are captured before the node starts.
                    // They are written onto the node right after it is created or reused.
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap: o1_2 = composerImpl.currentCompositionLocalMap
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // startReusableNode must be paired with the endNode at the end of this branch.
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused instead of rebuilt.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // These calls write the measure policy, local map, key hash and materialized
                    // modifier onto the current node. They must follow createNode or useNode and
                    // come before any child is emitted.
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materializedModifier, androidx.compose.ui.node.f_2.c)
                    val centerVertically = androidx.compose.ui.b_2.k
                    // In this branch, iconModifier and textModifier are built the same way from
                    // centerVertically.
                    val iconModifier = c2_2(centerVertically)
                    // Everything emitted from here until endNode becomes a child of the row node,
                    // in order: icon, spacer, then text.
                    v2_2.a(
                        android.support.v4.media.session.b_2.E(R.drawable.ic_google_svg, composer, 0), null, iconModifier,
                        androidx.compose.ui.graphics.x_2.i, composer, 3128, 0
                    )
                    // Spacer between icon and text
                    d0.c_2.e(composer, u1_2.m(modifier, 16f))
                    val textModifier = c2_2(centerVertically)
                    val textColor = androidx.compose.ui.graphics.x_2.b
                    // au.g_2.t turns 18 into the font size for the label. The Google, email and
                    // Facebook branches each repeat 18 and buttonTextStyle, so a size change has
                    // to be made in all three.
                    val fontSize = au.g_2.t(18)
                    val textStyle = AppTypography.buttonTextStyle
                    o6_2.c(
                        text, textModifier, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composer, 24960, 12582912, 131048
                    )
                    // This closes the node opened by startReusableNode. Leaving it out would leave
                    // the composer's node stack unbalanced for the rest of the composition.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                // Login with Email button
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // The email row differs from the Google branch in two ways: its row modifier
                    // comes from u1_2.d rather than u1_2.c, and its icon gets a fixed 24f modifier
                    // instead of an alignment-based one.
                    val rowModifier = u1_2.d(modifier, 1.0f)
                    val measurePolicy: q1 = p1_2.a(d0.i_2.a, androidx.compose.ui.b_2.j, composer, 0)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap: o1_2 = composerImpl.currentCompositionLocalMap
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materializedModifier, androidx.compose.ui.node.f_2.c)
                    val iconModifier = u1_2.i(modifier, 24f)
                    v2_2.a(
                        android.support.v4.media.session.b_2.E(R.drawable.ic_email, composer, 0), null, iconModifier,
                        androidx.compose.ui.graphics.x_2.i, composer, 3512, 0
                    )

                    // Spacer between icon and text
                    d0.c_2.e(composer, u1_2.m(modifier, 16f))

                    // Centered text
                    val centerVertically = androidx.compose.ui.b_2.k
                    // The text modifier is wrapped by r1_2.a with 1.0f on top of the alignment
                    // modifier. The Google and Facebook branches do not add this wrapper.
                    val textModifier = r1_2.a(c2_2(centerVertically), 1.0f)
                    val textColor = androidx.compose.ui.graphics.x_2.b
                    val fontSize = au.g_2.t(18)
                    val textStyle = AppTypography.buttonTextStyle
                    o6_2.c(
                        text, textModifier, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composer, 24960, 12582912, 131048
                    )
                    // This matches the startReusableNode of the email branch; every node path in
                    // this method closes its own node before leaving the branch.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // The when branch is picked by value, not by position, so placing this case after
            // variant 4 changes nothing.
            3 -> {
                // Login with Facebook button
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    val rowModifier = u1_2.d(modifier, 1.0f)
                    val measurePolicy: q1 = p1_2.a(d0.i_2.a, androidx.compose.ui.b_2.j, composer, 0)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap: o1_2 = composerImpl.currentCompositionLocalMap
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materializedModifier, androidx.compose.ui.node.f_2.c)
                    // Unlike the Google and email icons, this call passes null as its modifier and
                    // 4 as its last argument.
                    v2_2.a(
                        android.support.v4.media.session.b_2.E(R.drawable.ic_facebook, composer, 0), null, null,
                        androidx.compose.ui.graphics.x_2.i, composer, 3128, 4
                    )
                    d0.c_2.e(composer, u1_2.m(modifier, 16f))
                    val centerVertically = androidx.compose.ui.b_2.k
                    val textModifier = c2_2(centerVertically)
                    // The Facebook label uses x_2.e, the same color variant 7 falls back to
                    // outside a light theme. The Google and email labels use x_2.b.
                    val textColor = androidx.compose.ui.graphics.x_2.e
                    val fontSize = au.g_2.t(18)
                    val textStyle = AppTypography.buttonTextStyle
                    o6_2.c(
                        text, textModifier, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composer, 24960, 12582912, 131048
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                // Web view
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // The text is handed straight to WebViewScreen. No layout node is opened on
                    // this path, so there is no endNode to balance.
                    WebViewScreenKt.WebViewScreen(text, composer, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> {
                // Completion date
                val composer = composerArg as androidx.compose.runtime.j_2
                // The text is passed as the only format argument for the challenge_completed_date
                // string resource.
                val dateText = androidx.work.y_2.y(R.string.challenge_completed_date, arrayOf<Any>(text), composer)
                val fontFamily = AppTypography.mainFontFamily
                val fontWeight = androidx.compose.ui.text.font.s_2.h
                val fontSize = au.g_2.t(12)
                val colorsLocal: u2_2<*> = SystemColorsKt.LocalSystemColorsProvider
                // The date color is read from LocalSystemColorsProvider through consume on each
                // run. If that local changes, the new color shows on the next composition.
                o6_2.c(
                    dateText, null,
                    ((composer as androidx.compose.runtime.e0_2).consume(colorsLocal) as SystemColors).dateTextColor(),
                    fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    14180352, 0, 261930
                )
            }
            7 -> {
                // Centered padded text, colored by the current theme
                val composer = composerArg as androidx.compose.runtime.j_2
                val fontFamily = AppTypography.mainFontFamily
                val fontSize = au.g_2.t(16)
                val lineHeight = au.g_2.t(20)
                val fontWeight = androidx.compose.ui.text.font.s_2.g
                val colorsLocal: u2_2<*> = SystemColorsKt.LocalSystemColorsProvider
                val colors = (composer as androidx.compose.runtime.e0_2).consume(colorsLocal) as SystemColors
                val lightText = AppPalette.lightThemeText
                val white = androidx.compose.ui.graphics.x_2.e
                // For example, when isLightTheme is true the label uses AppPalette.lightThemeText;
                // otherwise it uses x_2.e.
                val textColor = if (colors.isLightTheme) lightText else white
                val padding = 8f
                // The same 8f is passed twice to d0.c_2.u. The result is wrapped by u1_2.d with
                // 1.0f, the same wrapper the email and Facebook rows use.
                val textModifier = u1_2.d(d0.c_2.u(modifier, padding, padding), 1.0f)
                val textAlign = f2.j_2(3)
                o6_2.c(
                    text, textModifier, textColor, fontSize, null, fontWeight, fontFamily, 0L, null, textAlign,
                    lineHeight, 0, false, 0, 0, null, null, composer, 14180352, 48, 258856
                )
            }
            // This branch uses the same font, size, line height, padding and alignment as variant
            // 7. Only the color source differs, and unlike variant 7 this branch honors the skip
            // flags.
            8 -> {
                // Centered padded text in the color scheme's primary color
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    val fontFamily = AppTypography.mainFontFamily
                    val fontSize = au.g_2.t(16)
                    val lineHeight = au.g_2.t(20)
                    val fontWeight = androidx.compose.ui.text.font.s_2.g
                    // The primary color's value is converted to Long to fill the color slot of
                    // o6_2.c.
                    val textColor =
                        composerImpl.consume(androidx.compose.material3.r0_2.a).primary.value.toLong()
                    val padding = 8f
                    val textModifier = u1_2.d(d0.c_2.u(modifier, padding, padding), 1.0f)
                    val textAlign = f2.j_2(3)
                    o6_2.c(
                        text, textModifier, textColor, fontSize, null, fontWeight, fontFamily, 0L, null, textAlign,
                        lineHeight, 0, false, 0, 0, null, null, composer, 14180352, 48, 258856
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            9, 10 -> {
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Both variants read textButtonColor from LocalSystemColorsProvider and pass
                    // 0L for the font size.
                    val textColor =
                        composerImpl.consume(SystemColorsKt.LocalSystemColorsProvider).textButtonColor()
                    o6_2.c(
                        text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Kotlin's uppercase() applies locale-independent rules. So this label differs
                    // from variants 9 and 10 only in letter case.
                    val content = text.uppercase()
                    o6_2.c(
                        content, null,
                        composerImpl.consume(SystemColorsKt.LocalSystemColorsProvider).textButtonColor(),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        // Every branch ends here with Unit. The Any? return type exists only to satisfy the gs.l_2
        // invoke signature.
        return Unit
    }
}
