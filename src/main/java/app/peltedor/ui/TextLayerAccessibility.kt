package app.peltedor.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import fonts.STRTextView

/**
 * A text layer is read out as its whole text (its split animation pieces are single letters or
 * words), as a heading-less text view.
 */
internal object TextLayerAccessibility : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = android.widget.TextView::class.java.name
        info.contentDescription = textOf(host)
    }

    private fun textOf(view: View): CharSequence? = when (view) {
        is STRTextView -> view.text
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textOf(view.getChildAt(it)) }
        else -> null
    }
}
