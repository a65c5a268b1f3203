package com.fentavio.peltedor

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.galnetec.PeltedorDialog
import com.bumptech.glide.Glide
import app.story.header.HeaderView
import app.story.header.StoryGroupBinding
import app.story.header.StoryGroupOwner
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.storylypresenter.storylylayer.LayerPresenter
import localization.LocalizedStrings
import sharesheet.ShareSheetDialog

/**
 * Full-screen stories of the bar's groups, starting at one group and story. A tap on the right
 * half goes to the next story (past the last one to the next group), the left half to the previous
 * one; the layers of a story (call-to-action, poll, emoji...) are shown over its media by the
 * widget's own LayerPresenter, whose user reactions are reported to the widget's listener. play
 * limits how far next and previous go (PlayMode).
 */
internal class PeltedorStoryDialog(
    context: Context,
    private val owner: PeltedorView,
    private val groups: List<StoryGroup>,
    private var groupIndex: Int,
    private var storyIndex: Int,
    private val play: PlayMode = PlayMode.Default,
) : PeltedorDialog(context) {

    private val media = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val config = owner.peltedorInit?.config ?: PeltedorConfig.Builder().build()
    private val layers = LayerPresenter(context, config, LocalizedStrings(context))
    private val root = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }
    private val header: HeaderView
    private var prepared = false

    private val group get() = groups[groupIndex]
    private val story get() = group.stories[storyIndex]

    init {
        root.addView(media, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val taps = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        taps.addView(FrameLayout(context).apply {
            contentDescription = "previous story"
            setOnClickListener { previous() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        taps.addView(FrameLayout(context).apply {
            contentDescription = "next story"
            setOnClickListener { next() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        root.addView(taps, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(layers, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layers.onUserReaction = { event, _, component, _, _ -> onReaction(event, component) }
        layers.onUserActionClicked = { _, _, _ -> owner.reportAction(story) }
        // The header (progress, title, close and share) over the layers; a story's progress starts
        // once its layers are shown, runs its duration (a layer's, else the story's, else 7 s) and
        // then goes on to the next story; its time moves the timed layers.
        header = HeaderView(StoryGroupOwner(StoryGroupBinding(root)), config)
        header.onClosed = { close() }
        header.onShared = { share() }
        header.progress.onTimeCompleted = { next(auto = true) }
        header.progress.onTimeUpdated = { time, duration -> layers.updateLayerTimes(duration, time) }
        layers.onAllLayersAdded = { duration -> header.progress.start(duration?.toLong() ?: story.item?.duration ?: DEFAULT_DURATION) }
        setContentView(root)
        setOnCancelListener { owner.report(PeltedorEvent.StoryGroupClosed, group, story) }
    }

    override fun prepare() {
        owner.report(PeltedorEvent.StoryGroupOpened, group, story)
        showStory()
    }

    override fun cleanUp() {
        Glide.with(context).clear(media)
        header.progress.pause()
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!prepared) {
            prepared = true
            prepare()
        } else {
            showStory()
        }
    }

    override fun onStop() {
        cleanUp()
        super.onStop()
    }

    private fun showStory() {
        val shown = story
        group.item?.let { item -> header.showStory(item, item.stories.indexOfFirst { it.storyId == shown.uniqueId }, shown.title, shown.item?.shareUrl != null) }
        shown.background?.takeIf { it.isNotEmpty() }?.let { Glide.with(context).load(it).into(media) }
        layers.reset()
        // The layers read the group's item (the video frame, the count-down, the image).
        layers.peltedorGroupItem = group.item
        shown.item?.let { layers.handleItemState(it) }
        owner.markSeen(group, shown)
        owner.report(PeltedorEvent.StoryViewed, group, shown)
    }

    /**
     * A reaction on a layer becomes the listener's event: a call-to-action click (the app then
     * opens its link through onUserActionClicked), a poll or quiz answer, an emoji; answers are
     * also reported as user interactions.
     */
    private fun onReaction(event: AnalyticsEvent, component: StoryComponent?) {
        val reported = when (event) {
            AnalyticsEvent.SwipeActionClicked, AnalyticsEvent.ActionClicked, AnalyticsEvent.ButtonActionClicked -> PeltedorEvent.StoryCTAClicked
            AnalyticsEvent.PollAnswered -> PeltedorEvent.StoryPollAnswered
            AnalyticsEvent.QuizAnswered -> PeltedorEvent.StoryQuizAnswered
            AnalyticsEvent.EmojiClicked -> PeltedorEvent.StoryEmojiClicked
            AnalyticsEvent.PromoCodeCopied -> PeltedorEvent.StoryPromoCodeCopied
            AnalyticsEvent.CountDownReminderAdded -> PeltedorEvent.StoryCountDownReminderAdded
            // A product added to the cart, a product tag opened, a comment sent: the listener has no
            // event for them, they reach the app as user interactions carrying their products/text.
            AnalyticsEvent.ProductCartAdded, AnalyticsEvent.ProductTagClicked, AnalyticsEvent.CommentSent -> {
                component?.let { owner.reportInteraction(group, story, it) }
                return
            }
            else -> return
        }
        owner.report(reported, group, story, component)
        if (reported != PeltedorEvent.StoryCTAClicked && component != null) owner.reportInteraction(group, story, component)
    }

    /**
     * The story's share sheet: a way picked is reported as shared; "share via" then hands the
     * story's link to the system's share chooser.
     */
    private fun share() {
        val shared = story
        val url = shared.item?.shareUrl ?: return
        ShareSheetDialog(context, LocalizedStrings(context), url).apply {
            onShareItemSelected = { type ->
                owner.report(PeltedorEvent.StoryShared, group, shared)
                if (type == ShareType.Link) {
                    context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null))
                }
            }
        }.show()
    }

    /** Goes on to the next story; auto: the story's time ran out (reported as completed, not as a click). */
    internal fun next(auto: Boolean = false) {
        owner.report(if (auto) PeltedorEvent.StoryCompleted else PeltedorEvent.StoryNextClicked, group, story)
        if (play == PlayMode.Story) {
            dismiss()
            return
        }
        if (storyIndex + 1 < group.stories.size) {
            storyIndex++
            showStory()
            return
        }
        owner.report(PeltedorEvent.StoryGroupCompleted, group, story)
        if (play == PlayMode.Default && groupIndex + 1 < groups.size) {
            groupIndex++
            storyIndex = 0
            owner.report(PeltedorEvent.StoryGroupOpened, group, story)
            showStory()
        } else {
            dismiss()
        }
    }

    internal fun previous() {
        owner.report(PeltedorEvent.StoryPreviousClicked, group, story)
        if (play == PlayMode.Story) return
        if (storyIndex > 0) {
            storyIndex--
            showStory()
        } else if (play == PlayMode.Default && groupIndex > 0) {
            groupIndex--
            storyIndex = group.stories.size - 1
            owner.report(PeltedorEvent.StoryGroupOpened, group, story)
            showStory()
        }
    }

    internal fun close() {
        owner.report(PeltedorEvent.StoryGroupClosed, group, story)
        dismiss()
    }

    private companion object {
        const val DEFAULT_DURATION = 7000L
    }
}
