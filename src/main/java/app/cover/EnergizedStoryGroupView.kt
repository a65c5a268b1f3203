/*
 * Builds a story-group cover with a large thumbnail (image, optional video and a gradient strip),
 * a bordered avatar, a title, a pin icon and a badge, all sized and placed from the
 * InstanceSetting passed in. The init block inflates a layout, wraps its holders in a binding and
 * adds the views it creates in code; populateView then loads the thumbnail and avatar through
 * Glide and applies seen or unseen colours through bindGroupState. The lifecycle callbacks drive
 * playback: bindPlayback either plays a video path or starts a pulsing scale on the thumbnail
 * image, and fades the title holder out, while onResume and onDestroy release the video and reset
 * the scale. The pulse and fade animators are kept in fields so the reset methods can end them
 * later.
 */
package app.cover

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.adapters.CornerRadiusTransformation
import app.peltedor.reels.AvatarLoadListener
import app.touch.FocalCropTransformation
import app.touch.PeltedorIconBorderView
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.exoplayer2.core.s_2
import com.fentavio.peltedor.util.ui.STRCardView
import com.bumptech.glide.Glide
import com.briroria.tappingsolution.R
import com.google.firebase.messaging.x_2
import compat.CredentialRequestParser
import imageload.LoadOptions
import imagetransform.CombinedTransformation
import kotlin.NoWhenBranchMatchedException
import kotlin.math.max
import media.MediaAspectRatio
import shapes.SettingsIntents
import textstyle.TextStyler

internal class EnergizedStoryGroupView(context: Context, val settings: InstanceSetting) : BaseStoryGroupView(context) {
  private val binding: x_2

  private val borderPadding = settings.baseCover.borderSpace
  private val borderWidth = settings.baseCover.borderWidth
  /**
   * Radius of the inner avatar, so its corners follow the border's inner edge: with borderRadius
   * 20, borderSpace 4 and borderWidth 2 it is 20 - (4 + 1) = 15; a radius smaller than that inset
   * is clamped to 0 instead of going negative.
   */
  private val avatarCornerRadius = max(
    settings.baseCover.borderRadius - (borderPadding + borderWidth * 0.5f),
    0f
  ).toInt()

  private val thumbnailCardView: STRCardView by lazy { STRCardView(context) }
  private val thumbnailIcon: AppCompatImageView by lazy { AppCompatImageView(context) }
  private val thumbnailVideoView: StoryGroupVideoView by lazy { StoryGroupVideoView(context) }
  private val thumbnailGradientView: FrameLayout by lazy { FrameLayout(context) }

  private val avatarCardView: STRCardView by lazy { STRCardView(context) }
  private val peltedorIcon: AppCompatImageView by lazy { AppCompatImageView(context) }
  private val groupIconWrapper: FrameLayout by lazy { FrameLayout(context) }
  private val peltedorIconBorder: PeltedorIconBorderView by lazy { PeltedorIconBorderView(context) }

  private val pinIcon: AppCompatImageView by lazy { AppCompatImageView(context) }
  private val badgeView: StoryGroupBadgeView by lazy { StoryGroupBadgeView(context) }

  /**
   * Null when there is no group item, no index, or the index is past the end of the list, since
   * getOrNull is used instead of indexing.
   */
  private val currentStory: com.fentavio.peltedor.data.n0_2?
    get() = peltedorGroupItem?.c()?.let { index ->
      peltedorGroupItem?.f?.getOrNull(index)
    }

  private val iconPath: String?
    get() = peltedorGroupItem?.c

  /**
   * Picks the current story's g, then its e, then the group icon path, taking the first that is
   * not null.
   */
  private val thumbnailIconPath: String?
    get() = currentStory?.g ?: currentStory?.e ?: iconPath

  /**
   * With a current story, its f is used only when its e is set; if that gives null, or there is no
   * current story, the group's d is used unless the current story's g is set.
   */
  private val thumbnailVideoPath: String?
    get() = currentStory?.let {
      val videoUrl = if (it.e == null) {
        null
      } else {
        it.f
      }
      videoUrl
    } ?: peltedorGroupItem?.d?.takeUnless { currentStory?.g != null }

