/*
 * Tracks the cover size for a story list and reports changes to a listener callback. updateSize
 * stores the incoming view size and story data, and may refit that size to the screen from the
 * data's base and target dimensions. It then derives a scale ratio along the list orientation and
 * calls the listener when the resulting size or the data changed. The listener's Boolean result
 * either marks the size as applied or resets currentSize, so a refused change is worked out again
 * on the next call, even with the same inputs.
 */
package app.cover

import com.fentavio.peltedor.StoryGroupListOrientation
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.StoryData
import app.peltedor.layout.ScreenUtils
import property.StorylyViewSizeDelegate

class CoverSizeTracker {
    var peltedorViewSize: Size by StorylyViewSizeDelegate(this)
        private set
    var storyData: StoryData? = null
    @kotlin.jvm.JvmField
    var currentSize: Size? = Size.DEFAULT
    var fitWidth = false
    var fitHeight = false
    @kotlin.jvm.JvmField
    var listener: ((SizeChange?, Boolean) -> Boolean)? = null
    var sizeApplied = false

    /**
     * Updates [peltedorViewSize] from the given size and story data and notifies [listener]
     * when the resulting cover size or the story data changes.
     */
    fun updateSize(
        config: STRConfig,
        data: StoryData?,
        size: Size,
        forceSizeChange: Boolean
    ) {
        // A size counts as new when it differs from the stored one or when the last change was not
        // applied, so a refused size is tried again.
        val newSizesProvided = peltedorViewSize != size || !sizeApplied
        if (newSizesProvided) {
            peltedorViewSize = size
        }
        val prev = storyData
        storyData = data
        // Returns early only when both the data and the size are unchanged.
        if (!(prev != storyData || newSizesProvided)) return
        val prevSize = currentSize
        val fittingRatio = data?.let {
            val baseWidth = it.baseWidth
            val baseHeight = it.baseHeight
            val width = it.width
            val height = it.height
            if (width != null && height != null && baseWidth != null && baseHeight != null) {
                // Ratios of target to base dimensions. With fitWidth set, a 1080 wide screen and a
                // width/baseWidth ratio of 0.5 give a new width of 540.
                val widthAspectRatio = width / baseWidth
                val heightAspectRatio = height / baseHeight
                val screenRect = ScreenUtils.getScreenRect()
                val newWidth = if (fitWidth) (screenRect.width() * widthAspectRatio) else peltedorViewSize.width
                val newHeight = if (fitHeight) (screenRect.height() * heightAspectRatio) else peltedorViewSize.height
                peltedorViewSize = Size(
                    Math.rint(newWidth.toDouble()).toFloat(),
                    Math.rint(newHeight.toDouble()).toFloat(),
                )
            }
            if (width != null && height != null) {
                // The ratio uses the dimension along the list direction: width for horizontal
                // lists, height otherwise. A view width of 200 and a data width of 100 give 2.
                when (config.orientation) {
                    StoryGroupListOrientation.Horizontal ->
                        peltedorViewSize.width / width
                    else ->
                        peltedorViewSize.height / height
                }
            } else null
        }
        var changeSize: SizeChange? = null
        // currentSize becomes null when no ratio exists (no data, or a missing width or height),
        // and the listener then receives a null change.
        currentSize = fittingRatio?.let {
            changeSize = SizeChange(peltedorViewSize, it)
            peltedorViewSize
        }
        if (prevSize != currentSize || prev != storyData) {
            val applied = listener?.invoke(changeSize, forceSizeChange) ?: false
            if (applied) {
                sizeApplied = true
            } else {
                sizeApplied = false
                // Resetting here makes the next comparison against prevSize see a difference
                // again.
                currentSize = Size.DEFAULT
            }
        }
    }
}
