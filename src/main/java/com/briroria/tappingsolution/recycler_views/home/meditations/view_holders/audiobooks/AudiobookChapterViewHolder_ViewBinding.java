/*
 * Assigns AudiobookChapterViewHolder's seven view fields from views found by id in the item view.
 * Six lookups are required and fail at bind time when the id is absent. playImageView uses an
 * optional lookup, which is why the holder checks it for null before use. unbind nulls all seven
 * fields and refuses to run a second time.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.audiobooks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class AudiobookChapterViewHolder_ViewBinding implements Unbinder {
  private AudiobookChapterViewHolder target;

  public AudiobookChapterViewHolder_ViewBinding(AudiobookChapterViewHolder target, View source) {
    this.target = target;

    target.parentConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'parentConstraintLayout'", ConstraintLayout.class);
    target.audiobookChapterImageCardView = Utils.findRequiredViewAsType(source, R.id.audiobookChapterImageCardView, "field 'audiobookChapterImageCardView'", CardView.class);
    target.chapterTappingMeditationImageView = Utils.findRequiredViewAsType(source, R.id.chapterTappingMeditationImageView, "field 'chapterTappingMeditationImageView'", ImageView.class);
    target.chapterTappingMeditationLabelTextView = Utils.findRequiredViewAsType(source, R.id.chapterTappingMeditationLabelTextView, "field 'chapterTappingMeditationLabelTextView'", TextView.class);
    target.chapterTitleTextView = Utils.findRequiredViewAsType(source, R.id.chapterTitleTextView, "field 'chapterTitleTextView'", TextView.class);
    target.chapterDurationTextView = Utils.findRequiredViewAsType(source, R.id.chapterDurationTextView, "field 'chapterDurationTextView'", TextView.class);
    // An optional lookup leaves the field null instead of throwing when the layout has no such
    // view.
    target.playImageView = Utils.findOptionalViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudiobookChapterViewHolder target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentConstraintLayout = null;
    target.audiobookChapterImageCardView = null;
    target.chapterTappingMeditationImageView = null;
    target.chapterTappingMeditationLabelTextView = null;
    target.chapterTitleTextView = null;
    target.chapterDurationTextView = null;
    target.playImageView = null;
  }
}
