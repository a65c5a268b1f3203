/*
 * Builds one equal-width TextView per emoji code and sends each tap through handleClick, which
 * keeps a single selected index. The index is -1 while nothing is chosen. reset returns it to -1
 * and removes the highlight from every child, so one reaction can be sent per reset.
 */
package app.peltedor.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import callbacks.UserReactionHandler
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorEmojiLayer
import com.fentavio.peltedor.data.PeltedorLayerItem

/**
 * The emoji reaction layer: a row of emojis on the layer's background. The first emoji tapped is
 * reported and marked; later taps are ignored until the layer is reset.
 */
internal class LayerRequest(context: Context, private val config: PeltedorConfig) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    private lateinit var emojiLayer: PeltedorEmojiLayer
    /**
     * This is the index into emojiCodes of the chosen emoji, or -1 when none is chosen.
     */
    private var selected = -1

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PeltedorEmojiLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        emojiLayer = layer
        row.background = GradientDrawable().apply {
            setColor((layer.backgroundColor ?: layer.defaultBackgroundColor).color)
            cornerRadius = 100f
            layer.borderColor?.let { setStroke(2, it.color) }
        }
        layer.emojiCodes.forEach { emoji ->
            row.addView(TextView(context).apply {
                text = emoji
                textSize = 28f
                gravity = Gravity.CENTER
                setOnClickListener { handleClick(this@LayerRequest, emoji) }
            }, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onLayerLoad.invoke()
    }

    override fun reset() {
        selected = -1
        for (i in 0 until row.childCount) row.getChildAt(i).background = null
    }

    companion object {
        /** An emoji of the layer was tapped. */
        @JvmStatic
        fun handleClick(layer: LayerRequest, value: String) {
            if (layer.selected >= 0) return
            // indexOf returns the first match. With duplicate codes such as ["x", "y", "x"], a tap
            // on the third view highlights and reports index 0. A code not in the list is ignored.
            val index = layer.emojiLayer.emojiCodes.indexOf(value).takeIf { it >= 0 } ?: return
            layer.selected = index
            // The child order matches emojiCodes, because bindLayerItem adds exactly one child per
            // code in list order.
            layer.row.getChildAt(index).background = GradientDrawable().apply {
                setColor(layer.emojiLayer.getSelectedBgColor().color)
                cornerRadius = 100f
            }
            layer.onUserReaction.invoke(
                AnalyticsEvent.EmojiClicked, layer.peltedorLayerItem,
                layer.emojiLayer.toStoryComponentAt(layer.peltedorLayerItem, index), null, null
            )
        }
    }
}
