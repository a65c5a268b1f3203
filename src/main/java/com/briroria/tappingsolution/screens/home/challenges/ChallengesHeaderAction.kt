package com.briroria.tappingsolution.screens.home.challenges

/**
 * The challenges tab's top bar tap (kind 0, the title; kind 1, the end of the bar): the four
 * challenge lists load again.
 */
class ChallengesHeaderAction(private val viewModel: ChallengesViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.challengeManager.refresh()
    }
}
