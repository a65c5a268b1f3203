package stories

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** The first view of view's tree (view itself first, then its children in order) that match accepts. */
internal fun find(view: View, match: (View) -> Boolean): View? = when {
    match(view) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
    else -> null
}

/** The device's animator duration scale (0: animations off, so frames don't move the clock). */
internal fun animatorScale(scale: Float) {
    ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, scale)
}