  private var pulseAnimator: ValueAnimator? = null
  private var alphaAnimator: ObjectAnimator? = null

  init {
    // Inflated with no parent, so the root gets its size only from the addView call at the end of
    // init.
    val root = LayoutInflater.from(context).inflate(R.layout.st_list_energized_view_item, null, false)

    // Looks up a child of the inflated layout and fails when the layout lacks it.
    fun requireChild(id: Int): View {
      val child: View? = org.slf4j.helpers.i_2.Q(root, id)
      return child ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    val badgeHolder = requireChild(R.id.st_badge_holder) as FrameLayout
    val coverHolder = requireChild(R.id.st_cover_holder) as RelativeLayout
    val coverTitleHolder = requireChild(R.id.st_cover_title_holder) as LinearLayout
    val iconHolder = requireChild(R.id.st_icon_holder) as FrameLayout
    val pinIconHolder = requireChild(R.id.st_pin_icon_holder) as FrameLayout
    val titleView = requireChild(R.id.st_peltedor_title) as AppCompatTextView
    val thumbnailHolder = requireChild(R.id.st_thumbnail_holder) as FrameLayout
    val rootLayout = root as FrameLayout
    binding = x_2(rootLayout, badgeHolder, coverHolder, coverTitleHolder, iconHolder, pinIconHolder, titleView, thumbnailHolder)

    val thumbnailSize = settings.energized
    thumbnailCardView.addView(thumbnailIcon, FrameLayout.LayoutParams(thumbnailSize.thumbnailWidth, thumbnailSize.thumbnailHeight))
    thumbnailCardView.addView(thumbnailVideoView, FrameLayout.LayoutParams(thumbnailSize.thumbnailWidth, thumbnailSize.thumbnailHeight))
    // The gradient strip is a third of the thumbnail height (300 px gives 99 px) and sits at the
    // top only for a Top title; Center and Bottom titles both put it at the bottom.
    thumbnailCardView.addView(
      thumbnailGradientView,
      FrameLayout.LayoutParams(
        thumbnailSize.thumbnailWidth,
        (0.33f * thumbnailSize.thumbnailHeight).toInt(),
        if (settings.energized.titlePosition == com.fentavio.peltedor.data.x_2.Top) android.view.Gravity.TOP else android.view.Gravity.BOTTOM
      )
    )
    thumbnailHolder.addView(thumbnailCardView, FrameLayout.LayoutParams(thumbnailSize.thumbnailWidth, thumbnailSize.thumbnailHeight))

    coverTitleHolder.apply {
      // The title row is as wide as the cover and keeps the same margin above and below; the when
      // covers all three title positions, so no else branch is needed.
      layoutParams = (layoutParams as? FrameLayout.LayoutParams)?.apply {
        gravity = when (settings.energized.titlePosition) {
          com.fentavio.peltedor.data.x_2.Top -> Gravity.TOP or Gravity.CENTER
          com.fentavio.peltedor.data.x_2.Center -> Gravity.CENTER
          com.fentavio.peltedor.data.x_2.Bottom -> Gravity.BOTTOM or Gravity.CENTER
        }
        width = settings.baseCover.width
        topMargin = settings.energized.titleMargin
        bottomMargin = settings.energized.titleMargin
      }
    }

    val textStyle = settings.baseCover.text
    with(titleView) {
      visibility = if (textStyle.visible) View.VISIBLE else View.GONE
      typeface = textStyle.typeface
      gravity = textStyle.gravity
      textAlignment = View.TEXT_ALIGNMENT_GRAVITY
      setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyle.textSize)
      lineHeight = textStyle.lineHeight.toInt()
      // At construction the group item may still be null, which gives the unseen colour from
      // settings; bindGroupState sets the real colour later.
      setTextColor(resolveTitleColor(peltedorGroupItem?.d()))
      setLines(textStyle.lines)
      includeFontPadding = false
      minLines = textStyle.minLines
      maxLines = textStyle.maxLines
      TextStyler.applyStyle(this)
      layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
        topMargin = settings.baseCover.titleTopMargin
      }
    }

