/*
 * Zero-argument callback that reports a layer as finished, with no duration, to its LayerView.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.ui.LayerModel

internal class LayerLoadAction(val layerView: LayerView, private val layer: LayerModel) : Function0<Unit> {
    override fun invoke() {
        layerView.onLayerLoadFinished(layer, null)
    }
}
