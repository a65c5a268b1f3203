/*
 * Deferred action that, when invoked, loads the held PeltedorLayerItem into the held AdLayerView
 * through the loadAdLayer extension.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.AdLayerView
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.bumptech.glide.loadAdLayer

internal class AdLayerLoadAction(
    val adLayer: AdLayerView,
    val peltedorItem: PeltedorLayerItem
) : Function0<Unit> {

    override fun invoke() {
        adLayer.loadAdLayer(peltedorItem)
    }

}