    avatarCardView.addView(peltedorIcon)
    val avatarSize = settings.baseCover.width
    val outerSize = settings.baseCover.height
    // The avatar card is shrunk by half the border stroke plus the gap on each side, so it sits
    // inside the border: a width of 64 with borderWidth 2 and borderSpace 4 gives 64 - 2 * (1 + 4)
    // = 54.
    groupIconWrapper.addView(
      avatarCardView,
      FrameLayout.LayoutParams(
        (avatarSize.toFloat() - 2f * (borderWidth * 0.5f + borderPadding)).toInt(),
        (outerSize.toFloat() - 2f * (borderWidth * 0.5f + borderPadding)).toInt()
      ).apply {
        gravity = Gravity.CENTER
      }
    )
    groupIconWrapper.addView(
      peltedorIconBorder,
      FrameLayout.LayoutParams(avatarSize, outerSize).apply {
        gravity = Gravity.CENTER
      }
    )
    peltedorIconBorder.setAvatarBackgroundColor(Color.TRANSPARENT)
    iconHolder.apply {
      removeAllViews()
      addView(groupIconWrapper, 0, ViewGroup.LayoutParams(avatarSize, outerSize))
    }
    // The pin stays hidden until bindGroupState decides whether this group shows it.
    pinIconHolder.visibility = View.GONE

    val pinSize = settings.baseCover.pinSize
    pinIcon.setImageDrawable(
      CredentialRequestParser.getDrawableCompat(
        context,
        when (settings.baseCover.pinIcon.ordinal) {
          0 -> R.drawable.st_pin_pin_icon
          1 -> R.drawable.st_pin_star_icon
          else -> throw NoWhenBranchMatchedException()
        }
      )?.apply {
        setTint(settings.baseCover.pinColor)
      }
    )
    pinIcon.background = SettingsIntents.roundedBackground(this, settings.baseCover.pinBackgroundColor, settings.baseCover.pinRadius)
    // Padding is 15% of the pin size on every side, so a 40 px pin gets 6 px of padding around its
    // icon.
    pinIcon.setPadding(
      (0.15f * pinSize).toInt(),
      (0.15f * pinSize).toInt(),
      (0.15f * pinSize).toInt(),
      (0.15f * pinSize).toInt()
    )
    pinIconHolder.removeAllViews()
    pinIconHolder.addView(
      pinIcon,
      FrameLayout.LayoutParams(pinSize, pinSize).apply {
        // All margins are cleared first, so only the edges picked below carry the offset.
        setMargins(0, 0, 0, 0)
        // The nine positions form a 3x3 grid: ordinal / 3 picks the row (top, centre, bottom) and
        // ordinal % 3 picks the column (left, centre, right). Only edge rows and columns apply the
        // offset, so ordinal 5 gives CENTER_VERTICAL or RIGHT with rightMargin set to the x
        // offset.
        when (settings.baseCover.pinPosition.ordinal) {
          0, 1, 2 -> {
            gravity = Gravity.TOP
            topMargin = settings.baseCover.pinOffset.y.toInt()
          }
          3, 4, 5 -> {
            gravity = Gravity.CENTER_VERTICAL
          }
          6, 7, 8 -> {
            gravity = Gravity.BOTTOM
            bottomMargin = settings.baseCover.pinOffset.y.toInt()
          }
        }
        when (settings.baseCover.pinPosition.ordinal) {
          0, 3, 6 -> {
            gravity = gravity or Gravity.LEFT
            leftMargin = settings.baseCover.pinOffset.x.toInt()
          }
          1, 4, 7 -> {
            gravity = gravity or Gravity.CENTER_HORIZONTAL
          }
          2, 5, 8 -> {
            gravity = gravity or Gravity.RIGHT
            rightMargin = settings.baseCover.pinOffset.x.toInt()
          }
        }
      }
    )

    badgeHolder.addView(badgeView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    addView(rootLayout, FrameLayout.LayoutParams(thumbnailSize.thumbnailWidth, thumbnailSize.thumbnailHeight))
  }

  override fun onStart() {
    resetThumbnailScale()
  }

  override fun bindVideoSize(size: MediaAspectRatio) {
    thumbnailVideoView.applyVideoSizeAndFocus(size, com.fentavio.peltedor.data.m(0))
  }

