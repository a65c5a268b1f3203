package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.peltedor.ui.PeltedorTextLayer
import fonts.STRTextView

/** The views a text layer builds on first use, and its font-loaded step. */
internal object TextLayerViews {
    /** The container the text (or its split pieces) sits in; pieces may draw past it. */
    fun d(context: Context): () -> FrameLayout = {
        FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
        }
    }

    /** The text itself. */
    fun e(context: Context): () -> STRTextView = { STRTextView(context) }

    /** The retro background's offset backdrop behind the text. */
    fun c(context: Context): () -> View = { View(context) }

    /** Once the layer's font is set, the layer is ready. */
    fun b(layer: PeltedorTextLayer): () -> Unit = { layer.onLayerLoad.invoke() }
}
