/*
 * Paints each layer view's current bitmap onto one shared Canvas, placing it at the view's left
 * and top margins.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.graphics.Canvas
import android.view.ViewGroup
import app.peltedor.ui.StoryLayerView

internal class LayerCanvasDrawer(private val canvas: Canvas) : (List<StoryLayerView>) -> Unit {
    override fun invoke(views: List<StoryLayerView>) =
        views.forEach { layerView ->
            val currentBitmap = layerView.currentBitmap
            // Views that have no bitmap yet are skipped.
            if (currentBitmap != null) {
                canvas.drawBitmap(
                    currentBitmap,
                    (layerView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?.toFloat() ?: 0F,
                    (layerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0F,
                    null
                )
            }
        }
}
