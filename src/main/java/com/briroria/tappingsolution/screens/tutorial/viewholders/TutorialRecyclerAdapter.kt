/*
 * Builds the rows of a RecyclerView for a tutorial list. Row 0 is an action bar, row 1 is a header
 * filled from the first video's header and body, and every later row is a video card. Adapter
 * positions map to list indices by subtracting one, so the first video supplies only the header
 * and the cards show videos from index 1 on. onCreateViewHolder inflates each layout, finds its
 * child views and fails at once if one is missing. onBindViewHolder then fills those views, and it
 * relies on the field pairing set at creation.
 */
package com.briroria.tappingsolution.screens.tutorial.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.onboarding.Video
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity

import java.util.ArrayList

import actionbar.ActionBarViewHolder
import tutorialholders.TutorialVideoBinding as GestureHandler
import com.briroria.tappingsolution.databinding.ItemSettingBinding
import io.ktor.client.plugins.api.d_2
import listeners.VideoClickListener
import org.slf4j.helpers.i_2
import tutorialholders.TutorialHeaderViewHolder
import tutorialholders.TutorialVideoViewHolder

/**
 * tutorialActivityListener is finished by the action bar's close callback and is also handed to
 * each video holder. isVideoCompleted is passed unchanged to every video holder.
 */
