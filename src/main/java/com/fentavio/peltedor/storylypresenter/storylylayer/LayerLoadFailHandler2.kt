/*
 * Sets the presenter's state to LoadFailed before calling its optional onLayerLoadFail, so that
 * callback already sees the failed state.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class LayerLoadFailHandler2(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() {
        presenter.currentState = LayerState.LoadFailed
        presenter.onLayerLoadFail?.invoke()
    }
}
