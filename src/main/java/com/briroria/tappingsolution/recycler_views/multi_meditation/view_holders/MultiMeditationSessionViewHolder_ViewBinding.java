/*
 * Binds a session row's views to its holder, sends taps on four of them to startSession, and
 * detaches everything on unbind. The constructor resolves each required id under source and stores
 * it on the target, failing at once if an id is absent or has the wrong type. The four clickable
 * views are kept in private fields so unbind can remove their listeners. unbind clears the
 * holder's fields and throws if it is called a second time.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class MultiMeditationSessionViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is what makes a repeated unbind throw.
   */
  private MultiMeditationSessionViewHolder target;

  /**
   * These four fields hold the views that were given listeners, kept apart from the target's
   * fields because unbind clears those first.
   */
  private View viewSessionConstraintLayout;

  private View viewSessionName;

  private View viewDuration;

  private View viewPlayImage;

  public MultiMeditationSessionViewHolder_ViewBinding(
      final MultiMeditationSessionViewHolder target, View source) {
    this.target = target;

    View view;
    target.checkboxImageView = Utils.findRequiredViewAsType(source, R.id.checkbox_image_view, "field 'checkboxImageView'", ImageView.class);
    // The progress lines and the skrim are plain View fields and need no cast, so findRequiredView
    // is used directly.
    target.topProgressLineView = Utils.findRequiredView(source, R.id.top_progress_line_view, "field 'topProgressLineView'");
    target.bottomProgressLineView = Utils.findRequiredView(source, R.id.bottom_progress_line_view, "field 'bottomProgressLineView'");
    // The session container, name, duration and play icon each call startSession, matching the
    // four ids in the holder's @OnClick, so a tap anywhere on the row gives the same result.
    view = Utils.findRequiredView(source, R.id.session_constraint_layout, "field 'sessionConstraintLayout' and method 'startSession'");
    target.sessionConstraintLayout = Utils.castView(view, R.id.session_constraint_layout, "field 'sessionConstraintLayout'", ConstraintLayout.class);
    viewSessionConstraintLayout = view;
    // The debouncing listener blocks a second tap until the main thread has handled the first, so
    // a double tap does not call startSession twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSession();
      }
    });
    // The free label, background image, day text and skrim are looked up for display only and get
    // no listener.
    target.freeLabel = Utils.findRequiredViewAsType(source, R.id.free_label, "field 'freeLabel'", FrameLayout.class);
    target.sessionBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.session_background_image_view, "field 'sessionBackgroundImageView'", ImageView.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.day_text_view, "field 'dayTextView'", TextView.class);
    target.skrimView = Utils.findRequiredView(source, R.id.skrim_view, "field 'skrimView'");
    view = Utils.findRequiredView(source, R.id.session_name_text_view, "field 'sessionNameTextView' and method 'startSession'");
    target.sessionNameTextView = Utils.castView(view, R.id.session_name_text_view, "field 'sessionNameTextView'", TextView.class);
    viewSessionName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.duration_text_view, "field 'durationTextView' and method 'startSession'");
    target.durationTextView = Utils.castView(view, R.id.duration_text_view, "field 'durationTextView'", TextView.class);
    viewDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_image_view, "field 'playImageView' and method 'startSession'");
    target.playImageView = Utils.castView(view, R.id.play_image_view, "field 'playImageView'", ImageView.class);
    viewPlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSession();
      }
    });
  }

  @Override
  public void unbind() {
    MultiMeditationSessionViewHolder target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxImageView = null;
    target.topProgressLineView = null;
    target.bottomProgressLineView = null;
    target.sessionConstraintLayout = null;
    target.freeLabel = null;
    target.sessionBackgroundImageView = null;
    target.dayTextView = null;
    target.skrimView = null;
    target.sessionNameTextView = null;
    target.durationTextView = null;
    target.playImageView = null;

    // Each stored listener captures target, so removing them keeps the holder from staying
    // reachable and stops taps from reaching a holder whose fields are null.
    viewSessionConstraintLayout.setOnClickListener(null);
    viewSessionConstraintLayout = null;
    viewSessionName.setOnClickListener(null);
    viewSessionName = null;
    viewDuration.setOnClickListener(null);
    viewDuration = null;
    viewPlayImage.setOnClickListener(null);
    viewPlayImage = null;
  }
}
