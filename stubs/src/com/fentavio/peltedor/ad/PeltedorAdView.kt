/*
 * Stand-in for the ad service's view (the stories widget shows an ad the app's ad service filled;
 * no ad service can be had here, and no real ads are shown). It is a plain, empty view that takes
 * the calls the ad layer makes: its action handler, pause/resume, reset and the story's layer
 * views; it never shows an ad nor reports an action of its own.
 */
package com.fentavio.peltedor.ad

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class PeltedorAdView(context: Context) : FrameLayout(context) {
    private var onActionClicked: ((String) -> Unit)? = null
    private var layers: Map<String, View> = emptyMap()

    fun setOnActionClicked(handler: ((String) -> Unit)?) {
        onActionClicked = handler
    }

    fun setLayers(layers: Map<String, View>) {
        this.layers = layers
    }

    fun resume() {}

    fun pause() {}

    fun reset() {
        layers = emptyMap()
    }
}
