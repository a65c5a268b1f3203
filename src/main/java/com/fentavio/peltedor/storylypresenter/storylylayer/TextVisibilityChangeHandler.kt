/*
 * Calls resetText on the comment layer only when it reports true and its displayTextView is
 * currently VISIBLE. Otherwise it does nothing.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.view.View
import app.peltedor.ui.CommentLayerView

internal class TextVisibilityChangeHandler(private val textLayer: CommentLayerView) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        if (isVisible && textLayer.displayTextView.visibility == View.VISIBLE) {
            textLayer.resetText()
        }
    }
}
