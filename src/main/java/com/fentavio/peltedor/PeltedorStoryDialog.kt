package com.fentavio.peltedor

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.galnetec.PeltedorDialog
import com.bumptech.glide.Glide
import com.fentavio.peltedor.analytics.PeltedorEvent

/**
 * Full-screen stories of the bar's groups, starting at one group and story. A tap on the right
 * half goes to the next story (past the last one to the next group), the left half to the previous
 * one; the layers of a story (call-to-action, poll, quiz) are shown under its media. play limits
 * how far next and previous go (PlayMode).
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
    private val title = TextView(context).apply { setTextColor(Color.WHITE); textSize = 20f }
    private val layers = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var prepared = false

    private val group get() = groups[groupIndex]
    private val story get() = group.stories[storyIndex]

    init {
        val root = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }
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
        root.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        root.addView(TextView(context).apply {
            text = "✕"
            setTextColor(Color.WHITE)
            textSize = 24f
            contentDescription = "close stories"
            setOnClickListener { close() }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        root.addView(layers, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setContentView(root)
        setOnCancelListener { owner.report(PeltedorEvent.StoryGroupClosed, group, story) }
    }

    override fun prepare() {
        owner.report(PeltedorEvent.StoryGroupOpened, group, story)
        showStory()
    }

    override fun cleanUp() {
        Glide.with(context).clear(media)
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!prepared) {
            prepared = true
            prepare()
        }
    }

    override fun onStop() {
        cleanUp()
        super.onStop()
    }

    private fun showStory() {
        val shown = story
        title.text = shown.title
        shown.background?.takeIf { it.isNotEmpty() }?.let { Glide.with(context).load(it).into(media) }
        layers.removeAllViews()
        shown.storyComponentList.orEmpty().forEach { addLayer(shown, it) }
        owner.markSeen(group, shown)
        owner.report(PeltedorEvent.StoryViewed, group, shown)
    }

    private fun addLayer(shown: Story, component: StoryComponent) {
        when (component) {
            is StoryButtonComponent -> addButton(component.text ?: "Open") { onAction(shown, component) }
            is StorySwipeComponent -> addButton(component.text ?: "Open") { onAction(shown, component) }
            is StoryEmojiComponent -> component.emojiCodes.forEachIndexed { index, emoji ->
                addButton(emoji) { react(shown, component, StoryEmojiComponent(component.id, component.emojiCodes, index, component.customPayload)) }
            }
            is StoryPollComponent -> addOptions(component.question, component.options) { answer(shown, component, StoryPollComponent(component.id, component.question, component.options, it, component.customPayload)) }
            is StoryQuizComponent -> addOptions(component.title, component.options) {
                answer(shown, component, StoryQuizComponent(component.id, component.title, component.options, component.rightAnswerIndex, it, component.customPayload))
            }
            else -> {}
        }
    }

    private fun addButton(text: String, onClick: () -> Unit) {
        layers.addView(Button(context).apply {
            this.text = text
            setOnClickListener { onClick() }
        })
    }

    /** A call-to-action: the event first, then the app opens the story's link. */
    private fun onAction(shown: Story, component: StoryComponent) {
        owner.report(PeltedorEvent.StoryCTAClicked, group, shown, component)
        owner.reportAction(shown)
    }

    /** An emoji reaction; the emojis are disabled after the first one. */
    private fun react(shown: Story, component: StoryComponent, reacted: StoryComponent) {
        for (i in 0 until layers.childCount) layers.getChildAt(i).isEnabled = false
        owner.report(PeltedorEvent.StoryEmojiClicked, group, shown, reacted)
        owner.reportInteraction(group, shown, reacted)
    }

    private fun addOptions(question: String?, options: List<String>, onAnswer: (Int) -> Unit) {
        question?.let { text -> layers.addView(TextView(context).apply { this.text = text; setTextColor(Color.WHITE) }) }
        options.forEachIndexed { index, option -> addButton(option) { onAnswer(index) } }
    }

    /** A poll or quiz answer; the layers are disabled after the first one. */
    private fun answer(shown: Story, component: StoryComponent, answered: StoryComponent) {
        val event = if (component.type == StoryComponentType.Quiz) PeltedorEvent.StoryQuizAnswered else PeltedorEvent.StoryPollAnswered
        for (i in 0 until layers.childCount) layers.getChildAt(i).isEnabled = false
        owner.report(event, group, shown, answered)
        owner.reportInteraction(group, shown, answered)
    }

    internal fun next() {
        owner.report(PeltedorEvent.StoryNextClicked, group, story)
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
}
