/*
 * Connects a tutorial row's views to a MultiMeditationTutorialViewHolder and sends taps on five of
 * them to the holder's startVideo method. The constructor looks up each view by id inside the
 * row's root view and stores it in a holder field. It also keeps the clickable views in its own
 * fields. unbind later nulls the holder's fields and removes those listeners. It may run only
 * once, after construction.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briroria.tappingsolution.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MultiMeditationTutorialViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. unbind sets this to null, and a second unbind call detects
   * that and fails.
   */
  private MultiMeditationTutorialViewHolder target;

  /**
   * These clickable views are kept here only so unbind can remove their listeners. The holder's
   * own fields are cleared separately.
   */
  private View viewSessionConstraintLayout;

  private View viewPartText;

  private View viewSessionNameText;

  private View viewAuthorText;

  private View viewStartVideo;

  public MultiMeditationTutorialViewHolder_ViewBinding(
      final MultiMeditationTutorialViewHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is missing from source. A
    // layout that lacks any of these views therefore fails here, at bind time, instead of leaving
    // a null field to fail later.
    target.skrimView = Utils.findRequiredView(source, R.id.skrimView, "field 'skrimView'");
    target.checkboxImageView = Utils.findRequiredViewAsType(source, R.id.checkboxImageView, "field 'checkboxImageView'", ImageView.class);
    target.topProgressLineView = Utils.findRequiredView(source, R.id.topProgressLineView, "field 'topProgressLineView'");
    target.bottomProgressLineView = Utils.findRequiredView(source, R.id.bottomProgressLineView, "field 'bottomProgressLineView'");
    // The description names both the field and the click method, so an error message covers both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.sessionConstraintLayout, "field 'sessionConstraintLayout' and method 'startVideo'");
    target.sessionConstraintLayout = Utils.castView(view, R.id.sessionConstraintLayout, "field 'sessionConstraintLayout'", ConstraintLayout.class);
    viewSessionConstraintLayout = view;
    // The debouncing listener ignores a tap that arrives before its pending re-enable has run on
    // the main thread. A quick double tap therefore calls startVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startVideo();
      }
    });
    target.sessionBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.sessionBackgroundImageView, "field 'sessionBackgroundImageView'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.partTextView, "field 'partTextView' and method 'startVideo'");
    target.partTextView = Utils.castView(view, R.id.partTextView, "field 'partTextView'", TextView.class);
    viewPartText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.sessionNameTextView, "field 'sessionNameTextView' and method 'startVideo'");
    target.sessionNameTextView = Utils.castView(view, R.id.sessionNameTextView, "field 'sessionNameTextView'", TextView.class);
    viewSessionNameText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.authorTextView, "field 'authorTextView' and method 'startVideo'");
    target.authorTextView = Utils.castView(view, R.id.authorTextView, "field 'authorTextView'", TextView.class);
    viewAuthorText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startVideo();
      }
    });
    // This view gets a click listener but no holder field. unbind can clear it only through
    // viewStartVideo.
    view = Utils.findRequiredView(source, 2131363068, "method 'startVideo'");
    viewStartVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startVideo();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before the field is nulled. The rest of unbind still reaches
    // the holder, while a repeated call sees null and throws.
    MultiMeditationTutorialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skrimView = null;
    target.checkboxImageView = null;
    target.topProgressLineView = null;
    target.bottomProgressLineView = null;
    target.sessionConstraintLayout = null;
    target.sessionBackgroundImageView = null;
    target.playImageView = null;
    target.durationTextView = null;
    target.partTextView = null;
    target.sessionNameTextView = null;
    target.authorTextView = null;

    // Each anonymous listener captures the holder, so removing it stops the view from keeping the
    // holder reachable.
    viewSessionConstraintLayout.setOnClickListener(null);
    viewSessionConstraintLayout = null;
    viewPartText.setOnClickListener(null);
    viewPartText = null;
    viewSessionNameText.setOnClickListener(null);
    viewSessionNameText = null;
    viewAuthorText.setOnClickListener(null);
    viewAuthorText = null;
    viewStartVideo.setOnClickListener(null);
    viewStartVideo = null;
  }
}
