package app.peltedor.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import callbacks.UserReactionHandler
import com.bumptech.glide.Glide
import com.fentavio.peltedor.PeltedorFeed
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorQuizLayer2
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import localization.LocalizedStrings

/**
 * The image quiz layer: its title over one image per option. The layer is loaded once it is
 * built and its images are ready once each option image has loaded or failed (a failed image
 * leaves an empty option). The first answer is reported (with the option index and whether it
 * was right as payload); the options then show the result: the right one framed green, a wrong
 * answer red.
 */
internal class QuizLayerView2(
    context: Context,
    private val config: PeltedorConfig,
    private val localizedStrings: LocalizedStrings
) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    lateinit var onImageReady: () -> Unit
    private val targets = mutableListOf<CustomTarget<Drawable>>()
    private lateinit var quizLayer: PeltedorQuizLayer2
    private val options = mutableListOf<ImageView>()
    private var answer = -1
    private var pendingImages = 0

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PeltedorQuizLayer2 ?: return
        this.peltedorLayerItem = peltedorLayerItem
        quizLayer = layer
        // Without options there is nothing to answer: the layer can't be shown.
        if (layer.optionImageUrls.isEmpty()) {
            onLayerLoadFail.invoke()
            return
        }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(context).apply {
            text = layer.quizTitle
            gravity = Gravity.CENTER
            setTextColor(layer.titleColor.color)
        })
        val grid = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        pendingImages = layer.optionImageUrls.size
        layer.optionImageUrls.forEachIndexed { index, url ->
            val image = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                contentDescription = "option ${index + 1}"
                setPadding(6, 6, 6, 6)
                setOnClickListener { answer(index) }
            }
            options += image
            grid.addView(image, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            targets += Glide.with(context).load(PeltedorFeed.resolve(url)).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    image.setImageDrawable(resource)
                    imageSettled()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) = imageSettled()

                override fun onLoadCleared(placeholder: Drawable?) = image.setImageDrawable(placeholder)
            })
        }
        column.addView(grid, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onLayerLoad.invoke()
    }

    private fun imageSettled() {
        if (--pendingImages == 0) onImageReady.invoke()
    }

    private fun answer(index: Int) {
        if (answer >= 0) return
        answer = index
        val right = quizLayer.rightAnswerIndex
        onUserReaction.invoke(
            AnalyticsEvent.QuizAnswered, peltedorLayerItem, quizLayer.toStoryComponentAt(peltedorLayerItem, index),
            JsonObject(mapOf("selected_option" to JsonPrimitive(index), "correct" to JsonPrimitive(right == null || right == index))), null
        )
        options.forEachIndexed { i, image ->
            image.isEnabled = false
            when {
                i == right -> image.background = frame(RIGHT)
                i == index -> image.background = frame(WRONG)
            }
        }
    }

    private fun frame(color: Int) = GradientDrawable().apply { setStroke(6, color); setColor(Color.TRANSPARENT) }

    override fun reset() {
        answer = -1
        options.forEach {
            it.isEnabled = true
            it.background = null
        }
    }

    /** A story left before its images came: the loads are dropped, so they report nothing late. */
    override fun release() {
        targets.forEach { Glide.with(context).clear(it) }
        targets.clear()
        super.release()
    }

    private companion object {
        val RIGHT = Color.parseColor("#51C41A")
        val WRONG = Color.parseColor("#FF4D50")
    }
}
