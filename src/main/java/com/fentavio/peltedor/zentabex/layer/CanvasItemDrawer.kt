package com.fentavio.peltedor.zentabex.layer

import android.graphics.Canvas
import android.view.ViewGroup
import app.peltedor.ui.StoryLayerView

internal class CanvasItemDrawer(val canvas: Canvas) : Function1<List<StoryLayerView>, Unit> {
    override fun invoke(item: List<StoryLayerView>) {
        // Draws each layer's current bitmap at its margin offset; layers without a bitmap are skipped.
        for (view in item) {
            view.currentBitmap?.let {
                // Without margin params the bitmap lands at 0,0; leftMargin 12, topMargin 40 draws
                // at (12f, 40f). Null paint means default drawing.
                this.canvas.drawBitmap(
                    it,
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?.toFloat() ?: 0f,
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f,
                    null,
                )
            }
        }
    }
}
