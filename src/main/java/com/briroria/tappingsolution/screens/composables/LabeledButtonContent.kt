/*
 * Draws a button's inner row: a caller-supplied content lambda followed by a text label. The
 * label's style is textStyle with the given color merged in. The six constructor values are fixed
 * per instance. Each invoke either skips by the change flags, or opens one layout node, emits the
 * content and then the text into it, and closes it.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.material3.o6_2
import androidx.compose.runtime.o1_2
import d0.h1_2
import d0.p1_2
import d0.q1
import d0.s1_2
import d0.u1_2

/**
 * spacing and shape feed only the row modifier, and textStyle and color are merged just before the
 * text call. content is called with s1_2.a as its receiver and 6 as its flags.
 */
class LabeledButtonContent(
    @JvmField val spacing: Float,
    @JvmField val shape: h1_2,
    @JvmField val content: gs.l_2,
    @JvmField val textStyle: androidx.compose.ui.text.TextStyle,
    @JvmField val color: Long,
    @JvmField val text: String
) : gs.l_2 {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.j_2
        val changed = changedArg as Int
        // This is the same skip rule AuthButtonContent uses: changed = 16 lets the row skip, while
        // 17 forces it to compose.
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composer as androidx.compose.runtime.e0_2
        if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
            val modifier = androidx.compose.ui.l_2.a
            // Row with a minimum height and padding; children spaced by 8
            val rowModifier = d0.c_2.s(u1_2.b(modifier, 0.0f, spacing, 1), shape)
            // The arrangement is built from 8f and requested with flag 54, where AuthButtonContent
            // passes 0.
            val measurePolicy: q1 = p1_2.a(d0.i_2.g(8f), androidx.compose.ui.b_2.k, composer, 54)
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
            // content runs inside the node before the text, so whatever it emits is placed ahead
            // of the label in the row.
            content.invoke(s1_2.a, composer, 6)
            // Text style with the given color applied
            val coloredStyle = w1.m0_2.a(textStyle, color, 0L, null, null, null, 0L, 0L, null, null, 0, 16777214)
            o6_2.c(
                text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, coloredStyle,
                composer, 48, 24960, 110588
            )
            // This closes the node opened by startReusableNode, after both the content and the
            // label have been emitted into it.
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
