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
import app.prefs.PrefsStore
import com.bumptech.glide.Glide
import com.fentavio.peltedor.analytics.PeltedorEvent
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The stories widget: loads the story groups of its instance from the feed server, shows them as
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

    /** The widget's seen-state store (the one SeenStateStore writes). */
    private val seenStore = PrefsStore(context, SEEN_STORE)

    /** Each loaded group's fingerprint, part of its stories' seen keys. */
    private val fingerprints = HashMap<String, String?>()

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

    /** Loads the feed again; without an instance set, nothing happens. */
    fun refresh() {
        val peltedorInit = peltedorInit ?: return
        client.newCall(Request.Builder().url(PeltedorFeed.feedUrl(peltedorInit)).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { failed(peltedorInit, "Peltedor feed failed: ${e.message ?: e.javaClass.simpleName}") }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                val status = response.code
                main.post { if (body == null) failed(peltedorInit, "Peltedor feed failed: HTTP $status") else loaded(peltedorInit, body) }
            }
        })
    }

    private fun loaded(peltedorInit: PeltedorInit, body: String) {
        // An answer for an instance that was replaced meanwhile is dropped.
        if (this.peltedorInit !== peltedorInit) return
        val groups = try {
            PeltedorFeed.parse(body, seenKeys(), peltedorInit, fingerprints)
        } catch (e: Exception) {
            peltedorListener?.peltedorEvent(this, PeltedorEvent.ParseFailed, null, null, null)
            peltedorListener?.peltedorLoadFailed(this, "Peltedor feed could not be read: ${e.message}")
            return
        }
        storyGroupList = groups
        showBar(groups)
        peltedorListener?.peltedorLoaded(this, groups, PeltedorDataSource.API)
        pendingOpen?.let {
            pendingOpen = null
            openStory(it.storyGroupId, it.storyId, it.play)
        }
    }

    private fun failed(peltedorInit: PeltedorInit, message: String) {
        if (this.peltedorInit === peltedorInit) peltedorListener?.peltedorLoadFailed(this, message)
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
        peltedorListener?.peltedorUserInteracted(this, group, story, component)
    }

    internal fun reportAction(story: Story) {
        peltedorListener?.peltedorActionClicked(this, story)
    }

    /** Remembers a watched story so the bar marks it seen on the next load. */
    internal fun markSeen(group: StoryGroup, story: Story) {
        val key = PeltedorFeed.seenKey(group.groupId, story.uniqueId, fingerprints[group.groupId])
        // Only true is written, and a marked story stays marked.
        if (!seenStore.getPrefs().contains(key)) seenStore.write(true, key)
    }

    private fun seenKeys(): Set<String> = seenStore.getPrefs().all.filterValues { it == true }.keys

    companion object {
        private const val SEEN_STORE = "stryly-seen-state"
        private val client by lazy { OkHttpClient() }
        private val main by lazy { Handler(Looper.getMainLooper()) }
    }
}
