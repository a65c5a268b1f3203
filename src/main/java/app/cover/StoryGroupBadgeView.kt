/*
 * Shows a rounded badge on a story group cover, holding either fixed text or a countdown to an end
 * time. show rebuilds the badge from a style. It first calls hide to stop any timer and remove the
 * text view, then places the view in its FrameLayout parent from the badge position and offset.
 * After that it sets the background, starts a countdown when an end time is given and adds the
 * text view back. Attaching to a window replays the last stored style, and detaching stops the
 * timer and hides the view.
 */
package app.cover

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentavio.peltedor.StoryGroupBadgeStyle
import formatter.Countdown
import java.util.Date
import timer.BadgeCountDownTimer
import ui.roundedBackground

class StoryGroupBadgeView(
    context: Context,
    val settings: StoryGroupSettings
) : RelativeLayout(context) {
    /**
     * A single TextView made on first use and reused: each show removes it through hide and adds
     * it again.
     */
    private val badgeTextView: TextView by lazy {
        TextView(context).apply {
            typeface = settings.coverSetting.badgeFont
            textSize = settings.coverSetting.badgeTextSize
        }
    }

    /**
     * Line height from font ascent to descent; ascent is negative, so the difference is positive.
     */
    private val fontLineHeight: Float
        get() = badgeTextView.paint.fontMetrics.descent - badgeTextView.paint.fontMetrics.ascent

    var endTimeInfo: Countdown? = null
    var badgeStyle: StoryGroupBadgeStyle? = null
    var countDownTimer: CountDownTimer? = null

    fun hide() {
        countDownTimer?.cancel()
        countDownTimer = null
        removeView(badgeTextView)
        visibility = View.INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        show(badgeStyle)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hide()
    }

    fun show(style: StoryGroupBadgeStyle?) {
        hide()

        badgeStyle = style
        val badgeStyle = style ?: return
        val textColor = badgeStyle.textColor ?: Color.WHITE
        val circleColor = badgeStyle.backgroundColor ?: Color.BLACK

        val textHeight = fontLineHeight
        // Padding is a third of the line height and the corner radius a quarter of the total. A 30
        // px line gives 10 padding, 40 total and radius 10.
        val paddingHeight = textHeight * 0.33f
        val totalHeight = textHeight + paddingHeight
        val borderRadius = totalHeight * 0.25f

        layoutParams = (layoutParams as? FrameLayout.LayoutParams)?.apply {
            // Margins are cleared first so offsets from a previous position do not stay behind.
            // The position's ordinal is read as a 3x3 grid, row by row.
            setMargins(0, 0, 0, 0)
            val margins = settings.coverSetting
            // Vertical placement from the row of the badge position (top, center, bottom)
            when (margins.badgePosition.ordinal) {
                0, 1, 2 -> {
                    this.gravity = Gravity.TOP
                    this.topMargin = margins.badgeOffset.y.toInt()
                }
                3, 4, 5 -> {
                    this.gravity = Gravity.CENTER_VERTICAL
                }
                6, 7, 8 -> {
                    this.gravity = Gravity.BOTTOM
                    this.bottomMargin = margins.badgeOffset.y.toInt()
                }
            }

            // Horizontal placement from the column of the badge position (left, center, right)
            when (margins.badgePosition.ordinal) {
                0, 3, 6 -> {
                    // Combined with the vertical gravity chosen above, so this block must run
                    // after it.
                    this.gravity = this.gravity or Gravity.LEFT
                    this.leftMargin = margins.badgeOffset.x.toInt()
                }
                1, 4, 7 -> {
                    this.gravity = this.gravity or Gravity.CENTER_HORIZONTAL
                }
                2, 5, 8 -> {
                    this.gravity = this.gravity or Gravity.RIGHT
                    this.rightMargin = margins.badgeOffset.x.toInt()
                }
            }
        }

        background = roundedBackground(circleColor, borderRadius)
        visibility = View.VISIBLE

        var badgeText: String? = null
        val endTime = badgeStyle.endTime
        if (endTime != null) {
            // endTime is given in seconds
            val endTimeSeconds = endTime.toLong()
            endTimeInfo = Countdown(badgeStyle.template, endTimeSeconds)
            // Time left in milliseconds. An end time of 1,000 s with the clock at 990,000 ms
            // leaves 10,000 ms.
            countDownTimer = BadgeCountDownTimer(this, endTimeSeconds * 1000 - Date().time, 1).start()
            badgeText = endTimeInfo?.formatRemaining() ?: ""
        }

        // The style's fixed text is used only when there is no end time; a null countdown result
        // becomes an empty string instead.
        if (badgeText == null) {
            badgeText = badgeStyle.text ?: ""
        }

        val textView = badgeTextView
        val textViewParams = LayoutParams(LayoutParams.WRAP_CONTENT, totalHeight.toInt())
        val padding = (paddingHeight * 0.5f).toInt()
        // Half the padding height on each side, so top and bottom together add up to
        // paddingHeight.
        setPadding(padding, padding, padding, padding)
        addView(textView, textViewParams)

        textView.apply {
            text = badgeText
            // Keeps the text narrower than the cover width minus the padding.
            maxWidth = settings.coverSetting.width - paddingHeight.toInt()
            setTextColor(textColor)
        }
    }

    companion object {
        /**
         * Gives code outside the class access to the private text view.
         */
        fun textViewOf(view: StoryGroupBadgeView): TextView = view.badgeTextView
    }
}
