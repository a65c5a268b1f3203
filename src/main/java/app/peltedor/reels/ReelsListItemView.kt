/*
 * Builds one fixed-size tile of a reels story-group list and binds a StoryGroup into it. The
 * tile's pixel size comes from the list settings and, for vertical lists, from the screen width;
 * the font size and every margin are then scaled from the tile height. The constructor inflates
 * the layout, stacks the image, video and gradient layers inside a rounded card, and styles the
 * title, type indicator, icon container and badge. populateView loads the group image through
 * Glide and fills the badge once the image is ready. bindPlayback and onDestroy start and release
 * the layered video player.
 */
package app.peltedor.reels

import a3.ContextColors
import app.story.ItemSettingBinding
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.StoryGroupListOrientation
import com.fentavio.peltedor.exoplayer2.core.s_2
import com.fentavio.peltedor.util.ui.STRCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.briroria.tappingsolution.R
import app.adapters.AudiobookProgressActionDao
import hu.TextStyler
import app.peltedor.layout.ScreenUtils
import mi.TransformationOptions
import oc.MediaAspectRatio
import app.cover.BaseStoryGroupView
import app.cover.VideoPlayerView
import uh.TransformationList
import app.touch.FocalPointTransformation

internal class ReelsListItemView(
    context: Context,
    val settings: ReelsListSettings
) : BaseStoryGroupView(context) {

    private val binding: ItemSettingBinding

    /**
     * Lazy, yet it reads avatarCornerRadius, which is already set when init first touches this
     * view, because property initializers run in declaration order before the init block.
     */
    private val avatarCardView: STRCardView by lazy {
        STRCardView(context).apply { radius = avatarCornerRadius.toFloat() }
    }
    private val peltedorIcon: AppCompatImageView by lazy {
        AppCompatImageView(context)
    }

    private val storyGroupVideoView: VideoPlayerView by lazy {
        VideoPlayerView(context)
    }
    private val reelsGradientView: FrameLayout by lazy {
        FrameLayout(context)
    }
    private val reelsTypeIndicatorView: ReelsTypeIndicatorView by lazy {
        ReelsTypeIndicatorView(this.context, settings)
    }
    private val reelsIconContainerView: ReelsIconView by lazy {
        ReelsIconView(this.context, settings)
    }
    private val groupIconWrapper: FrameLayout by lazy {
        FrameLayout(context)
    }

    private val badgeView: ReelsListView by lazy {
        ReelsListView(context, settings)
    }

    /**
     * Size used at the previous bind; null until the first populateView, so that first bind never
     * rebuilds.
     */
    private var lastGroupSize: Pair<Int, Int>? = null
    internal var fontSize = 12f

    /**
     * A negative configured radius is clamped to 0, which later makes populateView skip the corner
     * transformation.
     */
    private val avatarCornerRadius: Int = settings.groupStyle.cornerRadius.coerceAtLeast(0f).toInt()

    internal lateinit var groupSize: Pair<Int, Int>

    init {
        binding = ItemSettingBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.reels_list_view_item, null)
        )

        // Must run before fontSize, the margins and attachIconViews, since all of them read
        // groupSize.
        groupSize = getGroupSize()

        reelsIconContainerView.groupSize = groupSize

        // Text size scales with the item height
        fontSize = (0.049 * groupSize.second).toFloat()

        // The child view is given the exact tile size rather than wrap or match, so the tile keeps
        // the computed dimensions.
        addView(binding.root, FrameLayout.LayoutParams(groupSize.first, groupSize.second))
        attachIconViews()
        reelsGradientView.background =
            ContextColors.getDrawable(context, R.drawable.reels_list_view_gradient)
        // The gradient is added after attachIconViews has placed the image and video, and
        // bringToFront keeps it drawn above both.
        avatarCardView.addView(reelsGradientView, FrameLayout.LayoutParams(-1, -1))
        reelsGradientView.bringToFront()
        setupTitle()

        // Margins scale with the item height
        val leftRightMargin = (0.0345 * groupSize.second).toInt()
        // The top margin is half the side margin. For example, with a height of 777 px the side
        // and bottom margins are 26 and the top margin is 13.
        val topMargin = (0.0345 * groupSize.second / 2).toInt()
        val bottomMargin = (0.0345 * groupSize.second).toInt()

        binding.typeIndicatorHolder.visibility =
            if (settings.groupStyle.typeIndicatorVisible) View.VISIBLE else View.GONE

        (binding.typeIndicatorHolder.layoutParams as RelativeLayout.LayoutParams).apply {
            this.topMargin = topMargin
            leftMargin = leftRightMargin
            rightMargin = leftRightMargin
            binding.typeIndicatorHolder.layoutParams = this
        }

        (binding.iconContainerHolder.layoutParams as RelativeLayout.LayoutParams).apply {
            this.bottomMargin = bottomMargin
            leftMargin = leftRightMargin
            rightMargin = leftRightMargin
            binding.iconContainerHolder.layoutParams = this
        }

        badgeView.fontSize = fontSize
        // -2 is WRAP_CONTENT, so the badge sizes itself to the scaled text.
        binding.badgeHolder.addView(badgeView, FrameLayout.LayoutParams(-2, -2))
    }

    private fun getGroupSize(): Pair<Int, Int> {
        val width =
            if (settings.listStyle.orientation == StoryGroupListOrientation.Vertical) {
                // Vertical lists share the screen width evenly between the columns
                val listStyle = settings.listStyle
                // This expects a columnCount of at least one. Example: a 1080 px screen, 2
                // columns, spacing 12 and edge padding 16 give a padding of 44 and a width of
                // (1080 - 44) / 2 = 518.
                val totalPadding = (listStyle.columnCount - 1) * listStyle.itemSpacing + 2 * listStyle.edgePadding
                ((ScreenUtils.getScreenRect().width() - totalPadding) / listStyle.columnCount)
            } else {
                settings.groupStyle.width
            }
        val height =
            if (settings.listStyle.orientation == StoryGroupListOrientation.Vertical) (width / 0.666).toInt() else settings.groupStyle.height
        return Pair(width, height)
    }

    private val iconPath: String?
        get() = peltedorGroupItem?.c

    override fun bindVideoSize(videoSize: MediaAspectRatio?) {
        storyGroupVideoView.applyVideoSizeAndFocus(videoSize, peltedorGroupItem?.k?.d)
    }

    /**
     * Returns whether playback was started, which happens only when the bound item has a non-null
     * value for d.
     */
    override fun bindPlayback(mediaSource: s_2): Boolean {
        val iconVideoUrl = peltedorGroupItem?.d
        iconVideoUrl?.let {
            storyGroupVideoView.play(mediaSource, iconVideoUrl)
            return true
        }
        return false
    }

    override fun onDestroy() {
        storyGroupVideoView.hideAndRelease()
    }

    fun setupTitle() {
        // These are the same height-based factors as the constructor uses, but here the bottom
        // margin is the halved one.
        val leftRightMargin = (0.0345 * groupSize.second).toInt()
        val bottomMargin = (0.0345 * groupSize.second / 2).toInt()
        val titleView = binding.peltedorTitle

        (titleView.layoutParams as RelativeLayout.LayoutParams).apply {
            this.bottomMargin = bottomMargin
            leftMargin = leftRightMargin
            rightMargin = leftRightMargin
            titleView.layoutParams = this
        }

        titleView.visibility = if (settings.groupStyle.titleStyle.visible) View.VISIBLE else View.GONE

        titleView.typeface = settings.groupStyle.titleStyle.typeface
        titleView.setTextColor(settings.groupStyle.textColor)
        // The unit is pixels because fontSize is derived from the pixel height; 777 px gives about
        // 38 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        // Fixing the title at two lines keeps the title height the same from tile to tile.
        titleView.setLines(2)
        TextStyler.applyStyle(titleView)
    }

    fun attachIconViews() {
        // -1 is MATCH_PARENT, so the image and the video fill the card and overlap, with the video
        // added above the image.
        avatarCardView.addView(peltedorIcon, FrameLayout.LayoutParams(-1, -1))
        avatarCardView.addView(storyGroupVideoView, FrameLayout.LayoutParams(-1, -1))
        groupIconWrapper.addView(avatarCardView, FrameLayout.LayoutParams(-1, -1))
        // The holder is emptied first so the wrapper sits at index 0 with no earlier icon views
        // still in it.
        binding.iconHolder.removeAllViews()
        binding.iconHolder.addView(
            groupIconWrapper,
            0,
            ViewGroup.LayoutParams(groupSize.first, groupSize.second)
        )
    }

    override fun populateView(group: StoryGroup?) {
        // groupSize is a mutable internal var, so it can change between binds and trigger the
        // rebuild below.
        val previousSize = lastGroupSize
        // Rebuild the layout only when the size changed since the last bind
        if (previousSize != null &&
            (previousSize.first != groupSize.first || previousSize.second != groupSize.second)
        ) {
            setupTitle()
            attachIconViews()
            removeAllViews()
            addView(
                binding.root,
                FrameLayout.LayoutParams(groupSize.first, groupSize.second)
            )
        }
        lastGroupSize = groupSize

        // Clearing cancels any pending load for a reused tile, so an earlier group's image cannot
        // appear over this one.
        Glide.with(context.applicationContext).clear(peltedorIcon)
        if (group == null) {
            // With a null group the tile shows no title, no badge and no image.
            binding.peltedorTitle.text = ""
            badgeView.reset()
            return
        }

        binding.peltedorTitle.text = group.title
        // Both branches apply focal-point cropping; the corner-radius transformation is added only
        // when the clamped radius is positive.
        val requestOptions = if (avatarCornerRadius > 0) {
            TransformationOptions.withTransformation(
                TransformationList(
                    FocalPointTransformation(peltedorGroupItem?.k?.d),
                    AudiobookProgressActionDao(avatarCornerRadius)
                )
            )
        } else {
            TransformationOptions.withTransformation(
                TransformationList(
                    FocalPointTransformation(peltedorGroupItem?.k?.d)
                )
            )
        }
        Glide.with(context.applicationContext)
            .load(iconPath)
            .apply(requestOptions)
            .y(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The badge is filled only after the image arrives, so a failed load leaves
                    // the badge unpopulated.
                    badgeView.populate(group)
                    // Returning false lets Glide still put the drawable into peltedorIcon.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide run its default failure handling on the target.
                    return false
                }
            })
            .into(peltedorIcon)
        // The indicator also receives the tile height, while the icon container got groupSize in
        // init.
        reelsTypeIndicatorView.setup(peltedorGroupItem, groupSize.second, fontSize)
        reelsIconContainerView.setup(peltedorGroupItem, fontSize)
    }
}
