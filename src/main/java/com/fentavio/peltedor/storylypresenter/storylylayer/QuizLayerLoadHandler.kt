package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.QuizLayerView

/** Reports a quiz layer loaded (it counts for both load stages). */
internal class QuizLayerLoadHandler(private val presenter: LayerPresenter, private val layer: QuizLayerView) : () -> Unit {
    override fun invoke() = presenter.handleLayerLoaded(layer)
}
