/*
 * Builds a dot and a hidden tooltip, and uses the tooltip's visibility as the only open/closed
 * state. Opening calls onUserInteractionStarted. Closing, by a dot tap or by reset, calls
 * onUserInteractionEnded, so the two calls stay paired. A tap on the tooltip does not close it. It
 * only hands the action URL and products to onUserActionClicked, without an analytics event of its
 * own.
 */
package app.peltedor.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import callbacks.UserActionHandler
import callbacks.UserReactionHandler
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.ProductTagLayer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.styling.typefaceStyle

/**
 * The product tag layer: a dot on the product; a tap on it (its point reported) opens the tag's
 * tooltip (title and price, the old price struck through when there is one) above or below the
 * dot, by the tag's placement, and is reported. While the tooltip is open the story waits; a tap
 * on the tooltip reports the action with the tag's link and products, a tap on the dot closes it.
 */
internal class FrameLayerView(
    context: Context,
    private val config: PeltedorConfig
) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    lateinit var onUserActionClicked: UserActionHandler
    lateinit var onUserInteractionStarted: () -> Unit
    lateinit var onUserInteractionEnded: () -> Unit
    lateinit var onUserTapPoint: (Float, Float) -> Unit
    var peltedorItem: PeltedorItem? = null
    private lateinit var tagLayer: ProductTagLayer

    internal val dot = View(context).apply { contentDescription = "product tag" }
    internal val tooltip = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = GONE
    }

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? ProductTagLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        tagLayer = layer
        dot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(layer.secondaryColorOrDefault.color)
            setStroke(4, layer.primaryColorOrDefault.color)
        }
        tooltip.background = GradientDrawable().apply {
            // The tooltip fill falls back to the secondary colour and its texts to the primary
            // colour, the same colours as the dot's fill and ring.
            setColor((layer.backgroundColor ?: layer.secondaryColorOrDefault).color)
            cornerRadius = 16f
            layer.borderColor?.let { setStroke(2, it.color) }
        }
        tooltip.setPadding(16, 8, 16, 8)
        tooltip.addView(TextView(context).apply {
            text = layer.title
            setTextColor((layer.titleColor ?: layer.primaryColorOrDefault).color)
            setTypeface(null, typefaceStyle(layer.isBold, layer.isItalic))
        })
        tooltip.addView(TextView(context).apply {
            text = layer.price
            setTextColor((layer.priceColor ?: layer.primaryColorOrDefault).color)
            setTypeface(null, typefaceStyle(layer.priceIsBold, layer.priceIsItalic))
        })
        layer.oldPrice?.let { old ->
            tooltip.addView(TextView(context).apply {
                text = old
                // The strike-through flag is OR-ed into the existing paint flags, so flags already
                // set are kept.
                paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                setTextColor((layer.oldPriceColor ?: layer.primaryColorOrDefault).color)
            })
        }
        dot.setOnClickListener { toggle() }
        tooltip.setOnClickListener { openProduct() }
        // The dot is a fixed 48 px circle centred in the layer's box.
        addView(dot, LayoutParams(DOT, DOT, Gravity.CENTER))
        // The tooltip is pinned to the layer's top or bottom edge and centred horizontally. While
        // GONE it takes no space in the frame.
        addView(tooltip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL or (if (layer.tooltipPlacement.isUp) Gravity.TOP else Gravity.BOTTOM)))
        onLayerLoad.invoke()
    }

    private fun toggle() {
        if (tooltip.visibility == VISIBLE) {
            tooltip.visibility = GONE
            onUserInteractionEnded.invoke()
            return
        }
        // This reports the dot's centre in parent coordinates, since x and y are this view's
        // offset in its parent. For example, a 100 px wide view at x = 40 reports 40 + 50 = 90.
        onUserTapPoint.invoke(x + width / 2f, y + height / 2f)
        tooltip.visibility = VISIBLE
        onUserInteractionStarted.invoke()
        // The tap is reported after the story has been told to wait.
        onUserReaction.invoke(
            AnalyticsEvent.ProductTagClicked, peltedorLayerItem, tagLayer.toStoryComponent(peltedorLayerItem),
            JsonObject(mapOf("title" to JsonPrimitive(tagLayer.title))), null
        )
    }

    private fun openProduct() {
        // The products are null when the layer item has no product layer item.
        onUserActionClicked.invoke(peltedorLayerItem, tagLayer.actionUrl, peltedorLayerItem.productLayerItem?.products())
    }

    /**
     * The interaction is ended only if the tooltip was open, so reset never sends an unmatched
     * end.
     */
    override fun reset() {
        if (tooltip.visibility == VISIBLE) {
            tooltip.visibility = GONE
            onUserInteractionEnded.invoke()
        }
    }

    private companion object {
        const val DOT = 48
    }
}
