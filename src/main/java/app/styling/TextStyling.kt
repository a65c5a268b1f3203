package app.styling

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/** A text piece keeps the size it is given: no auto-sizing, no break inside it. */
fun AppCompatTextView.applyTextStyling() {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
    breakStrategy = android.text.Layout.BREAK_STRATEGY_SIMPLE
}
