/*
 * Shows a scrollable grid of story groups, laid out horizontally or vertically according to the
 * bar style, and uses what is on screen to drive inline video playback and impression tracking.
 * Lists come in through setPeltedorAdapterData, which stores copies in the adapter's observed
 * property. That property's observer compares the old and new lists, dispatches a diff and
 * restores the layout manager state afterwards. When a layout completes or scrolling stops, the
 * visible items are worked out from global visible rectangles, impressions are reported and the
 * player is asked to play the first visible item that has a group video. Taps on item views are
 * tracked as Selected events and passed on to onPeltedorGroupSelected.
 */
package com.fentavio.peltedor.zentabex.reelslist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.R
import com.fentavio.peltedor.StoryGroupListOrientation
import com.fentavio.peltedor.analytics.StoryGroupImpressionManager
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.analytics.PeltedorTracker
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import interaction.InteractionHandler
import interaction.applyInteraction
import layoututil.isRtl
import localization.LocalizationManager
import storylylist.PeltedorGroupItemView
import storylylist.PeltedorListSetting
import videoplayer.StoryGroupVideoPlayer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@SuppressLint("ViewConstructor")
internal class ReelsListRecyclerView(
    context: Context,
    private val config: PeltedorZentaBexConfig,
    private val setting: PeltedorListSetting,
    private val peltedorTracker: PeltedorTracker,
    private val localizationManager: LocalizationManager,
) : RecyclerView(context) {

    /**
     * Holds the newest list that could not be applied yet; each new deferred call overwrites it,
     * and it is cleared whenever a list is applied directly.
     */
    private var pendingPeltedorGroupItems: List<PeltedorGroupItem?>? = null
    /**
     * Receives the tapped group together with its index in the full peltedorGroupItems list.
     */
    internal var onPeltedorGroupSelected: ((PeltedorGroupItem, Int) -> Unit)? = null
    internal var onVisibilityCheck: (() -> Boolean)? = null
    /**
     * Called at the end of every trackImpressions call, so it fires on each idle layout pass and
     * each time scrolling stops, not just once.
     */
    internal var onBarViewed: (() -> Unit)? = null

    /**
     * Created lazily, so the first layout or scroll callback, or any pause, resume or release
     * call, builds it. It starts reset, with no playback target and autoplay on, and its three
     * callbacks receive this view so they can reach group views.
     */
    private val storyGroupVideoPlayer: StoryGroupVideoPlayer by lazy {
        StoryGroupVideoPlayer(context).apply {
            this.reset()
            this.playbackTarget = null
            this.autoPlay = true

            this.onPlayerViewReady = ReelsPlayerViewCallback(this@ReelsListRecyclerView, this)

            this.onPlaybackChanged = ReelsPlaybackCallback(this@ReelsListRecyclerView)

            this.onMediaLoaded = ReelsMediaLoadCallback(this@ReelsListRecyclerView)
        }
    }

    /**
     * Also lazy; impressions it records are handed to ReelsImpressionCallback along with this
     * view.
     */
    private val storyGroupImpressionManager: StoryGroupImpressionManager by lazy {
        StoryGroupImpressionManager(peltedorTracker).apply {
            this.onGroupImpression = ReelsImpressionCallback(this@ReelsListRecyclerView)
        }
    }

    private val storyGroupAdapter: StoryGroupAdapter = StoryGroupAdapter()

    init {
        // Horizontal bars fill the parent's width and wrap their height, while vertical bars wrap
        // their width and fill the height.
        layoutParams = if (setting.barStyle().orientation() == StoryGroupListOrientation.Horizontal) {
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        } else {
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }

        id = R.id.reels_list_recycler_view

        setBackgroundColor(Color.TRANSPARENT)

        // Tells RecyclerView that changes to the adapter's contents do not change this view's own
        // size.
        setHasFixedSize(true)

        // Restored scroll state is held back until the adapter has items, so it is not spent on an
        // empty list.
        storyGroupAdapter.stateRestorationPolicy = Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        layoutManager = object : GridLayoutManager(context, setting.barStyle().spanCount()) {
            override fun S1() = false

            override fun onItemsMoved(
                recyclerView: RecyclerView,
                positionStart: Int,
                positionEnd: Int,
                itemCount: Int
            ) {
                // After items are reordered, playback is chosen again from the new set of visible
                // items.
                super.onItemsMoved(recyclerView, positionStart, positionEnd, itemCount)
                storyGroupVideoPlayer.play(
                    firstFocusableGroupItem,
                    visiblePeltedorGroupItems
                )
            }

            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)

                // Nothing happens while scrolling, so items that only pass by during a fling are
                // neither counted nor autoplayed. Here playback starts only when no item is active
                // yet.
                if (scrollState == SCROLL_STATE_IDLE) {
                    trackImpressions()

                    if (storyGroupVideoPlayer.activeGroupItem == null) {
                        storyGroupVideoPlayer.play(
                            firstFocusableGroupItem,
                            visiblePeltedorGroupItems
                        )
                    }
                }

                // The queue is cleared before the call, so the same list cannot be applied twice
                // if setPeltedorAdapterData queues it again.
                pendingPeltedorGroupItems?.let {
                    pendingPeltedorGroupItems = null
                    setPeltedorAdapterData(it)
                }
            }
        }.apply {
            this.I2(
                if (setting.barStyle().orientation() == StoryGroupListOrientation.Horizontal) {
                    LinearLayoutManager.HORIZONTAL
                } else {
                    LinearLayoutManager.VERTICAL
                }
            )
        }

        j(SectionSpacingDecoration())

        isVerticalScrollBarEnabled = false

        isHorizontalScrollBarEnabled = false

        overScrollMode = OVER_SCROLL_NEVER

        adapter = storyGroupAdapter

        layoutDirection = config.layoutDirection.layoutDirection

        clipToPadding = false

        // setPadding takes absolute left and right values, so start and end are swapped in RTL.
        // For example, paddingStart 16 and paddingEnd 8 in RTL give left 8 and right 16.
        if (setting.barStyle().orientation() == StoryGroupListOrientation.Horizontal) {
            if (isRtl) {
                setPadding(setting.barStyle().paddingEnd(), 0, setting.barStyle().paddingStart(), 0)
            } else {
                setPadding(setting.barStyle().paddingStart(), 0, setting.barStyle().paddingEnd(), 0)
            }
        } else {
            setPadding(0, setting.barStyle().paddingTop(), 0, setting.barStyle().paddingBottom())
        }

        n(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Whenever scrolling settles, impressions are tracked and playback is chosen again
                // even if a video is already active, so playback follows what is now on screen.
                if (newState == SCROLL_STATE_IDLE) {
                    trackImpressions()

                    storyGroupVideoPlayer.play(
                        firstFocusableGroupItem,
                        visiblePeltedorGroupItems
                    )
                }
            }
        })
    }

    fun pauseVideos() = storyGroupVideoPlayer.pause()

    fun resumeVideos() = storyGroupVideoPlayer.resume()

    fun releaseVideos() = storyGroupVideoPlayer.release()

    /**
     * Visibility is recomputed from screen geometry on every call rather than cached.
     */
    fun trackImpressions() {
        storyGroupImpressionManager.trackImpressions(visiblePeltedorGroupItems)
        onBarViewed?.invoke()
    }

    internal fun findGroupView(
        groupItem: PeltedorGroupItem?
    ): ReelsGroupView? {
        // Matches by groupId, so a null argument matches the first null slot, and a group that is
        // not found gives -1.
        val position = peltedorGroupItems.indexOfFirst {
            it?.groupId == groupItem?.groupId
        }

        // Returns null when the view found is not a PeltedorGroupItemView or its storyGroupView is
        // not a ReelsGroupView.
        val groupItemView = e0(position)?.itemView as? PeltedorGroupItemView
        return groupItemView?.storyGroupView as? ReelsGroupView
    }

    /**
     * Null when no visible item has a group video, and the player then receives that null.
     */
    internal val firstFocusableGroupItem: PeltedorGroupItem?
        get() = visiblePeltedorGroupItems.firstOrNull {
            it.groupVideo != null
        }

    /**
     * Keeps each child whose global visible rect intersects this list's own rect, drops values
     * equal to NO_POSITION, and uses the rest as indices into peltedorGroupItems. Indices out of
     * range and null slots are skipped.
     */
    private val visiblePeltedorGroupItems: List<PeltedorGroupItem>
        get() {
            val localRect = Rect()
            this.getGlobalVisibleRect(localRect)

            return (0 until this.childCount)
                .mapNotNull {
                    this.getChildAt(it)?.let { childView ->
                        val localChildRect = Rect()
                        val visibilityValue =
                            if (childView.getGlobalVisibleRect(localChildRect) &&
                                Rect.intersects(localRect, localChildRect)
                            ) {
                                m0(childView)
                            } else null

                        visibilityValue?.takeIf { it != NO_POSITION }
                    }
                }.P0().mapNotNull { index ->
                    peltedorGroupItems.getOrNull(index)
                }
        }

    /**
     * This is the adapter's whole list, including the four initial null slots, and it is not
     * capped by maxItemCount.
     */
    internal val peltedorGroupItems: List<PeltedorGroupItem?>
        get() = storyGroupAdapter.peltedorGroupItems

    internal fun setPeltedorAdapterData(
        peltedorGroupItems: List<PeltedorGroupItem?>
    ) {
        // Updates are postponed while a layout pass is running
        if (E0()) {
            pendingPeltedorGroupItems = peltedorGroupItems
        } else {
            pendingPeltedorGroupItems = null
            // The adapter keeps what copyItem returns rather than the caller's instances, and null
            // slots stay null. Assigning the list runs the observer's afterChange.
            storyGroupAdapter.peltedorGroupItems = peltedorGroupItems.map { it?.copyItem() }
        }
    }

    interface StoryGroupAdapterMarker

    inner class StoryGroupAdapter : Adapter<StoryGroupAdapter.StoryGroupViewHolder>(), StoryGroupAdapterMarker {

        inner class StoryGroupViewHolder(
            reelsListView: PeltedorGroupItemView
        ) : ViewHolder(
            reelsListView
        )

        // Dispatches the difference to the adapter and keeps the scroll position
        inner class StoryGroupItemsObserver(value: List<PeltedorGroupItem?>, private val adapter: StoryGroupAdapter, private val view: ReelsListRecyclerView) : ObservableProperty<List<PeltedorGroupItem?>>(value) {
            /**
             * If the lists compare equal, nothing is dispatched, but a list queued meanwhile is
             * applied now.
             */
            override fun afterChange(property: KProperty<*>, oldValue: List<PeltedorGroupItem?>, newValue: List<PeltedorGroupItem?>) {
                if (adapter.areListsEqual(oldValue, newValue)) {
                    view.pendingPeltedorGroupItems?.let {
                        view.pendingPeltedorGroupItems = null
                        view.setPeltedorAdapterData(it)
                    }
                } else {
                    val state = view.layoutManager?.onSaveInstanceState()
                    val storyGroupAdapter = view.storyGroupAdapter
                    // Move detection is enabled, so reordered groups are sent as moves, which
                    // reach onItemsMoved in the layout manager above and re-run playback.
                    val diffCallback = DiffUtil.calculateDiff(StoryGroupDiffCallback(oldValue, newValue, adapter), true)
                    diffCallback.dispatchUpdatesTo(storyGroupAdapter)
                    view.layoutManager?.onRestoreInstanceState(state)
                }
            }
        }

        /**
         * Starts with four null slots, so before data arrives the adapter reports four items,
         * or config.maxItemCount if smaller, and binds each with a null group item.
         */
        var peltedorGroupItems: List<PeltedorGroupItem?> by StoryGroupItemsObserver(List(4) { null }, this, this@ReelsListRecyclerView)

        /**
         * The group is looked up by groupId in the full list, and the event carries the story at
         * the group's currentStoryIndex.
         */
        private fun onGroupClick(
            reelsListView: PeltedorGroupItemView,
            view: ReelsListRecyclerView,
            clickedView: View
        ) {
            reelsListView.peltedorGroupItem?.let { storyGroupItem ->
                val position = peltedorGroupItems.indexOfFirst {
                    it?.groupId == storyGroupItem.groupId
                }

                val story = storyGroupItem.stories[storyGroupItem.currentStoryIndex()]
                view.peltedorTracker.track(
                    PeltedorEvent.Selected,
                    storyGroupItem,
                    story
                )
                // The position is -1 when the group is no longer in peltedorGroupItems.
                view.onPeltedorGroupSelected?.invoke(storyGroupItem, position)
            }
        }

        /**
         * Every item view routes clicks to onGroupClick and gets an InteractionHandler built from
         * a callback that holds this adapter.
         */
        fun createGroupViewHolder(parent: ViewGroup): StoryGroupViewHolder {
            val context = parent.context
            val view = PeltedorGroupItemView(
                context,
                null,
                0,
                config,
                setting
            ).apply {
                setOnClickListener {
                    onGroupClick(
                        reelsListView = this,
                        this@ReelsListRecyclerView,
                        clickedView = it
                    )
                }
            }

            view.applyInteraction(InteractionHandler(StoryGroupInteractionCallback(this)))
            return StoryGroupViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createGroupViewHolder(parent)

        /**
         * When config.maxItemCount is set it caps the count at the list size.
         */
        override fun getItemCount() = config.maxItemCount?.let { minOf(it, peltedorGroupItems.size) } ?: peltedorGroupItems.size

        /**
         * The group view is bound before the item view's own field, and null items are passed to
         * both as they are.
         */
        override fun onBindViewHolder(holder: StoryGroupViewHolder, position: Int) {
            (holder.itemView as? PeltedorGroupItemView)?.let { reelsListView ->
                val storyGroupItem = peltedorGroupItems[position]

                (reelsListView.storyGroupView as? ReelsGroupView)?.setPeltedorGroupItem(storyGroupItem)

                reelsListView.peltedorGroupItem = storyGroupItem
            }
        }

        /**
         * A detached item has its group view destroyed and any video for its group stopped, so
         * items off screen do not keep playing.
         */
        override fun onViewDetachedFromWindow(holder: StoryGroupViewHolder) {
            super.onViewDetachedFromWindow(holder)

            (holder.itemView as? PeltedorGroupItemView)?.let { reelsListView ->
                (reelsListView.storyGroupView as? ReelsGroupView)?.destroy()

                reelsListView.peltedorGroupItem?.let { group ->
                    this@ReelsListRecyclerView.storyGroupVideoPlayer.stop(group)
                }
            }
        }

        /**
         * Lists of different sizes are unequal without comparing items; otherwise every index must
         * pass areItemsEqual, and two null lists are equal.
         */
        fun areListsEqual(first: List<PeltedorGroupItem?>?, second: List<PeltedorGroupItem?>?): Boolean {
            return if (first?.size == second?.size) {
                ((first?.indices) ?: listOf()).all { i -> areItemsEqual(first?.get(i), second?.get(i)) }
            } else {
                false
            }
        }

        /**
         * Only these seven fields are compared, so a change in any other field, such as stories,
         * does not count as a difference and is not dispatched. Two null items are equal.
         */
        fun areItemsEqual(first: PeltedorGroupItem?, second: PeltedorGroupItem?): Boolean {
            return first?.groupId == second?.groupId && first?.pinned == second?.pinned &&
                    first?.title == second?.title && first?.iconUrl == second?.iconUrl &&
                    first?.groupVideo == second?.groupVideo && first?.coverUrl == second?.coverUrl &&
                    first?.seen == second?.seen
        }
    }

    /**
     * Divides the gaps so that every lane of a section gets the same total offset while adjacent
     * lanes are spaced evenly.
     */
    inner class SectionSpacingDecoration : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: State
        ) {
            val position = parent.m0(view)

            val section = config.bar.section
            val spanSize = config.bar.horizontalPaddingBetweenItems
            val spacingSize = config.bar.verticalPaddingBetweenItems
            // position % section gives the lane; with section 3, positions 0, 3 and 6 fall in lane
            // 0.
            val column = position % config.bar.section

            if (setting.listLayout.groupListOrientation == StoryGroupListOrientation.Horizontal) {
                // Example with section 3 and spacing 12: lane 0 gets top 0 and bottom 8, lane 1
                // gets 4 and 4, lane 2 gets 8 and 0. Each lane loses 8 in total, and each gap
                // between lanes adds up to 12.
                outRect.top = column * spacingSize / section
                outRect.bottom = spacingSize - (column + 1) * spacingSize / section

                // Items from index section onward get spanSize on their right in left-to-right
                // layouts and on their left in RTL, while the first section items get none.
                if (position >= section) {
                    if (this@ReelsListRecyclerView.isRtl) {
                        outRect.left = spanSize
                    } else {
                        outRect.right = spanSize
                    }
                }
            } else {
                // The same lane split as above is applied horizontally, mirrored for RTL, so lane
                // 0 always starts flush on the leading side.
                if (!this@ReelsListRecyclerView.isRtl) {
                    outRect.left = column * spanSize / section
                    outRect.right = spanSize - (column + 1) * spanSize / section
                } else {
                    outRect.right = column * spanSize / section
                    outRect.left = spanSize - (column + 1) * spanSize / section
                }

                if (position >= section) {
                    // Every item after the first section gets the full vertical gap above it.
                    outRect.top = spacingSize
                }
            }
        }
    }
}
