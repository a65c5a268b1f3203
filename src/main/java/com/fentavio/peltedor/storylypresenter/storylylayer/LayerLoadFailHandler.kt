package com.fentavio.peltedor.storylypresenter.storylylayer

internal class LayerLoadFailHandler(val presenter: LayerPresenter) : () -> Unit {

    override fun invoke() {
        // if layer could not be loaded successfully, fail and stop layer presentation.
        presenter.currentState = LayerState.LoadFailed
        // State changes first, so the binder's next check already sees LoadFailed.
        presenter.onLayerLoadFail?.invoke()
    }
}