  /**
   * Returns whether a video was started; with no video path the thumbnail image pulses instead. In
   * both cases the title holder fades to alpha 0 over 300 ms.
   */
  override fun bindPlayback(player: s_2): Boolean {
    val thumbnailVideoUrl = thumbnailVideoPath
    val isVideoAvailable = if (thumbnailVideoUrl == null) {
      startPulseAnimation()
      false
    } else {
      thumbnailVideoView.play(player, thumbnailVideoUrl)
      true
    }
    alphaAnimator = ObjectAnimator.ofFloat(binding.c as LinearLayout, "alpha", 0f).apply {
      addListener(CoverTitleVisibilityListener(this@EnergizedStoryGroupView, 0))
      duration = 300L
      start()
    }
    return isVideoAvailable
  }

  /**
   * Turns the border animation off and stops any running state, so nothing animates while paused.
   */
  override fun onPause() {
    with(peltedorIconBorder) {
      animationEnabled = false
      borderAnimation?.stop()
    }
  }

  /**
   * Returns the cover to its still state: the video is released, the pulse is ended with scale 1
   * restored, and the title is shown at once.
   */
  override fun onResume() {
    thumbnailVideoView.hideAndRelease()
    resetThumbnailScale()
    resetCoverState()
  }

  /**
   * Unlike onResume, the title fades back in over 300 ms here instead of reappearing at once.
   */
  override fun onDestroy() {
    thumbnailVideoView.hideAndRelease()
    resetThumbnailScale()
    alphaAnimator = ObjectAnimator.ofFloat(binding.c as LinearLayout, "alpha", 1f).apply {
      addListener(CoverTitleVisibilityListener(this@EnergizedStoryGroupView, 1))
      duration = 300L
      start()
    }
  }

  override fun onShow() {
    startPulseAnimation()
  }

  /**
   * Only acts when the border has an animation state. The sweep is set to a full circle and,
   * unless skipAnimation is set, the border's intro animator runs before the state's own animator.
   */
  override fun onHide() {
    peltedorIconBorder.borderAnimation?.let { pulseState ->
      with(pulseState.target as PeltedorIconBorderView) {
        peltedorIconBorder.animationEnabled = true
        sweepAngle = 360f
        if (!skipAnimation) {
          AnimatorSet().apply {
            playSequentially(introAnimator, pulseState.animator)
            start()
          }
        }
      }
    }
  }

  /**
   * A seen group always uses the seen colour from settings; an unseen group uses its own style's
   * colour when it has one, and the settings colour otherwise.
   */
  private fun resolveTitleColor(storyGroup: StoryGroup?): Int {
    return if (storyGroup?.seen == true) {
      settings.baseCover.textSeenColor
    } else {
      storyGroup?.style?.textUnseenColor ?: settings.baseCover.textUnseenColor
    }
  }

  private fun bindGroupState(group: StoryGroup) {
    // Seen groups always use the settings colours; unseen groups prefer their own style's colours.
    val borderColors = if (group.seen) {
      settings.baseCover.borderSeenColors
    } else {
      group.style?.borderUnseenColors?.toList() ?: settings.baseCover.borderUnseenColors
    }
    // The first colour is added again at the end so the sweep closes on its starting colour: [A,
    // B] becomes [A, B, A], and an empty list stays empty.
    peltedorIconBorder.setBorderColor(
      borderColors.plus(listOfNotNull(borderColors.firstOrNull())).toMutableList()
    )
    (binding.d as FrameLayout).visibility = if (settings.baseCover.pinIconVisible && peltedorGroupItem?.h == true && peltedorGroupItem?.k?.c == null) {
      View.VISIBLE
    } else {
      View.GONE
    }
    (binding.e as AppCompatTextView).visibility = if (settings.baseCover.text.visible) View.VISIBLE else View.GONE
    (binding.e as AppCompatTextView).setTextColor(resolveTitleColor(group))
    badgeView.show(group.style?.badge)
  }

  private fun resetCoverState() {
    alphaAnimator?.end()
    alphaAnimator = null
    (binding.c as LinearLayout).visibility = View.VISIBLE
    (binding.c as LinearLayout).alpha = 1f
  }

