/*
 * Builds the card at once and signals onLayerLoad before the image request starts. The host
 * therefore sees two phases: first loaded, then either onImageReady or onLayerLoadFail from the
 * Glide callback. Each Glide target is kept so that release can clear it. A tap goes through
 * openProduct, which reports ActionClicked with the URL before handing the URL and products to
 * onUserActionClicked.
 */
package app.peltedor.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import callbacks.UserActionHandler
import callbacks.UserReactionHandler
import com.bumptech.glide.Glide
import com.fentavio.peltedor.PeltedorFeed
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorProductCardLayer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.styling.typefaceStyle

/**
 * The product card layer: the product's image (rounded by the card's radius) over its title, price
 * and, when there is one, the old price struck through. The layer is loaded once built; it is
 * ready when its image has loaded, and can't be shown when the image fails. A tap on the card
 * reports the action with the card's link and product.
 */
internal class GifLayerView(
    context: Context,
    private val config: PeltedorConfig
) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    lateinit var onUserActionClicked: UserActionHandler
    lateinit var onImageReady: () -> Unit
    /**
     * This holds every target handed to Glide; release clears and empties it.
     */
    private val targets = mutableListOf<CustomTarget<Drawable>>()
    private lateinit var cardLayer: PeltedorProductCardLayer
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PeltedorProductCardLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        cardLayer = layer
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                // The card fill falls back from backgroundColor to secondaryColor, then to opaque
                // white.
                setColor((layer.backgroundColor ?: layer.secondaryColor)?.color ?: 0xFFFFFFFF.toInt())
                cornerRadius = layer.borderRadius
                layer.borderColor?.let { setStroke(2, it.color) }
            }
            setOnClickListener { openProduct() }
        }
        image.clipToOutline = true
        // The image has zero height and weight 1, so it takes whatever height the texts leave.
        column.addView(image, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        layer.title?.let { column.addView(text(it, layer.titleColor?.color, layer.isBold, layer.isItalic)) }
        layer.price?.let { column.addView(text(it, layer.priceColor?.color, layer.priceIsBold, layer.priceIsItalic)) }
        layer.oldPrice?.let {
            column.addView(text(it, layer.oldPriceColor?.color, layer.oldPriceIsBold, layer.oldPriceIsItalic).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            })
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Load is signalled before the image request, so the card can first appear without its
        // picture.
        onLayerLoad.invoke()
        targets += Glide.with(context).load(PeltedorFeed.resolve(layer.imageUrl)).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                image.setImageDrawable(resource)
                onImageReady.invoke()
            }

            // A failed image fails the whole layer, even though onLayerLoad has already fired.
            override fun onLoadFailed(errorDrawable: Drawable?) = onLayerLoadFail.invoke()

            // When Glide clears the target, as release does, the image falls back to the
            // placeholder and drops the loaded drawable.
            override fun onLoadCleared(placeholder: Drawable?) = image.setImageDrawable(placeholder)
        })
    }

    private fun text(value: String, color: Int?, bold: Boolean, italic: Boolean) = TextView(context).apply {
        text = value
        // The text is near-black when the layer gives no colour.
        setTextColor(color ?: 0xFF212121.toInt())
        setTypeface(null, typefaceStyle(bold, italic))
    }

    private fun openProduct() {
        val component = cardLayer.toStoryComponent(peltedorLayerItem)
        // The event is reported first and the action handed on second; the URL goes into both.
        onUserReaction.invoke(
            AnalyticsEvent.ActionClicked, peltedorLayerItem, component,
            JsonObject(mapOf("url" to JsonPrimitive(cardLayer.actionUrl))), null
        )
        onUserActionClicked.invoke(peltedorLayerItem, cardLayer.actionUrl, peltedorLayerItem.productLayerItem?.products())
    }

    /** A story left before its images came: the loads are dropped, so they report nothing late. */
    override fun release() {
        // Clearing each target cancels its pending load, so no callback reaches the released view.
        targets.forEach { Glide.with(context).clear(it) }
        targets.clear()
        super.release()
    }
}
