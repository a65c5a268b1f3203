/*
 * Renders one row of an audiobook chapter list and reports taps on it. The constructor binds the
 * annotated views and sends clicks on the whole row to notifyChapterClicked. bind stores the
 * session and listener that later clicks use, so a tap before the first bind does nothing.
 * Recycled holders keep whatever their previous session set, so each bind call sets the
 * background, label, image card, title, duration and play icon again.
 */
package com.briroria.tappingsolution.recycler_views.audiobooks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.t_2;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import listeners.ChapterActionListener;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.managers.SubscriptionManager;
import com.briroria.tappingsolution.managers.meditations.AudiobookManager;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress;
import com.briroria.tappingsolution.utils.ImageLoader;

public class AudiobookChapterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.parentConstraintLayout) ConstraintLayout parentConstraintLayout;
    @BindView(R.id.audiobookChapterImageCardView) CardView audiobookChapterImageCardView;
    @BindView(R.id.chapterTappingMeditationImageView) ImageView chapterTappingMeditationImageView;
    @BindView(R.id.chapterTappingMeditationLabelTextView) TextView chapterTappingMeditationLabelTextView;
    @BindView(R.id.chapterTitleTextView) TextView chapterTitleTextView;
    @BindView(R.id.chapterDurationTextView) TextView chapterDurationTextView;
    @Nullable @BindView(R.id.playImageView) ImageView playImageView;
    private Session session;
    private ChapterActionListener listener;

    public AudiobookChapterViewHolder(@NonNull View itemView, t_2 fragmentManager) {
        super(itemView);
        // ButterKnife fills the @BindView fields through the generated binding class, so every
        // view field is unusable until this runs.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this::notifyChapterClicked);
    }

    /**
     * Reads the session and listener from the latest bind, so a tapped recycled row reports its
     * current session; with no listener bound the tap is ignored.
     */
    private void notifyChapterClicked(View view) {
        if (listener != null) {
            listener.onChapterClicked(session);
        }
    }

    public void bind(Session session, ChapterActionListener listener) {
        this.session = session;
        this.listener = listener;
        // Day and night mode each pick their own pair of colour resources. Both are chosen before
        // the try so every branch below, including the catch, can fall back to the default.
        int defaultBackgroundResId = MyApp.isDayMode() ? 2131100579 : 2131100591;
        int highlightBackgroundResId = MyApp.isDayMode() ? 2131099719 : 2131099853;
        try {
            AudiobookProgress audiobookProgress = AudiobookManager.getInstance().getAudiobookProgress();
            // A row is highlighted only when stored progress names this exact session in the same
            // subcategory and is not completed. For example, unfinished progress on session X in
            // subcategory 7 highlights only X within 7, and only until it completes.
            if (audiobookProgress != null && session.subcategoryId == audiobookProgress.subcategoryId &&
                    audiobookProgress.sessionId.equals(session.sessionId) && !audiobookProgress.isCompleted()) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), highlightBackgroundResId));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), defaultBackgroundResId));
            }
        } catch (Exception e) {
            // Any exception while reading progress, such as a null sessionId on the stored
            // progress, falls back to the default colour instead of keeping the colour from a
            // previous bind.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), defaultBackgroundResId));
        }
        // The label shows only for sessions that are not audiobook chapters.
        if (session.isAudiobookChapter()) {
            chapterTappingMeditationLabelTextView.setVisibility(View.GONE);
        } else {
            chapterTappingMeditationLabelTextView.setVisibility(View.VISIBLE);
        }
        // The card needs a non-chapter session and a non-empty image path; otherwise the whole
        // card is hidden so no image from a previous bind stays visible.
        if (!session.isAudiobookChapter() && session.sessionImage != null && !session.sessionImage.isEmpty()) {
            audiobookChapterImageCardView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(chapterTappingMeditationImageView, session.sessionImage);
        } else {
            audiobookChapterImageCardView.setVisibility(View.GONE);
        }
        chapterTitleTextView.setText(session.getTitle());
        // The length is inserted with %s, so it prints in its string form, e.g. 10 gives "10 min".
        chapterDurationTextView.setText(String.format("%s min", session.sessionLength));
        // The play view is optional in the layout, so layouts without it skip this step. Free
        // sessions and subscribed users get one icon and all other cases get the other.
        if (playImageView != null) {
            if (session.isFree() || SubscriptionManager.getInstance().isSubscribed()) {
                playImageView.setImageResource(2131231249);
            } else {
                playImageView.setImageResource(2131231250);
            }
        }
    }

}
