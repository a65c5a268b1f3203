/*
 * Sets up the horizontal or vertical list of group items, with its adapter, spaced layout manager
 * and padding that mirrors under right-to-left layout. New data passes through
 * setPeltedorAdapterData, which keeps reposting the newest list while R() returns true and hands
 * it to the adapter once R() is false. Which items count as visible is worked out from child
 * rectangles that overlap the list's own on-screen rectangle; impression tracking and focus lookup
 * both use that result. The video player and impression manager are created lazily, on first use.
 */
package app.peltedor.reels

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import com.fentavio.peltedor.StoryGroupListOrientation
import com.fentavio.peltedor.data.j0_2
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import com.briroria.tappingsolution.R
import layout.LayoutDirectionHelper
import localization.LocalizedStrings
import player.ReelsListItemPlayback
import tracking.ImpressionManager
import tracking.StorylyTracker

internal class ReelsListRecyclerView(
    context: Context,
    val feedConfig: PeltedorZentaBexConfig,
    val settings: ReelsListSettings,
    val peltedorTracker: StorylyTracker,
    val localizationManager: LocalizedStrings
) : RecyclerView(context, null) {

    /**
     * Assigned in init before setAdapter, so any read before that point would fail.
     */
    private val adapter: ReelsListAdapter
    internal var onPeltedorGroupSelected: ((j0_2, Int) -> Unit)? = null
    /**
     * Holds only the newest list waiting to be applied; each deferred call overwrites it.
     */
    private var pendingItems: List<j0_2?>? = null
    internal var onVisibilityCheck: (() -> Boolean)? = null

    /**
     * Created on the first call to trackImpressions.
     */
    private val storyGroupImpressionManagerDelegate = lazy {
        ImpressionManager(context, peltedorTracker)
    }
    private val storyGroupImpressionManager: ImpressionManager by storyGroupImpressionManagerDelegate

    /**
     * Created on first access, so calling pauseVideos, stopVideos or releaseVideos before any
     * playback still builds the player.
     */
    private val storyGroupVideoPlayerDelegate = lazy {
        ReelsListItemPlayback(this, context)
    }
    private val storyGroupVideoPlayer: ReelsListItemPlayback by storyGroupVideoPlayerDelegate

    internal var onBarViewed: (() -> Unit)? = null

    internal val peltedorGroupItems: List<j0_2?>
        get() = adapter.peltedorGroupItems

    private val visiblePeltedorGroupItems: List<j0_2>
        /**
         * Fetch Peltedor Group Items that are currently visible on screen.
         */
        get() {
            val screen = Rect()
            // Both rectangles are in global coordinates, so a child counts as visible only if its
            // visible part overlaps the list's visible part.
            getGlobalVisibleRect(screen)
            return (0 until childCount).mapNotNull { index ->
                getChildAt(index)?.let { child ->
                    val position = Rect()
                    if (child.getGlobalVisibleRect(position) && Rect.intersects(screen, position)) {
                        RecyclerView.M(child)
                    } else {
                        null
                    }
                }?.takeUnless { it == RecyclerView.NO_POSITION }
            }.e0().mapNotNull { position -> peltedorGroupItems.getOrNull(position) }
        }

    /**
     * Returns null when no visible item has a non-null d.
     */
    internal val firstFocusableGroupItem: j0_2?
        get() = visiblePeltedorGroupItems.firstOrNull { item ->
            item.d != null
        }

    init {
        val groupList = settings.groupList
        val leftPadding = groupList.startPadding
        val rightPadding = groupList.endPadding
        val orientation = groupList.orientation
        val orientationValue: Int
        // A horizontal list fills the width and wraps its height; a vertical one does the
        // opposite.
        if (orientation == StoryGroupListOrientation.Horizontal) {
            setLayoutParams(
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            orientationValue = LinearLayoutManager.HORIZONTAL
        } else {
            setLayoutParams(
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            orientationValue = LinearLayoutManager.VERTICAL
        }
        id = R.id.st_peltedor_list_recycler_view
        setBackgroundColor(Color.TRANSPARENT)
        setHasFixedSize(true)


        // Adapter holding the story group items
        adapter = ReelsListAdapter(reelsListView = this)
        // Restoring saved state, such as the scroll position, waits until the adapter has items.
        adapter.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)

        val cellSpacing = groupList.cellSpacing
        val classicLayoutManager: LinearLayoutManager = ReelsListLayoutManager(this, cellSpacing)
        classicLayoutManager.h1(orientationValue)
        setLayoutManager(classicLayoutManager)
        i(com.google.android.material.datepicker.m(this))
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false

        overScrollMode = View.OVER_SCROLL_NEVER

        setAdapter(adapter)
        // Set before the padding, because isRtl below reads this direction.
        setLayoutDirection(feedConfig.layoutDirection.layoutDirection)

        clipToPadding = false
        if (orientation == StoryGroupListOrientation.Horizontal) {
            // Under RTL the start padding goes on the right, so with start 16 and end 8 the result
            // is left 8 and right 16.
            if (LayoutDirectionHelper.isRtl(this)) {
                setPadding(rightPadding, 0, leftPadding, 0)
            } else {
                setPadding(leftPadding, 0, rightPadding, 0)
            }
        } else {
            // Vertical lists take only top and bottom padding.
            setPadding(0, groupList.topPadding, 0, groupList.bottomPadding)
        }
        j(ReelsListListener(this, 0))
    }

    internal fun setPeltedorAdapterData(peltedorGroupItems: List<j0_2?>) {
        // Each posted runnable reads pendingItems when it runs, so several calls made before it
        // runs all apply the newest list, and each run checks R() again.
        if (R()) {
            pendingItems = peltedorGroupItems
            post { pendingItems?.let { setPeltedorAdapterData(it) } }
        } else {
            // Clearing this makes any runnable still queued do nothing.
            pendingItems = null
            // Each non-null item is replaced by its a() result, and null entries are kept in
            // place.
            adapter.peltedorGroupItems = peltedorGroupItems.map { storyGroupItem -> storyGroupItem?.a() }
        }
    }

    fun pauseVideos() {
        storyGroupVideoPlayer.pause()
    }

    fun stopVideos() {
        storyGroupVideoPlayer.stop()
    }

    fun releaseVideos() {
        storyGroupVideoPlayer.release()
    }

    fun findStoryGroupView(targetStoryGroupItem: j0_2?): ReelsListItemView? {
        // If no item matches, groupIndex is -1; the result is null when the holder's view is not
        // of the expected types.
        val groupIndex = peltedorGroupItems.indexOfFirst { compared -> compared?.a == targetStoryGroupItem?.a }
        return (I(groupIndex)?.itemView as? ReelsListItemView2)?.storyGroupView as? ReelsListItemView
    }

    fun trackImpressions() {
        storyGroupImpressionManager.trackImpression(
            items = visiblePeltedorGroupItems
        )
        // Called after every impression pass, even when no items are visible.
        onBarViewed?.invoke()
    }

    companion object {

        /**
         * Lets the adapter reach the private player so that it can release a group when its row
         * detaches.
         */
        @JvmStatic
        fun ReelsListRecyclerView.getVideoPlayer(): ReelsListItemPlayback {
            return storyGroupVideoPlayer
        }

        @JvmStatic
        fun ReelsListRecyclerView.getVisibleItems(): List<j0_2> {
            return visiblePeltedorGroupItems
        }
    }
}
