package app.image

import android.graphics.drawable.Drawable

/** A target whose shown drawable can be read back (Coil's TransitionTarget.drawable). */
interface AnimatableTarget {
    fun getCurrentDrawable(): Drawable?
}
