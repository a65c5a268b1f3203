/*
 * Turns a modifier into a clickable one for a single cancellation reason. Each call remembers one
 * MutableInteractionSource in the composition. It then attaches a click handler: a
 * SaveCancelReasonAction built from the same reason, view model and three shared states, so
 * tapping the row records that reason.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.subscription.CancelReason

/**
 * Implements the (Modifier, Composer, Int) -> Modifier function type, so an instance can be
 * applied wherever that signature is accepted.
 */
class CancelReasonModifier(
    val cancelReason : CancelReason,
    val viewModel: SubscriptionViewModel,
    val cancelIdState:MutableIntState,
    val reasonState: MutableState<String>,
    val enabledState: MutableState<Boolean>
):(Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        orgModifier: Modifier,
        composer: Composer,
        paramInt: Int
    ): Modifier {
        // Every path through invoke must reach endReplaceGroup, because a group left open
        // unbalances the composer's group tree.
        composer.startReplaceGroup(899543107)
        // Remembered interaction source, created on first composition
        val interactionSource = composer.rememberedValue().let { remembered ->
            if (remembered == Composer.Empty) {
                // Storing the new source keeps one instance across recompositions instead of
                // creating a fresh one each time.
                MutableInteractionSource().also { composer.updateRememberedValue(it) }
            } else {
                remembered as MutableInteractionSource
            }
        }
        // indication = null means a press draws no visual feedback.
        var pressModifier =
            orgModifier
                .clickable(
                    indication = null,
                    onClick =
                    SaveCancelReasonAction(
                        cancelReason = cancelReason,
                        viewModel = viewModel,
                        cancelIdState = cancelIdState,
                        reasonState = reasonState,
                        enabledState = enabledState
                    ),
                    interactionSource = interactionSource
                )
        composer.endReplaceGroup()
        return pressModifier
    }
}
