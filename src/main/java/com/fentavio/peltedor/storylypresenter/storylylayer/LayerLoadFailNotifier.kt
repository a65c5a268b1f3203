/*
 * Records LoadFailed on the presenter before notifying onLayerLoadFail, so listeners observe the
 * updated state.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class LayerLoadFailNotifier(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() {
        presenter.currentState = LayerLoadState.LoadFailed
        presenter.onLayerLoadFail?.invoke()
    }
}
