package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.CommentLayerView

/** Reports a comment layer loaded (it counts for both load stages). */
internal class CommentLayerLoadHandler(private val presenter: LayerPresenter, private val layer: CommentLayerView) : () -> Unit {
    override fun invoke() = presenter.handleLayerLoaded(layer)
}
