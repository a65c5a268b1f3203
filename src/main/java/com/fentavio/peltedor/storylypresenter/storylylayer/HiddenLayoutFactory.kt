/*
 * Creates a RelativeLayout on each call that starts fully transparent and invisible, with child
 * clipping off. Its z value is copied from the given ContainerLayer.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.RelativeLayout
import app.peltedor.ui.ContainerLayer

internal class HiddenLayoutFactory(private val context: Context, private val containerLayer: ContainerLayer) : () -> Any {
    override fun invoke(): Any {
        return RelativeLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            alpha = 0f
            visibility = View.INVISIBLE
            b_2.h(this)
            // The z value is copied once at creation, so later changes to containerLayer.z are not
            // reflected here.
            z = containerLayer.z
        }
    }
}
