/*
 * Mutable state and callbacks shared with the tap handlers. tapCoordinates sets the size of the
 * tap zones, and the lateinit callbacks must be assigned before any handler calls them, or access
 * throws UninitializedPropertyAccessException.
 */
package app.presenter

import app.reels.ObservedPropertyHandler
import app.story.GestureHandler
import com.fentavio.peltedor.data.PeltedorItem

internal class StoryPresenterState {
    /**
     * The handlers compare float tap coordinates with the second value of this pair.
     */
    var tapCoordinates: Pair<Int, Int> = Pair(0, 0)
    /**
     * Reads and writes of peltedorItem go through this ObservedPropertyHandler.
     */
    private val layoutDelegate = ObservedPropertyHandler(this, 15)
    internal var peltedorItem: PeltedorItem? by layoutDelegate
    lateinit var tapHandler: TapHandler
    lateinit var pagerState: GestureHandler
    var isRtl: (() -> Boolean)? = null
    var onStoryPause: (() -> Unit)? = null
    var onStoryLoad: (() -> Unit)? = null
    var onStoryReady: (() -> Unit)? = null
    var onStoryDetach: (() -> Unit)? = null
    lateinit var onNextClick: (Boolean) -> Unit
    lateinit var onPreviousClick: () -> Unit
    lateinit var onSeek: (Long) -> Unit
    var onPageChange: ((Int) -> Unit)? = null
    lateinit var onOverlayVisibilityChange: (Boolean) -> Unit
    var onStoryClose: (() -> Unit)? = null
    var onAdDisplay: (() -> Unit)? = null
    var onItemCompletion: (() -> Unit)? = null
    /**
     * The tap handlers check layout direction through this, not through isRtl.
     */
    lateinit var isLayoutDirectionLtr: () -> Boolean
}
