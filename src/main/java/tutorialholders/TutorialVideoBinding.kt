package tutorialholders

import android.view.View

/**
 * The view binding of a tutorial video row (layout view_holder_tutorial), which the adapter fills
 * under the shrinker's merged name GestureHandler, field by field (written from
 * TutorialRecyclerAdapter): the author, the lower progress line, the check mark, the duration, the
 * part label, the background image, the name, the skrim and the upper progress line.
 */
class TutorialVideoBinding {
    lateinit var root: View
    lateinit var doubleClickCallback: Any
    lateinit var touchStart: Any
    lateinit var swipeDirection: Any
    lateinit var payload: Any
    lateinit var longPressCallback: Any
    lateinit var lastClick: Any
    lateinit var swipeCallback: Any
    lateinit var primaryHandler: Any
    lateinit var secondaryHandler: Any
}
