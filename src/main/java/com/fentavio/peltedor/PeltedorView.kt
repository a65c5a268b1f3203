package com.fentavio.peltedor

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.galnetec.DismissHandler
import app.galnetec.OpenStoryRequest
import app.peltedor.processing.PeltedorDataProcessor
import app.prefs.SeenStateStore
import com.bumptech.glide.Glide
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.managers.processing.ProcessingListener
import com.fentavio.peltedor.data.managers.processing.SetPeltedorInitCoroutine
import kotlinx.coroutines.launch
import tracking.StorylyTracker

/**
 * The stories widget: loads the story groups of its instance through its data processor (the copy
 * kept on the device first, then the feed server), shows them as
 * a horizontal bar and opens a tapped group full screen (PeltedorStoryDialog). What the user does
 * is reported to the PeltedorListener.
 */
class PeltedorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The instance and settings; setting it loads its feed. */
    var peltedorInit: PeltedorInit? = null
        set(value) {
            field = value
            refresh()
        }

    /** Receives the widget's callbacks. */
    var peltedorListener: PeltedorListener? = null
    private val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    internal var dialog: PeltedorStoryDialog? = null

    /** The widget's seen-state store, which the data processor reads the stories' seen state from. */
    private val seenStore = SeenStateStore(context)

    /** The processed groups behind storyGroupList, by group id. */
    private var groupItems: Map<String, StoryGroupItem> = emptyMap()

    /** A story asked for before the feed had loaded; opened once it has. */
    private var pendingOpen: OpenStoryRequest? = null

    /** The groups shown in the bar, in bar order; empty until the feed has loaded. */
    var storyGroupList: List<StoryGroup> = emptyList()
        private set

    init {
        addView(HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            addView(bar)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The widget's data processor, made with the first instance set. */
    private var processor: PeltedorDataProcessor? = null

    /**
     * Loads the feed again: the copy kept on the device (while nothing is shown yet), then the feed
     * server. Without an instance set, nothing happens.
     */
    fun refresh() {
        val peltedorInit = peltedorInit ?: return
        val processor = processor ?: newProcessor(peltedorInit).also { processor = it }
        processor.processingScope.value.launch { SetPeltedorInitCoroutine(processor, peltedorInit)() }
        processor.requestDataProcessing(ProcessingListener.PeltedorLocalData, null, null)
        processor.requestDataProcessing(ProcessingListener.PeltedorRemoteData, null, null)
    }

    private fun newProcessor(peltedorInit: PeltedorInit): PeltedorDataProcessor {
        val tracker = StorylyTracker { event, _ -> main.post { peltedorListener?.peltedorEvent(this, event, null, null, null) } }
        return PeltedorDataProcessor(context.applicationContext, peltedorInit, tracker).apply {
            // Answers for an instance that was replaced meanwhile are dropped.
            onDataProcessedListener = { groups, _, source, _ ->
                val init = this.peltedorInit
                val storyGroups = PeltedorFeed.toStoryGroups(groups)
                val items = groups.associateBy { it.groupId }
                main.post {
                    if (this@PeltedorView.peltedorInit === init) {
                        groupItems = items
                        loaded(storyGroups, source)
                    }
                }
            }
            onErrorListener = { message ->
                val init = this.peltedorInit
                main.post { if (this@PeltedorView.peltedorInit === init) peltedorListener?.peltedorLoadFailed(this@PeltedorView, message) }
            }
        }
    }

    private fun loaded(groups: List<StoryGroup>, source: PeltedorDataSource) {
        storyGroupList = groups
        showBar(groups)
        peltedorListener?.peltedorLoaded(this, groups, source)
        pendingOpen?.let {
            pendingOpen = null
            openStory(it.storyGroupId, it.storyId, it.play)
        }
    }

    private fun showBar(groups: List<StoryGroup>) {
        bar.removeAllViews()
        groups.forEachIndexed { index, group ->
            val icon = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                alpha = if (group.seen) 0.5f else 1f
            }
            group.iconUrl?.takeIf { it.isNotEmpty() }?.let { Glide.with(this).load(it).into(icon) }
            val title = TextView(context).apply {
                text = group.title
                gravity = Gravity.CENTER
                maxLines = 2
            }
            val size = (64 * resources.displayMetrics.density).toInt()
            bar.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                contentDescription = group.title
                addView(icon, LinearLayout.LayoutParams(size, size))
                addView(title, LinearLayout.LayoutParams(size + size / 2, LinearLayout.LayoutParams.WRAP_CONTENT))
                setOnClickListener { openGroup(index, 0) }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = size / 4
            })
        }
        visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Opens a story group full screen; storyId picks the first story shown, play how far it goes
     * on. Before the feed has loaded the request waits for it. Returns false when no loaded group
     * or story has these ids.
     */
    @JvmOverloads
    fun openStory(storyGroupId: String, storyId: String? = null, play: PlayMode = PlayMode.Default): Boolean {
        if (storyGroupList.isEmpty()) {
            pendingOpen = OpenStoryRequest(storyGroupId, storyId, play)
            return true
        }
        val index = storyGroupList.indexOfFirst { it.groupId == storyGroupId }
        if (index < 0) {
            peltedorListener?.peltedorStoryShowFailed(this, "No story group $storyGroupId")
            return false
        }
        val storyIndex = storyId?.let { id -> storyGroupList[index].stories.indexOfFirst { it.uniqueId == id } } ?: firstUnseen(storyGroupList[index])
        if (storyIndex < 0) {
            peltedorListener?.peltedorStoryShowFailed(this, "No story $storyId in group $storyGroupId")
            return false
        }
        openGroup(index, storyIndex, play)
        return true
    }

    /** Closes the full-screen stories if open. */
    fun dismiss() {
        dialog?.dismiss()
    }

    private fun firstUnseen(group: StoryGroup): Int = group.stories.indexOfFirst { !it.seen }.takeIf { it >= 0 } ?: 0

    private fun openGroup(groupIndex: Int, storyIndex: Int, play: PlayMode = PlayMode.Default) {
        if (dialog != null) return
        val shown = PeltedorStoryDialog(context, this, storyGroupList, groupIndex, storyIndex, play)
        shown.setOnDismissListener(DismissHandler(this, 0))
        dialog = shown
        shown.show()
        peltedorListener?.peltedorStoryShown(this)
    }

    /** The full-screen stories closed (DismissHandler tells, kind 0). */
    internal fun onStoryDismissed() {
        dialog = null
        peltedorListener?.peltedorStoryDismissed(this)
    }

    internal fun report(event: PeltedorEvent, group: StoryGroup?, story: Story?, component: StoryComponent? = null) {
        peltedorListener?.peltedorEvent(this, event, group, story, component)
    }

    internal fun reportInteraction(group: StoryGroup, story: Story, component: StoryComponent) {
        // Answers decide which conditional stories are shown.
        processor?.updateConditionalData(component, null)
        peltedorListener?.peltedorUserInteracted(this, group, story, component)
    }

    internal fun reportAction(story: Story) {
        peltedorListener?.peltedorActionClicked(this, story)
    }

    /** Remembers a watched story so the bar marks it seen on the next load. */
    internal fun markSeen(group: StoryGroup, story: Story) {
        val item = groupItems[group.groupId] ?: return
        item.stories.firstOrNull { it.storyId == story.uniqueId }?.active = true
        seenStore.markSeenStates(listOf(item))
    }

    companion object {
        private val main by lazy { Handler(Looper.getMainLooper()) }
    }
}
