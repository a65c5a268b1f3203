/*
 * Binds a list of audiobook chapters and tapping meditations to rows of a single chapter layout,
 * reading seeAllEnums and chapters at the same position. onCreateViewHolder inflates the layout
 * and builds the binding, throwing if a required child is absent. onBindViewHolder then fills each
 * row from its Session, highlights the row that matches audiobookProgress and sends row taps to
 * onPlay. The two lists must stay aligned, because binding reads chapters[position] for every row
 * that seeAllEnums.size counts.
 */
package app.chapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import compat.ContextColors
import databinding.ViewholderAudiobookChapterBinding
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.session.SeeAllEnum
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersCallback
import com.briroria.tappingsolution.utils.formatDurationMinutes
import com.briroria.tappingsolution.utils.loadCenterCropImage
import com.briroria.tappingsolution.utils.orFalse
import org.slf4j.helpers.i_2

/**
 * Adapter for chapters in Audiobook
 */
class AudiobookChaptersAdapter(
    val seeAllEnums: ArrayList<SeeAllEnum>,
    val chapters: ArrayList<Session>,
    val useWhiteBackground: Boolean,
    val hasFullAccess: Boolean,
    val onPlay: AudiobookChaptersCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Progress of the current audiobook chapter; null means no row is highlighted. This is a plain
     * property with no custom setter, so assigning it does not redraw rows by itself.
     */
    var audiobookProgress: AudiobookProgress? = null
    /**
     * The row count comes from seeAllEnums, not chapters, so a shorter chapters list makes binding
     * throw IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return seeAllEnums.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (seeAllEnums[position]) {
            SeeAllEnum.SESSION -> {
                // A SESSION row whose chapter belongs to a series gets type 13 instead of
                // SESSION.viewType, and every other entry uses its own enum viewType.
                // onCreateViewHolder ignores the type and inflates the same layout for all of
                // them.
                if (chapters[position].series == null) {
                    SeeAllEnum.SESSION.viewType
                } else {
                    13
                }
            }
            else -> seeAllEnums[position].viewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val audiobookHolder = holder as AudiobookChapterViewHolder
        val chapter = chapters[position]
        // True only when progress is set, points at this chapter's subcategory and session, and is
        // not completed. orFalse turns the null from missing progress into false.
        val shouldHighlightChapter = audiobookProgress?.let {
            chapter.subcategoryId == it.subcategoryId &&
                    it.sessionId == chapter.sessionId &&
                    !it.isCompleted()
        }.orFalse()
        with(audiobookHolder.binding) {
            // Taps call onPlay for every chapter, locked or not; the row itself does no access
            // check.
            root.setOnClickListener {
                onPlay.invoke(chapter)
            }
            // Both branches set a background because holders are recycled. Without the transparent
            // reset, a row reused for another chapter would keep an old highlight. The highlight
            // colour depends on the holder's own useWhiteBackground.
            if (shouldHighlightChapter) {
                val highlightColorResource = if (audiobookHolder.useWhiteBackground) {
                    R.color.chapters_progress_background_white
                } else {
                    R.color.headerWhite
                }
                holder.itemView.setBackgroundColor(ContextColors.getColor(holder.itemView.context, highlightColorResource))
            } else {
                holder.itemView.setBackgroundColor(ContextColors.getColor(holder.itemView.context, R.color.transparent))
            }
            chapterTappingMeditationLabelTextView.visibility = if (!chapter.isAudiobookChapter()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val chapterImageUrl = chapter.image

            // The image card shows only for chapters that are not audiobook chapters and have a
            // non-empty image URL. An audiobook chapter with an image stays hidden, as does a
            // meditation whose image is null.
            if (chapter.isAudiobookChapter() || chapterImageUrl.isNullOrEmpty()) {
                audiobookChapterImageCardView.visibility = View.GONE
            } else {
                audiobookChapterImageCardView.visibility = View.VISIBLE
                chapterTappingMeditationImageView.loadCenterCropImage(chapter.image)
            }
            chapterTitleTextView.text = chapter.title
            // The length in seconds is formatted as minutes and inserted into the
            // session_duration_text string.
            chapterDurationTextView.text =
                holder.itemView.context.getString(
                    R.string.session_duration_text,
                    chapter.sessionLengthInSec.formatDurationMinutes()
                )
            playImageView.setImageResource(
                if (!chapter.isFree() && !hasFullAccess) {
                    R.drawable.ic_play_icon_locked
                } else {
                    R.drawable.ic_play_icon
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_audiobook_chapter, parent, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.audiobookChapterImageCardView
        // missingId is advanced before each check, so when a result is null the nested ifs fall
        // through to the throw with that child's id.
        val audiobookChapterImageCardView = i_2.Q(view, R.id.audiobookChapterImageCardView) as CardView?
        if (audiobookChapterImageCardView != null) {
            missingId = R.id.audiobookConstraintLayout
            if (i_2.Q(view, R.id.audiobookConstraintLayout) as ConstraintLayout? != null) {
                missingId = R.id.chapterDurationTextView
                val chapterDurationTextView = i_2.Q(view, R.id.chapterDurationTextView) as TextView?
                if (chapterDurationTextView != null) {
                    missingId = R.id.chapterTappingMeditationImageView
                    val chapterTappingMeditationImageView =
                        i_2.Q(view, R.id.chapterTappingMeditationImageView) as ImageView?
                    if (chapterTappingMeditationImageView != null) {
                        missingId = R.id.chapterTappingMeditationLabelTextView
                        val chapterTappingMeditationLabelTextView =
                            i_2.Q(view, R.id.chapterTappingMeditationLabelTextView) as TextView?
                        if (chapterTappingMeditationLabelTextView != null) {
                            missingId = R.id.chapterTitleTextView
                            val chapterTitleTextView = i_2.Q(view, R.id.chapterTitleTextView) as TextView?
                            if (chapterTitleTextView != null) {
                                // The inflated root is cast directly, so a root that is not a
                                // ConstraintLayout throws ClassCastException here instead of the
                                // missing-view error.
                                val rootLayout = view as ConstraintLayout
                                missingId = R.id.dividerView
                                val dividerView = i_2.Q(view, R.id.dividerView) as View?
                                if (dividerView != null) {
                                    missingId = R.id.playImageView
                                    val playImageView = i_2.Q(view, R.id.playImageView) as ImageView?
                                    if (playImageView != null) {
                                        // The binding is built only after all checks pass.
                                        // audiobookConstraintLayout must exist but is not passed
                                        // to the binding.
                                        val binding = ViewholderAudiobookChapterBinding(
                                            rootLayout,
                                            audiobookChapterImageCardView,
                                            chapterDurationTextView,
                                            chapterTappingMeditationImageView,
                                            chapterTappingMeditationLabelTextView,
                                            chapterTitleTextView,
                                            dividerView,
                                            playImageView
                                        )
                                        return AudiobookChapterViewHolder(binding, useWhiteBackground)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some child was null. getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
