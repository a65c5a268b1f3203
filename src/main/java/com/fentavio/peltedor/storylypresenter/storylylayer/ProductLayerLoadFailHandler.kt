package com.fentavio.peltedor.storylypresenter.storylylayer

/** A product list layer could not be loaded: the story's layers fail. */
internal class ProductLayerLoadFailHandler(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() {
        // State changes first, so the binder's next check already sees LoadFailed.
        presenter.currentState = LayerState.LoadFailed
        presenter.onLayerLoadFail?.invoke()
    }
}
