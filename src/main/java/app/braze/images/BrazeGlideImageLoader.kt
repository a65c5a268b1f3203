/*
 * Supplies Braze with images through Glide, with every request sharing the one RequestOptions
 * value held in options. The in-app message and push bitmap getters both delegate to loadBitmap.
 * loadBitmap blocks until Glide returns a bitmap, and on any exception it returns null. The two
 * render methods instead load straight into an ImageView. options must be assigned before any
 * method runs, and setOffline replaces it for later requests.
 */
package app.braze.images

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import ao.c_2
import com.braze.enums.BrazeViewBounds
import com.braze.images.IBrazeImageLoader
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Braze image loader backed by Glide that applies the configured request options.
 */
class BrazeGlideImageLoader : IBrazeImageLoader {
    /**
     * Every request reads this value. Accessing it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var options: RequestOptions

    fun loadBitmap(context: Context, url: String): Bitmap? {
        return try {
            // submit().get() blocks the calling thread until Glide delivers the bitmap or fails.
            Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .submit()
                .get()
        } catch (e: Exception) {
            // Any exception from the load, including an unassigned options, is passed to
            // c_2.a().recordException and the caller gets null.
            c_2.a().recordException(e)
            null
        }
    }

    override fun getInAppMessageBitmapFromUrl(context: Context, inAppMessage: IInAppMessage, imageUrl: String, brazeViewBounds: BrazeViewBounds?): Bitmap? {
        return loadBitmap(context, imageUrl)
    }

    override fun getPushBitmapFromUrl(context: Context, extras: Bundle?, imageUrl: String, pushImageType: BrazeViewBounds?): Bitmap? {
        return loadBitmap(context, imageUrl)
    }

    override fun renderUrlIntoCardView(context: Context, card: Card, imageUrl: String, imageView: ImageView, brazeViewBounds: BrazeViewBounds?) {
        Glide.with(context)
            .load(imageUrl)
            .apply(options)
            .into(imageView)
    }

    override fun renderUrlIntoInAppMessageView(context: Context, inAppMessage: IInAppMessage, imageUrl: String, imageView: ImageView, brazeViewBounds: BrazeViewBounds?) {
        Glide.with(context)
            .load(imageUrl)
            .apply(options)
            .into(imageView)
    }

    override fun setOffline(value: Boolean) {
        // Reassigns options so requests started after this call are limited to the cache when
        // value is true.
        options = options.onlyRetrieveFromCache(value)
    }
}
