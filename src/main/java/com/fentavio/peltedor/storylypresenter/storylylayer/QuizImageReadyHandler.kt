package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.QuizLayerView2

/** Reports an image quiz's images ready (the preload stage). */
internal class QuizImageReadyHandler(private val presenter: LayerPresenter, private val layer: QuizLayerView2) : () -> Unit {
    override fun invoke() = presenter.onLayerLoaded(layer, true)
}
