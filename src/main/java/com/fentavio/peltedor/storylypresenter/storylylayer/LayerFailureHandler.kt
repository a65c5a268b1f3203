/*
 * Sets the presenter's state to LoadFailed first, then fires the optional onLayerLoadFail
 * listener.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class LayerFailureHandler(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() {
        presenter.currentState = LayerLoadState.LoadFailed
        presenter.onLayerLoadFail?.invoke()
    }
}
