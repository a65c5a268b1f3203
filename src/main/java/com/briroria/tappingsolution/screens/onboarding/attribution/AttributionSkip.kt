/*
 * Wraps the view model's skip as a no-argument callback for the screen.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution

class AttributionSkip(
    private val viewModel: AttributionViewModel
) : () -> Unit {
    override fun invoke() = viewModel.skip()
}
