/*
 * When invoked, sets textEnabled on the given CommentLayerView to false and always returns true.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.CommentLayerView

internal class TextLayerEnabler(private val textLayer: CommentLayerView) : () -> Boolean {
    override fun invoke(): Boolean {
        textLayer.textEnabled = false
        return true
    }
}
