/*
 * Creates a fresh FrameLayout with a generated id that is fully transparent and invisible, so it
 * keeps its layout space without showing, and sets its z to the given layer's z.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.support.v4.media.session.setupLayout
import android.view.View
import android.widget.FrameLayout
import app.peltedor.ui.FrameLayerView

internal class HiddenFrameLayoutFactory(
    val context: Context,
    val layer: FrameLayerView
) : Function0<FrameLayout> {

    override fun invoke() = FrameLayout(context).apply {
        id = View.generateViewId()
        alpha = 0f
        visibility = View.INVISIBLE
        setupLayout()
        z = layer.z
    }

}
