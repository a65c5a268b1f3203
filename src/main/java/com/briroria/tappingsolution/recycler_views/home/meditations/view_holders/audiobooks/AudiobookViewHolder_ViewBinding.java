/*
 * Connects AudiobookViewHolder's fields to views in its row. The constructor looks up each id in
 * the source view and assigns the result to the matching field. Required lookups are used for
 * views every layout has, and optional ones for the holder's @Nullable fields. unbind() clears the
 * fields and the stored holder, and calling it twice throws.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.audiobooks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class AudiobookViewHolder_ViewBinding implements Unbinder {
  private AudiobookViewHolder target;

  public AudiobookViewHolder_ViewBinding(AudiobookViewHolder target, View source) {
    this.target = target;

    // Required lookups fail with an error naming the field when the id is missing or the view has
    // another type; the description string is used only in that message.
    target.audiobookCardView = Utils.findRequiredViewAsType(source, R.id.audiobookCardView, "field 'audiobookCardView'", CardView.class);
    target.audiobookImageView = Utils.findRequiredViewAsType(source, R.id.audiobookImageView, "field 'audiobookImageView'", ImageView.class);
    target.audiobookTitleTextView = Utils.findRequiredViewAsType(source, R.id.audiobookTitleTextView, "field 'audiobookTitleTextView'", TextView.class);
    target.authorTextView = Utils.findRequiredViewAsType(source, R.id.authorTextView, "field 'authorTextView'", TextView.class);
    target.progressBarConstraintLayout = Utils.findRequiredViewAsType(source, R.id.progressBarConstraintLayout, "field 'progressBarConstraintLayout'", ConstraintLayout.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    // These two fields are plain View, so they are found without a type check.
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progress100View = Utils.findRequiredView(source, R.id.progress100View, "field 'progress100View'");
    target.timeRemainingTextView = Utils.findRequiredViewAsType(source, R.id.timeRemainingTextView, "field 'timeRemainingTextView'", TextView.class);
    // Optional lookups return null when the layout lacks the id, which is why the holder
    // null-checks these fields.
    target.playImageView = Utils.findOptionalViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    target.favoriteButton = Utils.findOptionalViewAsType(source, R.id.favoriteButton, "field 'favoriteButton'", ImageButton.class);
    target.newBadge = Utils.findOptionalViewAsType(source, R.id.newBadge, "field 'newBadge'", FrameLayout.class);
    target.downloadedSessionInfoLayout = Utils.findOptionalViewAsType(source, R.id.downloadedSessionInfoLayout, "field 'downloadedSessionInfoLayout'", ConstraintLayout.class);
    target.downloadedSessionInfoTextView = Utils.findOptionalViewAsType(source, R.id.downloadedSessionInfoTextView, "field 'downloadedSessionInfoTextView'", TextView.class);
    target.clearDownloadLayout = Utils.findOptionalViewAsType(source, R.id.clearDownloadLayout, "field 'clearDownloadLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AudiobookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so a repeated call hits the guard above.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.audiobookCardView = null;
    target.audiobookImageView = null;
    target.audiobookTitleTextView = null;
    target.authorTextView = null;
    target.progressBarConstraintLayout = null;
    target.guideline = null;
    target.progressView = null;
    target.progress100View = null;
    target.timeRemainingTextView = null;
    target.playImageView = null;
    target.favoriteButton = null;
    target.newBadge = null;
    target.downloadedSessionInfoLayout = null;
    target.downloadedSessionInfoTextView = null;
    target.clearDownloadLayout = null;
  }
}
