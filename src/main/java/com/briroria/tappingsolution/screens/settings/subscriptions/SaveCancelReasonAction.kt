/*
 * Click handler for one cancellation reason. It copies the reason's id and text into shared
 * states, marks the cancel action enabled, and sends the reason to two logging calls on the view
 * model. CancelSubscriptionAction later reads these same states.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.subscription.CancelReason

class SaveCancelReasonAction(
    val cancelReason : CancelReason,
    val viewModel: SubscriptionViewModel,
    val cancelIdState:MutableIntState,
    val reasonState: MutableState<String>,
    val enabledState: MutableState<Boolean>
):()-> Unit {
    override fun invoke() {
        cancelIdState.intValue = cancelReason.cancellationId
        reasonState.value = cancelReason.reason
        // A chosen reason enables the cancel action
        enabledState.value = true
        // Both logs read reasonState, which now holds cancelReason.reason.
        viewModel.logBrazeCancelFlowReason(reason = reasonState.value)
        viewModel.logAmplitudeCancelFlowReason(reason = reasonState.value)
    }
}
