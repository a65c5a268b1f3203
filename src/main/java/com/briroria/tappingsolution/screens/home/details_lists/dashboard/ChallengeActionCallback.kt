package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import listeners.ChallengeActionListener

/**
 * A class that implements the `ChallengeActionListener` interface to handle challenge actions.
 *
 * This class listens for actions related to challenges and triggers the action callback. It then updates
 * the view model's completed or in-progress challenge state, depending on [isComplete].
 *
 * @property onAction A callback that is triggered when a challenge action occurs.
 * @property isComplete A flag that indicates whether the completed challenges list is shown.
 * @property viewModel The [DashboardDetailsListViewModel] used to update the challenge state based on the action.
 */
class ChallengeActionCallback(
    private val onAction: () -> Unit,
    private val isComplete: Boolean,
    private val viewModel: DashboardDetailsListViewModel
) : ChallengeActionListener {

    /**
     * Called when a challenge action occurs. This method triggers the action callback and updates the challenge state.
     *
     * @param action The action code reported by the listener.
     * @param challengeId The ID of the challenge for which the action occurred.
     */
    override fun onChallengeAction(action: Int, challengeId: String) {
        // onAction runs first for every call; action and challengeId are not examined.
        onAction()

        // Only the flag for the list this screen shows is set, always to false.
        if (isComplete) {
            viewModel.challengeActions.updateCompleted(false)
        } else {
            viewModel.challengeActions.updateInProgress(false)
        }
    }
}
