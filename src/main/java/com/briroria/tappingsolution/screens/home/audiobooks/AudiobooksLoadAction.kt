/*
 * When invoked, it starts an audiobooks load into a kind-21 PayloadHandler on the view model. It
 * then launches AudiobooksLoadingCoroutine with the same loading flag.
 */
package com.briroria.tappingsolution.screens.home.audiobooks

import androidx.compose.runtime.MutableState
import app.push.PayloadHandler
import com.briroria.tappingsolution.network.utils.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AudiobooksLoadAction(
    private val viewModel: AudiobooksViewModel,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Both states are set before the load starts, so any status the load's handler writes
        // lands after LOADING.
        loadingState.value = true
        viewModel.mutableStatus.value = Status.LOADING
        viewModel.audiobooksManager.load(PayloadHandler(viewModel, 21))
        scope.launch(block = AudiobooksLoadingCoroutine(loadingState))
    }
}
