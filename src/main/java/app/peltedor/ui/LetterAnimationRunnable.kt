package app.peltedor.ui

import android.view.View
import app.touch.CounterView
import com.fentavio.peltedor.data.PeltedorRichTextLayer
import com.fentavio.peltedor.data.c_2 as AnimationDirection

/**
 * Shows a text layer's split pieces one after another, stepDelay ms apart: plain pieces fade in;
 * counter pieces roll their digit column until the real digit (last when ascending, first
 * otherwise) stands in the box.
 */
internal class LetterAnimationRunnable(private val layer: PeltedorTextLayer, private val stepDelay: Long) : Runnable {
    override fun run() {
        val animation = (layer.peltedorLayerItem.layer as? PeltedorRichTextLayer)?.animation
        layer.animatableTextViews?.forEachIndexed { index, view ->
            val start = index * stepDelay
            if (view is CounterView) {
                val rolled = -(view.textView.height - view.height).toFloat()
                val ascending = animation?.direction == AnimationDirection.Ascending
                view.textView.translationY = if (ascending) 0f else rolled
                view.textView.animate().setStartDelay(start).setDuration(ROLL_MS).translationY(if (ascending) rolled else 0f).start()
            } else {
                view.animate().setStartDelay(start).setDuration(FADE_MS).alpha(1f).start()
            }
            view.visibility = View.VISIBLE
        }
    }

    private companion object {
        const val FADE_MS = 300L
        const val ROLL_MS = 1000L
    }
}
