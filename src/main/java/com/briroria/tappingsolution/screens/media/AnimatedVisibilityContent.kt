/*
 * Renders showModifierDialog with a QuickTapCallback built from the shared audio player view model
 * and the two compose state holders, choosing which callback variant by caseIndex. The callback is
 * kept with the composer and reused across recompositions. It is only rebuilt when the checks on
 * visibleState or transitionState report a change, or when the stored slot still equals i_2.a.
 */
package com.briroria.tappingsolution.screens.media

import composables.showModifierDialog
import functions.Lambda3

class AnimatedVisibilityContent(
    val visibleState: AudioPlayerViewModel,
    val transitionState: androidx.compose.runtime.b1_2<Boolean>,
    val animationState: androidx.compose.runtime.z0_2<Boolean>,
    val caseIndex: Int
) : Lambda3<androidx.compose.animation.p_2, androidx.compose.runtime.j_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: androidx.compose.animation.p_2, composer: androidx.compose.runtime.j_2, changed: Int) {
        // Both branches are identical except for the index passed to QuickTapCallback: caseIndex 0
        // builds it with 1, and every other value builds it with 0.
        when (caseIndex) {
            0 -> {
                val currentComposer = composer as androidx.compose.runtime.e0_2
                // The remembered callback is rebuilt only when its inputs changed
                val invalid = currentComposer.i(visibleState) or currentComposer.g(transitionState)
                var showQuickTapDialog = currentComposer.M()
                if (invalid || showQuickTapDialog == androidx.compose.runtime.i_2.a) {
                    showQuickTapDialog = QuickTapCallback(visibleState, transitionState, animationState, 1)
                    currentComposer.j0(showQuickTapDialog)
                }
                // The stored value is cast to a one-argument function before being passed on, so
                // whatever the composer holds here must be that callback.
                showModifierDialog(null, 0.0f, showQuickTapDialog as (Any?) -> Unit, null, composer, 48, 9)
            }
            else -> {
                val currentComposer = composer as androidx.compose.runtime.e0_2
                val invalid = currentComposer.i(visibleState) or currentComposer.g(transitionState)
                var showQuickTapDialog = currentComposer.M()
                if (invalid || showQuickTapDialog == androidx.compose.runtime.i_2.a) {
                    showQuickTapDialog = QuickTapCallback(visibleState, transitionState, animationState, 0)
                    currentComposer.j0(showQuickTapDialog)
                }
                showModifierDialog(null, 0.0f, showQuickTapDialog as (Any?) -> Unit, null, composer, 48, 9)
            }
        }
    }
}
