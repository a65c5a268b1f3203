/*
 * Swaps the play button for a progress spinner while the emitted flag is true, and back again when
 * it is false.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class LoadingVisibilityCollector(
    private val activity: SessionDetailsActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = with(activity.binding) {
        indeterminateProgress.isVisible = value
        mediaButtonImageView.isVisible = !value
    }
}
