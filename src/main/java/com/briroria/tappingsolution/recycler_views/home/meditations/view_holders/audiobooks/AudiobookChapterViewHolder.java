/*
 * Binds one row in an audiobook's chapter list. It highlights the row when it matches the saved,
 * unfinished progress entry. It hides or shows a label and thumbnail depending on whether the
 * session is a plain chapter. It sets the title and duration, and picks one of two icons depending
 * on free access or subscription. bind stores the session and listener that the click handler,
 * registered once in the constructor, reads when tapped; before the first bind a tap does nothing.
 * The activity parameter is not kept.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.audiobooks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress;
import com.squareup.picasso.Picasso;

import kf.SessionManager;

import lg.ChapterListener;

import of.AudiobookProgressManager;

public class AudiobookChapterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.constraintLayout)
    ConstraintLayout parentConstraintLayout;

    @BindView(R.id.audiobookChapterImageCardView)
    CardView audiobookChapterImageCardView;

    @BindView(R.id.chapterTappingMeditationImageView)
    ImageView chapterTappingMeditationImageView;

    @BindView(R.id.chapterTappingMeditationLabelTextView)
    TextView chapterTappingMeditationLabelTextView;

    @BindView(R.id.chapterTitleTextView)
    TextView chapterTitleTextView;

    @BindView(R.id.chapterDurationTextView)
    TextView chapterDurationTextView;

    @BindView(R.id.playImageView)
    ImageView playImageView;

    /**
     * Both fields are replaced on every bind, so a recycled holder reports the session it
     * currently shows.
     */
    private ChapterListener listener;
    private Session session;

    public AudiobookChapterViewHolder(View itemView,
                                      FragmentActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this::onChapterClick);
    }

    private void onChapterClick(View view) {
        if (listener != null) {
            listener.onChapterSelected(session);
        }
    }

    public void bind(Session session, ChapterListener listener) {
        this.session = session;
        this.listener = listener;

        // Both values are color resource ids, resolved against the item view's context only when
        // applied.
        int defaultColor =  MyApp.isDarkMode() ? R.color.transparent : R.color.white;
        int activeColor =  MyApp.isDarkMode() ? R.color.chapters_progress_background_white : R.color.headerWhite;

        // If anything in the progress lookup throws, for example a null progress.sessionId, the
        // row falls back to the default background, so it never keeps a highlight from a previous
        // bind.
        try {
            AudiobookProgressManager audiobookProgressManager = AudiobookProgressManager.getInstance();
            AudiobookProgress progress = audiobookProgressManager.getProgress();

            // A row is highlighted only if all of these hold: progress exists, the boxed ids match
            // by equals, and progress is not completed. A null subcategoryId short-circuits to no
            // highlight. For example, unfinished progress with subcategory 5 and session 12
            // highlights only the row with those two ids.
            Integer subcategoryId = session.subcategoryId;

            // Highlight the chapter that is currently in progress
            boolean shouldWuv = progress != null
                    && (subcategoryId != null
                    && subcategoryId.equals(progress.subcategoryId))
                    && progress.sessionId.equals(session.sessionId)
                    && !progress.isCompleted();

            // Both branches set a color because holders are reused, and a missing else would keep
            // the earlier row's background.
            if (shouldWuv) {
                itemView.setBackgroundColor( ContextCompat.getColor(itemView.getContext(), activeColor));
            } else {
                itemView.setBackgroundColor( ContextCompat.getColor(itemView.getContext(), defaultColor));
            }
        } catch (Exception exception) {
            itemView.setBackgroundColor( ContextCompat.getColor(itemView.getContext(), defaultColor));
        }

        if (session.isAudiobookChapter()) {
            chapterTappingMeditationLabelTextView.setVisibility(View.GONE);
        } else {
            chapterTappingMeditationLabelTextView.setVisibility(View.VISIBLE);
        }

        // The thumbnail shows only for non-chapter sessions with a non-empty image URL. Picasso's
        // fit waits until the target is measured before loading.
        if (session.isAudiobookChapter() || session.sessionImage == null || session.sessionImage.isEmpty()) {
            audiobookChapterImageCardView.setVisibility(View.GONE);
        } else {
            audiobookChapterImageCardView.setVisibility(View.VISIBLE);
            Picasso.get().load(session.sessionImage).fit().centerCrop().into(chapterTappingMeditationImageView);
        }

        chapterTitleTextView.setText(session.getTitle());
        // %s prints sessionLength in its string form, so 10 becomes "10 mins".
        chapterDurationTextView.setText(String.format("%s mins", session.sessionLength));

        // This view is looked up optionally and is null in layouts without it.
        if (playImageView != null) {
            // A free session or an active subscription gets the play icon, in a dark-mode variant
            // when needed. Any other case gets the other drawable.
            if (session.isFree() || SessionManager.getInstance().hasSubscription()) {
                playImageView.setImageResource(MyApp.isDarkMode() ? 2131231433 : R.drawable.play_icon);
            } else {
                playImageView.setImageResource(2131231435);
            }
        }
    }
}
