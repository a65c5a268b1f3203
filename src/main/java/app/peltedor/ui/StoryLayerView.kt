package app.peltedor.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.fentavio.peltedor.data.PeltedorLayerItem

/**
 * The base of every layer view of a story (text, button, poll, emoji...). The presenter binds a
 * layer item to it, hears through onLayerLoad / onLayerLoadFail when it is ready, lays it out in
 * the safe frame and drives it with the story's time.
 */
internal abstract class StoryLayerView(context: Context) : FrameLayout(context) {

    /** The layer item bound to this view. */
    lateinit var peltedorLayerItem: PeltedorLayerItem

    /** Told when the layer is ready to be shown. */
    lateinit var onLayerLoad: () -> Unit

    /** Told when the layer can't be shown. */
    var onLayerLoadFail: () -> Unit = {}

    /** What the layer draws on a captured story image (null: nothing captured). */
    var currentBitmap: Bitmap? = null

    /**
     * Sizes and places the layer: width and height are percentages of the frame, the position
     * the item's (rotated) top-left inside it.
     */
    open fun layoutLayer(safeFrame: SafeFrame) {
        val params = LayoutParams(
            (safeFrame.width * peltedorLayerItem.width / 100).toInt(),
            (safeFrame.height * peltedorLayerItem.height / 100).toInt()
        )
        applyPosition(params, peltedorLayerItem.position.x, peltedorLayerItem.position.y, safeFrame.x, safeFrame.y)
        layoutParams = params
        rotation = peltedorLayerItem.rotation
    }

    /** Puts the layer at (x, y) of the frame whose top-left is (frameX, frameY). */
    fun applyPosition(params: LayoutParams, x: Int, y: Int, frameX: Float, frameY: Float) {
        params.leftMargin = (frameX + x).toInt()
        params.topMargin = (frameY + y).toInt()
    }

    /** The layer was put on screen; layers that enter with an animation start it here. */
    open fun animateIn() {}

    /** Fades view in (the layer itself for a plain entry), then runs onEnd. */
    fun playEnterAnimation(view: android.view.View, onEnd: (() -> Unit)?) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(ENTER_MS).withEndAction { onEnd?.invoke() }.start()
    }

    /** Whether the layer is laid out right to left. */
    fun isRtl(): Boolean = layoutDirection == LAYOUT_DIRECTION_RTL

    /** Removes what the layer built (its pieces and views). */
    open fun clearViews() {
        removeAllViews()
    }

    /** The story time (ms) moved on. */
    open fun updateTime(time: Long) {}

    /** The story progress (ms) moved on. */
    open fun updateProgress(time: Long) {}

    /** The story paused. */
    open fun pause() {}

    /** The story resumed. */
    open fun resume() {}

    /** The story stopped. */
    open fun stop() {}

    /** The layer goes back to its state before any user action. */
    open fun reset() {}

    /** Frees what the layer holds. */
    open fun release() {
        clearViews()
    }

    /** The layer is removed from the story. */
    open fun destroy() {
        release()
    }

    /** The layer is hidden (without being removed). */
    open fun hide() {}

    /** The story resumed: an ad layer resumes its ad. */
    open fun resumeAd() {}

    /** The story paused: an ad layer pauses its ad. */
    open fun pauseAd() {}

    /** The story with the ad came into view again: an ad layer resumes its ad. */
    open fun resumeAdOnShow() {}

    private companion object {
        const val ENTER_MS = 300L
    }
}
