package app.story.header

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.storylypresenter.storylyheader.CloseIconFactory
import com.fentavio.peltedor.storylypresenter.storylyheader.FrameLayoutFactory
import com.fentavio.peltedor.storylypresenter.storylyheader.ImageViewFactory
import com.fentavio.peltedor.storylypresenter.storylyheader.ShareIconFactory

/**
 * The header of a full-screen story: the progress bar of the group's stories, the group title,
 * and the close and share buttons, built in the story view's root.
 */
internal class HeaderView(internal val owner: StoryGroupOwner, internal val config: PeltedorConfig) {

    /** Told when the close button is clicked. */
    var onClosed: () -> Unit = {}

    /** Told when the share button is clicked. */
    var onShared: () -> Unit = {}

    private val context get() = owner.parentBinding.root.context
    private val progressRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    val progress = ProgressController(progressRow, config)
    private val title = TextView(context).apply {
        setTextColor(android.graphics.Color.WHITE)
        typeface = config.story.titleTypeface
        setTextSize(config.story.titleTextSize.first, config.story.titleTextSize.second.toFloat())
        maxLines = 1
        visibility = if (config.story.isTitleVisible) android.view.View.VISIBLE else android.view.View.GONE
    }

    private val closeButton: ImageView by lazy(ImageViewFactory(this))
    private val shareButton: ImageView by lazy(ImageViewFactory(this))

    /** The header's views, placed at the top of the story view's root. */
    val view: FrameLayout = FrameLayoutFactory(this).invoke().apply {
        addView(progressRow, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        val size = (32 * resources.displayMetrics.density).toInt()
        val top = (12 * resources.displayMetrics.density).toInt()
        addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, Gravity.TOP or Gravity.START).apply {
            topMargin = top
            marginStart = top
        })
        title.gravity = Gravity.CENTER_VERTICAL
        closeButton.apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(config.story.closeButtonIcon ?: CloseIconFactory(this@HeaderView).invoke())
            visibility = if (config.story.isCloseButtonVisible) android.view.View.VISIBLE else android.view.View.GONE
            contentDescription = "close stories"
            setOnClickListener { onClosed() }
        }
        shareButton.apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(config.story.shareButtonIcon ?: ShareIconFactory(this@HeaderView).invoke())
            contentDescription = "share story"
            setOnClickListener { onShared() }
        }
        addView(closeButton, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END).apply { topMargin = top })
        addView(shareButton, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END).apply {
            topMargin = top
            marginEnd = size
        })
        owner.parentBinding.root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Shows a story of the group: its title, the progress up to it, and share if it can be shared. */
    fun showStory(groupItem: StoryGroupItem, index: Int, storyTitle: String, shareable: Boolean) {
        if (progress.groupItem !== groupItem) progress.groupItem = groupItem
        progress.currentIndex = index
        title.text = storyTitle
        shareButton.visibility = if (shareable) android.view.View.VISIBLE else android.view.View.GONE
    }
}

/** The full-screen story view a header is shown in. */
internal class StoryGroupOwner(val parentBinding: StoryGroupBinding)

/** The views of a full-screen story view: root is the one the header is added to. */
internal class StoryGroupBinding(val root: ViewGroup)
