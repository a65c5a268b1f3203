/*
 * Shows drawables from a loading pipeline in an ImageView and runs any Animatable drawable only
 * while the attached lifecycle is started. Every load callback goes through setDrawable, which
 * stops the outgoing drawable, swaps in the new one and then applies the current started flag.
 * onStart and onStop flip that flag and apply it again.
 */
package app.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import loading.LoadTarget

class AnimatedImageTarget(val imageView: ImageView) : LoadTarget,
    DefaultLifecycleObserver, AnimatableTarget {

    /**
     * Stays false until onStart, so a drawable delivered before the lifecycle starts is shown but
     * kept stopped.
     */
    var started = false

    fun updateAnimation() {
        (imageView.drawable as? Animatable)
            ?.also { if (started) it.start() else it.stop() }
    }

    fun setDrawable(value: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(value)
        updateAnimation()
    }

    override fun onLoadStarted(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onResourceReady(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun getCurrentDrawable(): Drawable? = imageView.drawable

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two targets wrapping the same ImageView compare equal, matching hashCode below.
        if (other is AnimatedImageTarget && imageView == other.imageView) return true
        return false
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }
}