  /**
   * Scale is set to 1 both before and after end(), because ending the animator runs its update
   * listener once more and can leave the icon scaled.
   */
  private fun resetThumbnailScale() {
    thumbnailIcon.scaleX = 1f
    thumbnailIcon.scaleY = 1f
    pulseAnimator?.end()
    pulseAnimator = null
    thumbnailIcon.scaleX = 1f
    thumbnailIcon.scaleY = 1f
  }

  private fun startPulseAnimation() {
    // Ends any earlier pulse first so that only one animator changes the icon's scale.
    pulseAnimator?.end()
    // Grows to 110% over 2.5 s and then shrinks back, with no limit on repeats, so one full cycle
    // takes 5 s.
    pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f).apply {
      duration = 2500L
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.REVERSE
      interpolator = AccelerateDecelerateInterpolator()
      addUpdateListener {
        val scale = it.animatedValue as Float
        thumbnailIcon.scaleX = scale
        thumbnailIcon.scaleY = scale
      }
      start()
    }
  }

  override fun populateView(group: StoryGroup?) {
    val coverSetting = settings.baseCover
    val energizedSetting = settings.energized

    peltedorIconBorder.setTheme(coverSetting.borderAnimation)
    // Clears pending or finished loads on both image views so a reused cover does not keep or
    // receive an earlier group's image.
    Glide.with(context.applicationContext).clear(peltedorIcon)
    Glide.with(context.applicationContext).clear(thumbnailIcon)

    resetCoverState()
    resetThumbnailScale()
    groupIconWrapper.visibility = View.VISIBLE

    // With no group the cover is blanked: empty title, transparent border, pin holder hidden and
    // badge removed, and no image is loaded.
    if (group == null) {
      (binding.e as AppCompatTextView).text = ""
      peltedorIconBorder.setBorderColor(listOf(Color.TRANSPARENT, Color.TRANSPARENT))
      (binding.d as FrameLayout).visibility = View.INVISIBLE
      badgeView.hide()
      return
    }

    (binding.e as AppCompatTextView).text = group.title

    // The corner transformation is added only for a positive radius; both branches apply the same
    // focal crop.
    val thumbnailOptions = if (energizedSetting.thumbnailCornerRadius > 0) {
      LoadOptions.ofTransformation(
        CombinedTransformation(
          FocalCropTransformation(com.fentavio.peltedor.data.m(0)),
          CornerRadiusTransformation(energizedSetting.thumbnailCornerRadius)
        )
      )
    } else {
      LoadOptions.ofTransformation(
        CombinedTransformation(
          FocalCropTransformation(com.fentavio.peltedor.data.m(0))
        )
      )
    }
    val thumbnailRequest = Glide.with(context.applicationContext)
      .load(thumbnailIconPath)
      .a(thumbnailOptions)
      .y(ThumbnailLoadListener())
    thumbnailRequest.into(thumbnailIcon)

    // INVISIBLE keeps the avatar's space in the layout; group state is still bound so the title
    // colour, pin and badge are set.
    if (!energizedSetting.avatarVisible) {
      groupIconWrapper.visibility = View.INVISIBLE
      bindGroupState(group)
      return
    }

    // Uses the inset radius computed at construction, so the avatar's rounding matches the inside
    // of the border.
    val avatarOptions = if (avatarCornerRadius > 0) {
      LoadOptions.ofTransformation(
        CombinedTransformation(
          FocalCropTransformation(peltedorGroupItem?.k?.d),
          CornerRadiusTransformation(avatarCornerRadius)
        )
      )
    } else {
      LoadOptions.ofTransformation(
        CombinedTransformation(
          FocalCropTransformation(peltedorGroupItem?.k?.d)
        )
      )
    }
    val primaryLoadRequest = Glide.with(context.applicationContext)
      .load(iconPath)
      .a(avatarOptions)
    val fallbackLoadRequest = primaryLoadRequest.y(AvatarLoadListener(
      this,
      group,
      2
    ))

    fallbackLoadRequest.into(peltedorIcon)
    // Runs after the avatar load is started, so colours, pin and badge are applied whatever the
    // outcome of the load.
    bindGroupState(group)
  }
}
