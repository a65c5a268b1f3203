/*
 * When invoked, passes the given ActionClickHandler to the presenter's single-argument
 * onLayerLoaded.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.ActionClickHandler

internal class HideLayerAction(private val presenter: LayerPresenter, private val itemModel: ActionClickHandler) : () -> Unit {
    override fun invoke() {
        presenter.onLayerLoaded(itemModel)
    }
}
