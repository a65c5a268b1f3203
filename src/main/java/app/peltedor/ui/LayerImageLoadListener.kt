/*
 * Counts the Glide image-load results for a QuizLayerView2, using the counters held on that view.
 * Each successful image raises loadedCount. When the count reaches the number of images in the
 * layer, the counter goes back to zero and the owner is notified: onLayerLoad in mode 0,
 * onImageReady in any other mode. Each failure raises failCount.
 */
package app.peltedor.ui

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.load.engine.GlideException
import imaging.GlideLoadListener

internal class LayerImageLoadListener(private val owner: QuizLayerView2, private val mode: Int) : GlideLoadListener {

    override fun onLoadFailed(e: GlideException?) {
        when (mode) {
            0 -> {
                // Only the failure that takes the count from 0 to 1 schedules a notification; a
                // later failure only raises the count.
                if (owner.failCount.incrementAndGet() == 1) {
                    // Posting to the main looper makes onLayerLoadFail run on the UI thread,
                    // whatever thread delivered the Glide callback.
                    Handler(Looper.getMainLooper()).post(LayerLoadFailRunnable(owner, 0))
                }
            }
            else -> {
                if (owner.failCount.incrementAndGet() == 1) {
                    Handler(Looper.getMainLooper()).post(LayerLoadFailRunnable(owner, 1))
                }
            }
        }
    }

    override fun onResourceReady(resource: Any?, isFirstResource: Boolean) = when (mode) {
        0 -> {
            val drawable = resource as Drawable?
            if (owner.loadedCount.incrementAndGet() == owner.peltedorLayer.images.size) {
                // The reset to zero lets the next round of loads count from the start.
                owner.loadedCount.set(0)
                owner.onLayerLoad()
            }
            // Returning Unit gives both branches of this expression-bodied override the same type.
            Unit
        }
        else -> {
            val drawable = resource as Drawable?
            if (owner.loadedCount.incrementAndGet() == owner.peltedorLayer.images.size) {
                owner.loadedCount.set(0)
                owner.onImageReady()
            }
            Unit
        }
    }
}
