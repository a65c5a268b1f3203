/*
 * Routes one Glide load listener to three callback shapes. Kind 0 notifies an AnimatedViewOwner,
 * kind 1 hands the drawable to a CartListItem.ImageLoadCallback, and any other kind turns a bitmap
 * into a height-to-width ratio for an AspectRatioCallback.
 */
package app.peltedor.ui

import com.fentavio.peltedor.storylypresenter.cart.list.CartListItem
import imageload.GlideLoadListener

// kind selects which type the target is and how the load result is delivered to it
class GlideCallbackAdapter(val target: Any, val kind: Int) :
    GlideLoadListener {

    override fun onLoadFailed(e: com.bumptech.glide.load.engine.GlideException?) {
        when (kind) {
            // For kind 0, failure and success invoke the same onLayerLoad, so the owner learns
            // only that loading ended.
            0 -> (target as AnimatedViewOwner).onLayerLoad.invoke()
            1 -> (target as CartListItem.ImageLoadCallback).invoke(null)
            else -> (target as AspectRatioCallback).invoke(null)
        }
    }

    override fun onResourceReady(resource: Any?, isFirstResource: Boolean) {
        when (kind) {
            0 -> {
                val drawable = resource as android.graphics.drawable.Drawable
                (target as AnimatedViewOwner).onLayerLoad.invoke()
            }
            1 -> {
                val drawable = resource as android.graphics.drawable.Drawable
                (target as CartListItem.ImageLoadCallback).invoke(drawable)
            }
            else -> {
                val ratioCallback = target as AspectRatioCallback
                // Here the resource must be a Bitmap, while kind 1 expects a Drawable; a
                // mismatched cast throws ClassCastException.
                val bitmap = resource as android.graphics.Bitmap
                val width = bitmap.width.toFloat()
                val height = bitmap.height.toFloat()
                // A 200x100 bitmap gives 100/200 = 0.5; a zero width yields null rather than a
                // float division by zero.
                if (width == 0f) ratioCallback.invoke(null) else ratioCallback.invoke(height / width)
            }
        }
    }
}
