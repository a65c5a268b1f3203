package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.layout.ScreenUtils
import app.peltedor.layout.initScreenRect
import app.peltedor.ui.SafeFrame
import com.fentavio.peltedor.data.PeltedorItem

/**
 * Sets up a story's layers once the presenter has its size: the safe frame is the aspect-fit
 * rect centred in the presenter, then the story's layers active at time 0 are bound. A story
 * without layers is loaded at once.
 */
internal class LayerPreDrawAction(
    private val presenter: LayerPresenter,
    private val peltedorItem: PeltedorItem
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        initScreenRect(presenter.context)
        val fit = ScreenUtils.getAspectFitRect()
        val width = minOf(fit.width(), presenter.width.takeIf { it > 0 } ?: fit.width()).toFloat()
        val height = minOf(fit.height(), presenter.height.takeIf { it > 0 } ?: fit.height()).toFloat()
        presenter.safeFrame = SafeFrame((presenter.width - width).coerceAtLeast(0f) / 2, (presenter.height - height).coerceAtLeast(0f) / 2, width, height)
        presenter.layerMetadataManager.setStoryItem(peltedorItem)
        if (presenter.layerMetadataManager.activeLayers.isEmpty() && presenter.currentState == LayerLoadState.Buffering) {
            presenter.currentState = LayerLoadState.Loaded
            presenter.onAllLayersLoaded?.invoke()
            presenter.onAllLayersAdded?.invoke(presenter.storyDuration)
        }
    }
}
