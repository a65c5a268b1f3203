/*
 * Generated ButterKnife binding that fills the chapter holder's view fields from its item view and
 * clears them again. The constructor looks up each id under the source view. Required lookups
 * throw with a message naming the field if the view is missing or of the wrong type, while
 * playImageView uses an optional lookup and may stay null. unbind works once: it drops the holder
 * reference, nulls every field, and a second call throws.
 */
package com.briroria.tappingsolution.recycler_views.audiobooks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class AudiobookChapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null once the bindings are cleared.
   */
  private AudiobookChapterViewHolder target;

  @UiThread
  public AudiobookChapterViewHolder_ViewBinding(AudiobookChapterViewHolder target, View source) {
    this.target = target;

    target.parentConstraintLayout = Utils.findRequiredViewAsType(source, R.id.parentConstraintLayout, "field 'parentConstraintLayout'", ConstraintLayout.class);
    target.audiobookChapterImageCardView = Utils.findRequiredViewAsType(source, R.id.audiobookChapterImageCardView, "field 'audiobookChapterImageCardView'", CardView.class);
    target.chapterTappingMeditationImageView = Utils.findRequiredViewAsType(source, R.id.chapterTappingMeditationImageView, "field 'chapterTappingMeditationImageView'", ImageView.class);
    target.chapterTappingMeditationLabelTextView = Utils.findRequiredViewAsType(source, R.id.chapterTappingMeditationLabelTextView, "field 'chapterTappingMeditationLabelTextView'", TextView.class);
    target.chapterTitleTextView = Utils.findRequiredViewAsType(source, R.id.chapterTitleTextView, "field 'chapterTitleTextView'", TextView.class);
    target.chapterDurationTextView = Utils.findRequiredViewAsType(source, R.id.chapterDurationTextView, "field 'chapterDurationTextView'", TextView.class);
    // An optional lookup leaves the field null when the layout lacks this view, which is why the
    // holder marks it @Nullable.
    target.playImageView = Utils.findOptionalViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudiobookChapterViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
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
