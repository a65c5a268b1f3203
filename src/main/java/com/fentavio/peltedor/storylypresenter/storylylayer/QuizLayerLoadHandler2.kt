package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.QuizLayerView2

/** Reports an image quiz built (the layer stage; its images are the preload stage). */
internal class QuizLayerLoadHandler2(private val presenter: LayerPresenter, private val layer: QuizLayerView2) : () -> Unit {
    override fun invoke() = presenter.onLayerLoaded(layer, false)
}