internal class TutorialRecyclerAdapter(
    val videos: ArrayList<Video>,
    val comingFrom: String,
    val tutorialActivityListener: TutorialActivity,
    val isVideoCompleted: (Video) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals serve as the view type ints. getItemViewType and onCreateViewHolder agree only
     * because both go through this enum, so reordering the constants changes which layout each
     * position gets.
     */
    enum class ViewType { ACTION_BAR, TUTORIAL_HEADER, TUTORIAL }

    /**
     * There is one row for the action bar plus one per video, because the header row stands in for
     * the first video. For example, three videos give 4 rows (action bar, header, videos 1 and 2),
     * and an empty list gives only the action bar.
     */
    override fun getItemCount(): Int = if (videos.isNotEmpty()) videos.size + 1 else 1

    /**
     * Only positions 0 and 1 are special, and every position from 2 up is a video card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ViewType.ACTION_BAR.ordinal
            1 -> ViewType.TUTORIAL_HEADER.ordinal
            else -> ViewType.TUTORIAL.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActionBarViewHolder -> {
                val context = holder.itemView.context
                holder.bind(context.getString(R.string.welcome_header))
            }
            is TutorialHeaderViewHolder -> {
                // The header row exists only when videos is non-empty, so first() cannot throw
                // here.
                val video = videos.first()
                with(holder.binding) {
                    c.text = video.header
                    (b as TextView).text = video.body
                }
            }
            is TutorialVideoViewHolder -> {

                // This subtracts one for the action bar but not for the header. Position 2 maps to
                // index 1, and the last position maps to videos.size - 1.
                val updatedPosition = position - 1
                val video = videos[updatedPosition]
                // This is true only for the final card, whose lower progress line (touchStart) is
                // hidden below.
                val hidePrimaryHandler = updatedPosition == videos.size - 1
                // These values are stored on the holder, which is then handed to the click
                // listener set below.
                holder.video = video
                holder.videoIndex = updatedPosition
                holder.listener = tutorialActivityListener

                // The binding fields hold the views assigned in onCreateViewHolder: lastClick is
                // the background image, primaryHandler the skrim, payload the duration,
                // longPressCallback the part label, swipeCallback the name and doubleClickCallback
                // the author. The part label uses the list index, so the card for videos[1] reads
                // part 1 in upper case.
                with(holder.binding) {
                    (lastClick as ImageView).setImageResource(video.thumbnailResId)
                    (primaryHandler as View).setBackgroundResource(video.skrimResId)
                    (payload as TextView).text = video.duration
                    (longPressCallback as TextView).text =
                        holder.itemView.context.getString(R.string.video_part_x, updatedPosition)
                            .uppercase()
                    (swipeCallback as TextView).text = video.name
                    (doubleClickCallback as TextView).text = video.author

                    // The listener is set again on every bind, so a recycled holder never keeps
                    // the listener from its earlier row.
                    holder.itemView.setOnClickListener(VideoClickListener(holder, 1))
                    // The first video has no line above it, the last none below it
                    (secondaryHandler as View).visibility =
                        if (updatedPosition == 1) View.INVISIBLE else View.VISIBLE
                    (touchStart as View).visibility =
                        if (hidePrimaryHandler) View.INVISIBLE else View.VISIBLE
                    (swipeDirection as ImageView).setImageResource(
                        if (holder.isVideoCompleted(holder.video.id)) {
                            // Completed videos get the confirm mark, and the others get the
                            // outlined circle.
                            R.drawable.confirm
                        } else {
                            R.drawable.ic_circle_white_outline_gray
                        }
                    )
                }
            }
        }
    }

    @Suppress("MagicNumber")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // This turns the int from getItemViewType back into a ViewType. An int outside the enum's
        // range throws IndexOutOfBoundsException.
        return when (ViewType.entries[viewType]) {
            ViewType.ACTION_BAR -> {
                val binding = ItemSettingBinding.bind(
                    layoutInflater.inflate(R.layout.view_holder_action_bar, parent, false)
                )
                // The action bar's callback closes the tutorial activity.
                ActionBarViewHolder(binding) {
                    tutorialActivityListener.finish()
                }
            }
            ViewType.TUTORIAL_HEADER -> {
                val view = layoutInflater.inflate(R.layout.view_holder_tutorial_header, parent, false)
                // Each required child is found by ID and cast. A missing view throws here, naming
                // its resource, rather than failing later during binding.
                val bodyTextView = i_2.Q(view, R.id.bodyTextView) as TextView?
                    ?: throw missingViewException(view, R.id.bodyTextView)
                val headerTextView = i_2.Q(view, R.id.headerTextView) as TextView?
                    ?: throw missingViewException(view, R.id.headerTextView)
                // The icon is only checked for presence, and the holder never receives it.
                i_2.Q(view, R.id.iconImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.iconImageView)
                // The header holder gets only the root, body and header views.
                TutorialHeaderViewHolder(
                    d_2(view as ConstraintLayout, bodyTextView, headerTextView)
                )
            }
            ViewType.TUTORIAL -> {
                val view = layoutInflater.inflate(R.layout.view_holder_tutorial, parent, false)
                val authorTextView = i_2.Q(view, R.id.authorTextView) as TextView?
                    ?: throw missingViewException(view, R.id.authorTextView)
                val bottomProgressLineView = i_2.Q(view, R.id.bottomProgressLineView)
                    ?: throw missingViewException(view, R.id.bottomProgressLineView)
                val checkboxImageView = i_2.Q(view, R.id.checkboxImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.checkboxImageView)
                val durationTextView = i_2.Q(view, R.id.durationTextView) as TextView?
                    ?: throw missingViewException(view, R.id.durationTextView)
                val partTextView = i_2.Q(view, R.id.partTextView) as TextView?
                    ?: throw missingViewException(view, R.id.partTextView)
                // The play image, the progress, session and text layouts, the card and the
                // with-label are checked for presence only and are not kept.
                i_2.Q(view, R.id.playImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.playImageView)
                i_2.Q(view, R.id.progressConstraintLayout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.progressConstraintLayout)
                val sessionBackgroundImageView = i_2.Q(view, R.id.sessionBackgroundImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.sessionBackgroundImageView)
                i_2.Q(view, R.id.sessionCardView) as CardView?
                    ?: throw missingViewException(view, R.id.sessionCardView)
                i_2.Q(view, R.id.sessionConstraintLayout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.sessionConstraintLayout)
                val sessionNameTextView = i_2.Q(view, R.id.sessionNameTextView) as TextView?
                    ?: throw missingViewException(view, R.id.sessionNameTextView)
                val skrimView = i_2.Q(view, R.id.skrimView)
                    ?: throw missingViewException(view, R.id.skrimView)
                i_2.Q(view, R.id.textConstraintLayout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.textConstraintLayout)
                val topProgressLineView = i_2.Q(view, R.id.topProgressLineView)
                    ?: throw missingViewException(view, R.id.topProgressLineView)
                i_2.Q(view, R.id.withTextView) as TextView?
                    ?: throw missingViewException(view, R.id.withTextView)
                // onBindViewHolder depends on this exact pairing of views to fields. Changing a
                // field here means changing its cast and use there.
                val binding = GestureHandler().apply {
                    root = view as ConstraintLayout
                    doubleClickCallback = authorTextView
                    touchStart = bottomProgressLineView
                    swipeDirection = checkboxImageView
                    payload = durationTextView
                    longPressCallback = partTextView
                    lastClick = sessionBackgroundImageView
                    swipeCallback = sessionNameTextView
                    primaryHandler = skrimView
                    secondaryHandler = topProgressLineView
                }
                TutorialVideoViewHolder(
                    binding,
                    isVideoCompleted
                )
            }
        }
    }

    /**
     * getResourceName returns the package:type/entry form, so the message names the exact ID the
     * layout lacks.
     */
    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
