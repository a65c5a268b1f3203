/*
 * Creates a new ContainerView on each invocation, with a generated id and child clipping turned
 * off. Its clicks go to a DispatchClickListener bound to the given ContainerLayer.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import app.reels.DispatchClickListener
import app.peltedor.ui.ContainerLayer
import app.peltedor.ui.ContainerView

internal class ContainerLayerFactory(private val context: Context, private val containerLayer: ContainerLayer) : () -> Any {
    override fun invoke(): Any {
        return ContainerView(context).apply {
            // The id is generated per call, so views created by separate invocations never share
            // an id.
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            setOnClickListener(DispatchClickListener(containerLayer, 26))
        }
    }
}
