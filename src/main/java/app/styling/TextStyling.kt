package app.styling

import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/** A text piece keeps the size it is given: no auto-sizing, no break inside it. */
fun AppCompatTextView.applyTextStyling() {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
    breakStrategy = android.text.Layout.BREAK_STRATEGY_SIMPLE
}

/** The Typeface style of a layer's bold and italic flags. */
fun typefaceStyle(bold: Boolean, italic: Boolean): Int =
    (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
