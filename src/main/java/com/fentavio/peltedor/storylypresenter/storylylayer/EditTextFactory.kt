/*
 * Builds a multi-line, focusable EditTextView for the given CommentLayerView on each invocation.
 * Its line limit comes from that layer, and the shared TextStyler styling is applied after the
 * layout settings.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import focus.FocusListener
import text.TextStyler
import app.touch.EditTextView
import app.peltedor.ui.CommentLayerView

internal class EditTextFactory(private val context: Context, private val textLayer: CommentLayerView) : () -> Any {
    override fun invoke(): Any {
        return EditTextView(context, null, 0).apply {
            onFocusChangeListener = FocusListener(this, 2)
            id = View.generateViewId()
            minLines = 2
            // This value is read once at creation, so later changes to textLayer.maxLines do not
            // reach this view.
            maxLines = textLayer.maxLines
            gravity = Gravity.TOP or Gravity.START
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            // Turned off so that long input wraps onto new lines instead of scrolling sideways.
            setHorizontallyScrolling(false)
            TextStyler.applyStyle(this)
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
            // Drops the keyboard's enter action, so enter can insert line breaks under the
            // multi-line input type.
            imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
            inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
        }
    }
}
