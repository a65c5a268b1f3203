package imageloading

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener told only what the widget's views need: the failure, or the resource
 * and whether it is the request's first. Both return false, so Glide still updates its target.
 */
interface GlideLoadListener : RequestListener<Any> {
    fun onLoadFailed(e: GlideException?)

    fun onResourceReady(resource: Any?, isFirstResource: Boolean)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        onLoadFailed(e)
        return false
    }

    override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onResourceReady(resource, isFirstResource)
        return false
    }
}
