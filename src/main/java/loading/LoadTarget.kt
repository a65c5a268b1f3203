package loading

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * Coil's Target (coil.target.Target) under the shrinker's name, with the member names the app's
 * image targets implement; each of Coil's callbacks hands on to one of them.
 */
interface LoadTarget : Target {
    fun onLoadStarted(drawable: Drawable?)

    fun onLoadFailed(drawable: Drawable?)

    fun onResourceReady(drawable: Drawable?)

    /** Coil's placeholder while loading. */
    override fun onStart(placeholder: Drawable?) = onLoadStarted(placeholder)

    /** Coil's error picture. */
    override fun onError(error: Drawable?) = onLoadFailed(error)

    /** Coil's loaded picture. */
    override fun onSuccess(result: Drawable) = onResourceReady(result)
}
