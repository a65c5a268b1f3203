/*
 * invoke hands window f_2.b a packed Long offset, a u_2(false, 24) value and a c1.g_2.d wrapper
 * around MediaContentLambda, which receives this instance's dividerHeight and content.
 */
package com.briroria.tappingsolution.screens.media.components

class AnimatedDialogContent(
    val dividerHeight: Float,
    val content: androidx.compose.runtime.internal.a_2,
) : gs.l_2 {
    override fun invoke(
        scope: androidx.compose.animation.p_2,
        paramComposer: androidx.compose.runtime.j_2,
        @Suppress("detekt.UnusedParameter") paramInt: Int,
    ) {
        // Packed offset: x = 0, y = -100
        val offset = (-100L and 0xffffffffL) or (0L shl 32)
        androidx.compose.ui.window.f_2.b(
            androidx.compose.ui.b_2.a,
            offset,
            null,
            androidx.compose.ui.window.u_2(false, 24),
            c1.g_2.d(
                573988124,
                MediaContentLambda(dividerHeight, content),
                paramComposer,
            ),
            paramComposer,
            27702,
            4,
        )
    }
}
