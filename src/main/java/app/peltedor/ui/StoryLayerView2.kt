package app.peltedor.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import callbacks.UserActionHandler
import callbacks.UserReactionHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fentavio.peltedor.PeltedorFeed
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorImageLayer
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.StoryGroupItem
import localization.LocalizedStrings

/**
 * The image layer: its picture (loaded through Glide; the layer is ready once it has arrived, a
 * picture that can't be loaded fails the layer), colour or gradient, with rounded corners. With a
 * link, a tap reports the click and hands the link to the app.
 */
internal class StoryLayerView2(
    context: Context,
    private val config: PeltedorConfig,
    private val storyGroupItem: StoryGroupItem?,
    private val localizedStrings: LocalizedStrings
) : StoryLayerView(context) {

    lateinit var onImageReady: () -> Unit
    lateinit var onUserActionClicked: UserActionHandler
    lateinit var onUserReaction: UserReactionHandler
    var peltedorItem: PeltedorItem? = null
    internal lateinit var peltedorLayer: PeltedorImageLayer

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val shape = GradientDrawable()

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PeltedorImageLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        peltedorLayer = layer
        rotation = peltedorLayerItem.rotation
        contentDescription = layer.altText
        clipToOutline = true
        background = shape
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        layer.outlink?.let { link ->
            setOnClickListener {
                onUserReaction(AnalyticsEvent.ActionClicked, peltedorLayerItem, layer.toStoryComponent(peltedorLayerItem), null, null)
                onUserActionClicked(peltedorLayerItem, link, null)
            }
        }
        when (layer.imageSource) {
            PeltedorImageLayer.ImageSourceType.Color -> {
                shape.setColor(layer.bgColor!!.color)
                onLayerLoad.invoke()
            }
            PeltedorImageLayer.ImageSourceType.Gradient -> {
                shape.colors = layer.gradientColors!!.map { it.color }.toIntArray()
                onLayerLoad.invoke()
            }
            PeltedorImageLayer.ImageSourceType.Image -> {
                @Suppress("UNCHECKED_CAST")
                Glide.with(context).asBitmap().load(PeltedorFeed.resolve(layer.imageUrl))
                    .listener(BitmapLoadListener(this, 0) as RequestListener<Bitmap>)
                    // The layer is not laid out before it is ready, so the size is not waited for.
                    .override(Target.SIZE_ORIGINAL)
                    .into(imageView)
            }
        }
    }

    override fun layoutLayer(safeFrame: SafeFrame) {
        super.layoutLayer(safeFrame)
        // The corner radius is a percent of the layer's shorter side.
        shape.cornerRadius = peltedorLayer.borderRadius / 100f * minOf(layoutParams.width, layoutParams.height)
    }

    override fun release() {
        Glide.with(context).clear(imageView)
        super.release()
    }

    companion object {
        /** Shows the loaded picture. */
        @JvmStatic
        fun applyBitmap(owner: StoryLayerView2, bitmap: Bitmap) {
            owner.imageView.setImageBitmap(bitmap)
        }
    }
}
