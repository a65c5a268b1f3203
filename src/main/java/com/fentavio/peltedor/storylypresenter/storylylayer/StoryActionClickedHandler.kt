package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.data.PeltedorLayerItem

/** Hands an image layer's link click on to the presenter (dropped while it has no listener). */
internal class StoryActionClickedHandler(private val presenter: LayerPresenter) : (PeltedorLayerItem, String?, List<*>?) -> Unit {
    override fun invoke(layerItem: PeltedorLayerItem, actionUrl: String?, signs: List<*>?) {
        presenter.onUserActionClicked?.invoke(layerItem, actionUrl, signs)
    }
}
