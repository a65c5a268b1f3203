package com.fentavio.peltedor.storylypresenter.storylylayer

import ui.PollLayerView

/** Reports a poll layer loaded (it counts for both load stages). */
internal class PollLayerLoadHandler(private val presenter: LayerPresenter, private val layer: PollLayerView) : () -> Unit {
    override fun invoke() = presenter.handleLayerLoaded(layer)
}
