package app.peltedor.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import callbacks.UserReactionHandler
import com.bumptech.glide.Glide
import com.fentavio.peltedor.PeltedorFeed
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorModelLayer
import localization.LocalizedStrings

/**
 * The model layer: the product's picture, which the viewer pinches (up to the layer's largest
 * scale) and drags. A touch on it is a user interaction (the story waits meanwhile); let go, the
 * picture springs back to its size and place (ScaleUpdateListener drives both animations).
 */
internal class LayerModel(
    context: Context,
    private val config: PeltedorConfig,
    private val localizedStrings: LocalizedStrings
) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    lateinit var onUserInteractionStarted: () -> Unit
    lateinit var onUserInteractionEnded: () -> Unit
    private lateinit var modelLayer: PeltedorModelLayer
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private var lastX = 0f
    private var lastY = 0f

    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = (image.scaleX * detector.scaleFactor).coerceIn(1f, modelLayer.maxScale)
            image.scaleX = scale
            image.scaleY = scale
            return true
        }
    })

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PeltedorModelLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        modelLayer = layer
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        layer.imageUrl?.let { Glide.with(context).load(PeltedorFeed.resolve(it)).into(image) }
        onLayerLoad.invoke()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        pinch.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                onUserInteractionStarted.invoke()
            }
            MotionEvent.ACTION_MOVE -> if (!pinch.isInProgress) {
                image.translationX += event.rawX - lastX
                image.translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                springBack()
                onUserInteractionEnded.invoke()
            }
        }
        return true
    }

    /** Back to size 1 and no offset, over 300 ms. */
    private fun springBack() {
        ValueAnimator.ofFloat(image.scaleX, 1f).apply {
            duration = SPRING_BACK
            addUpdateListener(ScaleUpdateListener(this@LayerModel, 0))
        }.start()
        offsetFrom = image.translationX to image.translationY
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = SPRING_BACK
            addUpdateListener(ScaleUpdateListener(this@LayerModel, 1))
        }.start()
    }

    /** The offset the running spring-back started from. */
    private var offsetFrom = 0f to 0f

    override fun reset() {
        image.scaleX = 1f
        image.scaleY = 1f
        image.translationX = 0f
        image.translationY = 0f
    }

    companion object {
        private const val SPRING_BACK = 300L

        /** One frame of the scale spring-back: the animated value is the scale. */
        @JvmStatic
        fun updateScale(owner: LayerModel, animation: ValueAnimator) {
            val scale = animation.animatedValue as Float
            owner.image.scaleX = scale
            owner.image.scaleY = scale
        }

        /** One frame of the offset spring-back: the animated value is the share of the offset left. */
        @JvmStatic
        fun updateOffset(owner: LayerModel, animation: ValueAnimator) {
            val left = animation.animatedValue as Float
            owner.image.translationX = owner.offsetFrom.first * left
            owner.image.translationY = owner.offsetFrom.second * left
        }
    }
}
