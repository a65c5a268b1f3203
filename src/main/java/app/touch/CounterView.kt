package app.touch

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * One piece of a "counter" text animation: a column of digits (one a line) in a box one line
 * high, rolled until the real digit shows. isDigits: the piece is a number and rolls; other pieces
 * hold their one entry.
 */
class CounterView(context: Context) : FrameLayout(context) {
    val textView = AppCompatTextView(context)
    var isDigits = false

    init {
        clipChildren = true
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
