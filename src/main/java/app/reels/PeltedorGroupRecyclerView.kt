/*
 * A RecyclerView that shows story groups one per item, looked up by adapter index. The
 * selectedPeltedorGroupIndex setter drives each switch: it stops the old group, stores the index,
 * applies the cart, reports the group as shown and starts its story. Scroll state changes feed
 * that setter. Starting a drag pauses the current group, and coming to rest after settling either
 * selects the group that was landed on and tracks a swipe event, or resumes the same group. The
 * lateinit callbacks and trackers must be assigned by the owner before the events that read them
 * happen.
 */
package app.reels

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.executors.ViewExecutor
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.analytics.a_2
import com.fentavio.peltedor.data.j0_2
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.n0_2
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import com.fentavio.peltedor.zentabex.group.h
import com.briroria.tappingsolution.R
import extensions.isRtl
import handlers.UserActionHandler
import handlers.WishlistHandler
import insets.InsetsListener
import io.getOrNull
import localization.LocalizedStrings
import snap.GroupSnapHelper
import tracking.StorylyTracker
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

internal class PeltedorGroupRecyclerView(
    context: Context,
    private val config: PeltedorZentaBexConfig,
    private val localizationManager: LocalizedStrings,
) : RecyclerView(context) {
    /**
     * Holds the state from the previous onScrollStateChanged call, so an idle that follows
     * settling can be told apart from one that follows a drag let go in place.
     */
    private var lastScrollState: Int = SCROLL_STATE_IDLE
    /**
     * Every index used for selection or swipes is checked against this list with getOrNull, and a
     * null result makes the caller bail out.
     */
    var peltedorGroupItems: List<j0_2> by ListChangeLoggerProperty(0, ArrayList<j0_2>(), this)

    // Selected story group position within [peltedorGroupItems]
    var selectedPeltedorGroupIndex: Int? = null
        set(value) {
            // check new value
            if (value == null || getOrNull(value, peltedorGroupItems) == null) return

            // stop previous group
            findGroupViewAt(field)?.stopCurrentStory()

            // update to new group
            field = value

            // The previous group was stopped through the old field value before the index changed.
            // This keeps a LinearLayoutManager in place, which the later findGroupViewAt calls
            // need in order to find anything.
            layoutManager = linearLayoutManager

            // Move to the selected group
            l0(value)

            // Set cart
            findGroupViewAt(selectedPeltedorGroupIndex)?.setCart(cart)

            // Notifies users that Peltedor Group is shown
            findGroupViewAt(selectedPeltedorGroupIndex)?.peltedorGroupItem?.let { peltedorGroupItem ->
                onPeltedorGroupShown(peltedorGroupItem)
            }

            // start selected group
            findGroupViewAt(selectedPeltedorGroupIndex)?.startStory()
        }

    // Cart
    var cart: STRCart? = null
        set(value) {
            // Only the currently selected group view gets the cart here. Any other group gets it
            // when the selection setter later moves to it.
            field = value
            findGroupViewAt(selectedPeltedorGroupIndex)?.setCart(field)
        }

    internal var onProductsRequested: ((j0_2, n0_2) -> Unit)? = null

    /**
     * As a lateinit, reading this before the owner assigns it throws
     * UninitializedPropertyAccessException. The same holds for the other lateinit callbacks.
     */
    internal lateinit var onStoryConditionCheck: ((n0_2) -> Boolean)

    // Notifies when user interacts with Story
    internal lateinit var onStoryLayerInteraction: UserActionHandler

    internal lateinit var onPeltedorActionClicked: ((Story) -> Unit)

    // onPeltedorGroupShown is called when StoryGroup
    // is shown on the screen
    internal lateinit var onPeltedorGroupShown: ((j0_2) -> Unit)

    internal var onPeltedorGroupStart: ((j0_2) -> Unit)? = null

    internal lateinit var onDismissed: (() -> Unit)

    // onSwipe is triggered when user swipes to another group
    internal var onSwipe: (() -> Unit)? = null
    internal lateinit var onClosed: (() -> Unit)
    internal lateinit var onCompleted: (() -> Unit)
    internal var onWishlistUpdate: WishlistHandler? = null

    internal var onTutorialStart: (() -> Unit)? = null

    lateinit var backgroundLayout: FrameLayout
    /**
     * Read when a settled swipe is tracked, so it must be assigned before the user can swipe
     * between groups.
     */
    lateinit var peltedorTracker: StorylyTracker

    /**
     * Lazy, so init and the selection setter share a single instance.
     */
    private val linearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    init {
        // Set the id of the [RecyclerView]
        id = R.id.st_peltedor_group_recycler_view

        setBackgroundColor(Color.TRANSPARENT)
        // Tells RecyclerView that adapter content changes don't affect this view's own size.
        setHasFixedSize(true)
        // With a zero cache, views that scroll off go straight to the recycled pool instead of the
        // view cache.
        setItemViewCacheSize(0)
        // The list itself is kept out of the accessibility tree.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        contentDescription = ""
        layoutManager = linearLayoutManager

        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false

        adapter = ReelsGroupAdapter(
            this@PeltedorGroupRecyclerView,
        )

        GroupSnapHelper().attach(this)

        // Takes the direction from config. isRtl() later decides which edge position counts as the
        // landed group.
        layoutDirection = config.layoutDirection.layoutDirection

        // The insets listener is installed only on API level 35 and above.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(
                this,
                InsetsListener(6)
            )
        }
    }

    // Group pager current ongoing state
    val state: h.a?
        get() = findGroupViewAt(selectedPeltedorGroupIndex)?.currentState

    /**
     * Only idle and dragging are handled. Settling is just recorded in lastScrollState so the next
     * idle can react to it.
     */
    override fun onScrollStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_IDLE -> {
                children.forEach { child ->
                    ViewExecutor.execute(child)
                }

                // Idle right after settling means a fling or snap has finished, so the landed
                // group may differ from the selection.
                if ( lastScrollState == SCROLL_STATE_SETTLING) {
                    // With RTL the position comes from Q0(), otherwise from R0(). If there is no
                    // LinearLayoutManager or the result is NO_POSITION, the handler returns.
                    val currentGroupPosition = (layoutManager as? LinearLayoutManager)?.let { linearLayoutCompat ->
                        if (isRtl()) {
                            linearLayoutCompat.Q0()
                        } else {
                            linearLayoutCompat.R0()
                        }
                    }.takeIf {
                        it != RecyclerView.NO_POSITION
                    } ?: return

                    val currentGroupViewAtCurrentPosition = findGroupViewAt(currentGroupPosition)
                    // group differ from selected group index
                    if (currentGroupPosition != selectedPeltedorGroupIndex) {

                        // This fires before any of the lookups below, so it runs even when
                        // tracking later returns early.
                        onSwipe?.invoke()

                        // Track swipes
                        val previousSelectedGroupIndex = selectedPeltedorGroupIndex ?: return
                        val previousSelectedPeltedorGroupItem = getOrNull(previousSelectedGroupIndex, peltedorGroupItems) ?: return
                        val nextSelectedPeltedorGroupItem = getOrNull(currentGroupPosition, peltedorGroupItems) ?: return
                        val selectedPeltedorItem = getOrNull(nextSelectedPeltedorGroupItem.b(), nextSelectedPeltedorGroupItem.f_3) ?: return
                        // Going from index 2 to 3 gives NextSwiped, and going from 3 to 2 gives
                        // PreviousSwiped.
                        val analyticsEvent = if (currentGroupPosition > previousSelectedGroupIndex) { a_2.NextSwiped } else { a_2.PreviousSwiped }
                        // The event is attributed to the group being left. The target group and
                        // story ids become JsonNull when the tracker returns no primitive for
                        // them.
                        peltedorTracker.trackEvent(
                            event = analyticsEvent,
                            group = previousSelectedPeltedorGroupItem,
                            story = previousSelectedPeltedorGroupItem.w,
                            attributes = JsonObject(
                                mapOf(
                                    "target_story_group_id" to (peltedorTracker.groupPrimitive(
                                        nextSelectedPeltedorGroupItem,
                                    ) ?: JsonNull),
                                    "target_story_id" to (peltedorTracker.storyPrimitive(
                                        selectedPeltedorItem,
                                    ) ?: JsonNull),
                                ),
                            ),
                        )

                        // Set selected group index
                        selectedPeltedorGroupIndex = currentGroupPosition

                    } else { // scroll to the back from the currently active group
                        // The scroll came back to the group that was already selected, so playback
                        // continues without reselecting.
                        currentGroupViewAtCurrentPosition?.resume()
                    }

                    // Runs after either outcome, on whichever group is now selected.
                    findGroupViewAt(selectedPeltedorGroupIndex)?.disableScroll()
                } else {
                    // Stayed at the same group, resume it
                    val selectedIndex = selectedPeltedorGroupIndex ?: return
                    // Every group is resumed here, including the first and last.
                    if (selectedIndex >= 0) {
                        // The idle came after dragging or another state, so the selected group is
                        // resumed in place.
                        findGroupViewAt(selectedPeltedorGroupIndex)?.resume()
                    }

                    findGroupViewAt(selectedPeltedorGroupIndex)?.disableScroll()
                }
            }

            // Starting a drag pauses the current story and also stops the selected group's
            // actionManager.
            SCROLL_STATE_DRAGGING -> {
                // Stop current story group timer
                pauseCurrentGroup()

                findGroupViewAt(selectedPeltedorGroupIndex)?.actionManager?.stop()
            }

            else -> {
                // Nothing to do here
            }
        }

        // Only reached when the idle branch didn't return early.
        lastScrollState = state
    }

    /**
     * Returns null for a null index, for a layout manager that isn't a LinearLayoutManager, or
     * when q(index) isn't a ReelsStoryGroupView.
     */
    fun findGroupViewAt(groupIndex: Int?): ReelsStoryGroupView? {
        return groupIndex?.let { index ->
            (layoutManager as? LinearLayoutManager)?.let { lm ->
                lm.q(index) as? ReelsStoryGroupView
            }
        }
    }

    fun pauseCurrentGroup() {
        findGroupViewAt(selectedPeltedorGroupIndex)?.pauseStory()
    }
}
