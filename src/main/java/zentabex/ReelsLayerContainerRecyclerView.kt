/*
 * Hosts a horizontal pager of layer views, one item per entry in stories, which setupGroupItem
 * fills from a group item. Finger scrolling works only while horizontalScrollActive is true, and
 * each return to idle turns it off again. When a fling settles, the fully visible position becomes
 * peltedorCurrentIndex. Its setter takes the host callbacks off the old page view, puts them on
 * the new one and scrolls there. The lateinit callbacks must be assigned before the index changes,
 * because setCallbacks reads each of them.
 */
package zentabex

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.UserActionHandler
import callbacks.UserReactionHandler
import callbacks.WishlistHandler
import com.fentavio.peltedor.data.j0_2
import com.fentavio.peltedor.data.n0_2
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import com.fentavio.peltedor.zentabex.layer.h_2
import com.briroria.tappingsolution.R
import direction.isRtl
import helpers.RecyclerViewHelper
import kotlin.properties.Delegates
import localization.LocalizedStrings
import touch.TouchHandler
import tracking.StorylyTracker
import views.reset

internal class ReelsLayerContainerRecyclerView(
    context: Context,
    val config: PeltedorZentaBexConfig,
    val localizationManager: LocalizedStrings
) : RecyclerView(context) {

    /**
     * Any assignment, even of the same list, runs a full notifyDataSetChanged, and the unchecked
     * cast needs the adapter to still be the PeltedorFeedAdapter set in init.
     */
    var stories: List<n0_2> by Delegates.observable<List<n0_2>>(
        mutableListOf<n0_2>()
    ) { _, _, _ ->
        (this@ReelsLayerContainerRecyclerView.adapter as PeltedorFeedAdapter).notifyDataSetChanged()
    }

    private val linearLayoutManager by lazy {
        object : LinearLayoutManager(context, HORIZONTAL, false) {
            /**
             * Both conditions must hold, so while horizontalScrollActive is false a user drag
             * cannot move between pages.
             */
            override fun canScrollHorizontally(): Boolean =
                horizontalScrollActive && super.canScrollHorizontally()
        }
    }

    internal var horizontalScrollActive: Boolean = false

    init {
        id = R.id.st_peltedor_group_recycler_view
        setBackgroundColor(Color.TRANSPARENT)
        setHasFixedSize(true)
        // With a cache size of zero, views scrolled off screen skip the per-position cache, so a
        // page that comes back is rebound.
        setItemViewCacheSize(0)
        importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        contentDescription = ""
        layoutManager = linearLayoutManager
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        horizontalScrollActive = false
        adapter = PeltedorFeedAdapter(
            this@ReelsLayerContainerRecyclerView
        )
        RecyclerViewHelper().attach(this)
        // This direction also decides in onScrollStateChanged whether the first or the last fully
        // visible position counts as current.
        layoutDirection = config.layoutDirection.layoutDirection
    }

    internal lateinit var onDismissed: () -> Unit

    internal var onProductsRequested:
            ((j0_2, n0_2) -> Unit)? = null

    internal var onWishlistUpdate: WishlistHandler? =
        null



    internal lateinit var onMetadataPartsReady: (List<Pair<Int, Float>>) -> Unit
    private var scrollState: Int = 0

    internal lateinit var onUserTouchEvent: (MotionEvent) -> Unit

    fun setLayerVisibility(visible:Boolean){
        // Does nothing when the current index is null or its view is not laid out.
        val layer = getView(peltedorCurrentIndex)?:return
        layer.setLayerVisibility(visible)
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Walks up to the topmost view parent.
        var viewParent: ViewParent? = parent
        while (viewParent is View) {
            viewParent = viewParent.parent
        }
        TouchHandler(this).apply {
            touchListener = { event: MotionEvent ->
                this@ReelsLayerContainerRecyclerView.onUserTouchEvent(event)
            }
            // Emptying stories also fires its observer, so the adapter reloads with no items after
            // the views are removed.
            resetListener = {
                this@ReelsLayerContainerRecyclerView.linearLayoutManager.removeAllViews()
                this@ReelsLayerContainerRecyclerView.stories = ArrayList()
            }
        }
    }

    /**
     * The previous state is kept so that only an idle reached from settling picks a new current
     * page. A drag calls onPause only when there is more than one entry to page to.
     */
    override fun onScrollStateChanged(newState: Int) {
        if (newState == SCROLL_STATE_SETTLING) {
            scrollState = newState
            return
        } else if (newState == SCROLL_STATE_IDLE) {

            // reset runs on every attached child whenever scrolling stops.
            for (i in 0 until childCount) {
                getChildAt(i)?.reset()
            }
            val hasCompletelyVisibleItem =
                (layoutManager as? LinearLayoutManager)?.run {
                    findFirstCompletelyVisibleItemPosition() != NO_POSITION
                }
            // Null, which comes back when the layout manager is not a LinearLayoutManager, counts
            // like true here, so scrolling is locked in that case too.
            if (hasCompletelyVisibleItem != false) {
                this@ReelsLayerContainerRecyclerView.horizontalScrollActive = false
            }
            // RTL uses the last fully visible position and LTR the first. If no position is fully
            // visible, the method returns before scrollState is updated, so the state stays
            // SETTLING for the next call.
            if (scrollState == SCROLL_STATE_SETTLING) {
                ((layoutManager as? LinearLayoutManager)?.run {
                    (if (this@ReelsLayerContainerRecyclerView.isRtl) findLastCompletelyVisibleItemPosition() else findFirstCompletelyVisibleItemPosition())
                        .takeIf { it != NO_POSITION }
                } ?: return)
                    .also {
                        // Example: with current index 1, settling on position 2 sets the index to
                        // 2 and moves the callbacks. Settling back on 1 with three entries calls
                        // onResume to balance the drag's onPause. onCurrentIndexChanged runs in
                        // both cases.
                        if (it != peltedorCurrentIndex) {
                            peltedorCurrentIndex = it
                        } else if (stories.size > 1) {
                            onResume()
                        }
                        peltedorCurrentIndex?.let { currentIndex ->
                            onCurrentIndexChanged(currentIndex)
                        }
                        this@ReelsLayerContainerRecyclerView.horizontalScrollActive = false
                    }
            }
        } else if (newState == SCROLL_STATE_DRAGGING) {
            if (stories.size > 1) {
                onPause()
            }
        }
        scrollState = newState
    }

    internal fun setupGroupItem(peltedorGroupItem: j0_2?) {
        this.peltedorGroupItem = peltedorGroupItem
        // The list is copied, and a null group or a null f_3 gives an empty list. The current
        // index is left unchanged.
        this.stories = peltedorGroupItem?.f_3?.toMutableList() ?: mutableListOf()
    }

    lateinit var peltedorTracker: StorylyTracker

    internal var peltedorGroupItem: j0_2? = null
    /**
     * The initial 0 is stored without running the setter, so no callbacks are attached until the
     * first assignment. Assigning null is ignored and keeps the previous index.
     */
    internal var peltedorCurrentIndex: Int? = 0
        set(value) {
            if (value == null) {
                return
            }
            // The old view is cleared first, so the previous page gives up the host callbacks
            // before the new page gets them.
            clearCallbacks(getView(field))

            field = value
            layoutManager = linearLayoutManager
            // Callbacks are attached only if the view at the new position is already laid out.
            // Otherwise getView returns null and nothing is attached, though scrollToPosition
            // still moves there.
            setCallbacks(getView(field))
            scrollToPosition(value)
        }

    /**
     * onCurrentIndexChanged, onPause and onResume are called from onScrollStateChanged, and the
     * ones below are handed to the current page view by setCallbacks.
     */
    internal lateinit var onCurrentIndexChanged: (Int) -> Unit
    internal lateinit var onPause: () -> Unit
    internal lateinit var onResume: () -> Unit
    internal lateinit var onUserInteractionStarted: () -> Unit
    internal lateinit var onUserInteractionEnded: () -> Unit

    internal lateinit var onUserActionClicked: UserActionHandler
    internal lateinit var onUserReaction: UserReactionHandler
    internal lateinit var onAllLayersAdded: (Int) -> Unit
    internal lateinit var onAllLayersLoaded: () -> Unit
    internal lateinit var onLayerLoadFail: () -> Unit
    internal lateinit var onBufferStart: () -> Unit
    internal lateinit var onBufferEnd: () -> Unit
    internal lateinit var onCompleted: () -> Unit
    internal lateinit var onSessionTimeUpdated: (Long) -> Unit
    internal lateinit var onNextClick: (Boolean) -> Unit
    internal lateinit var onLayerLoadBegin: () -> Unit


    /**
     * Returns null for a null index, for a position with no attached view, or when the layout
     * manager or the view is of another type.
     */
    internal fun getView(index: Int?): h_2? {
        if (index == null) return null
        return (layoutManager as? LinearLayoutManager)?.findViewByPosition(index) as? h_2
    }

    /**
     * Copies the host's current callback references, so a callback reassigned later reaches this
     * view only after the next index change.
     */
    private fun setCallbacks(layer: h_2?) {
        layer?.run {
            this.onUserActionClicked = this@ReelsLayerContainerRecyclerView.onUserActionClicked
            this.onUserReaction = this@ReelsLayerContainerRecyclerView.onUserReaction
            this.onUserInteractionStarted = this@ReelsLayerContainerRecyclerView.onUserInteractionStarted
            this.onUserInteractionEnded = this@ReelsLayerContainerRecyclerView.onUserInteractionEnded

            this.onMetadataPartsReady = this@ReelsLayerContainerRecyclerView.onMetadataPartsReady

            this.onAllLayersAdded = this@ReelsLayerContainerRecyclerView.onAllLayersAdded
            this.onAllLayersLoaded = this@ReelsLayerContainerRecyclerView.onAllLayersLoaded
            this.onLayerLoadFail = this@ReelsLayerContainerRecyclerView.onLayerLoadFail

            this.onBufferStart = this@ReelsLayerContainerRecyclerView.onBufferStart
            this.onBufferEnd = this@ReelsLayerContainerRecyclerView.onBufferEnd

            this.onNextClick = this@ReelsLayerContainerRecyclerView.onNextClick
            this.onSessionTimeUpdated = this@ReelsLayerContainerRecyclerView.onSessionTimeUpdated
            this.onCompleted = this@ReelsLayerContainerRecyclerView.onCompleted
            this.onLayerLoadBegin = this@ReelsLayerContainerRecyclerView.onLayerLoadBegin

            this.onWishlistUpdate = this@ReelsLayerContainerRecyclerView.onWishlistUpdate
        }
    }

    /**
     * Nulls the same fifteen references that setCallbacks sets, so the old page no longer holds
     * the host's callbacks.
     */
    private fun clearCallbacks(layer: h_2?) {
        layer?.run {
            this.onUserActionClicked = null
            this.onUserReaction = null
            this.onUserInteractionStarted = null
            this.onUserInteractionEnded = null

            this.onMetadataPartsReady = null

            this.onAllLayersAdded = null
            this.onAllLayersLoaded = null
            this.onLayerLoadFail = null

            this.onBufferStart = null
            this.onBufferEnd = null

            this.onNextClick = null
            this.onSessionTimeUpdated = null
            this.onCompleted = null
            this.onLayerLoadBegin = null

            this.onWishlistUpdate = null
        }
    }
}
