/*
 * Binds the challenge-complete screen's views from a root view into ChallengeCompleteActivity's
 * fields, and wires three debounced click listeners to its handlers; unbind undoes both steps.
 * Views that have listeners are also kept in this class so their listeners can be detached later.
 * The share button and the share layout both end in onShareButtonClicked, so a tap on either
 * tracks the share and opens the same share.
 */
package com.briroria.tappingsolution.screens.home.challenges.challengeComplete;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briroria.tappingsolution.R;

public class ChallengeCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChallengeCompleteActivity target;

  private View viewShareButton;

  private View viewCloseImage;

  private View viewShareConstraintLayout;

  public ChallengeCompleteActivity_ViewBinding(final ChallengeCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another class, so the
    // layout must contain all of these views.
    target.completeAnimationView = Utils.findRequiredViewAsType(source, R.id.completeAnimationView, "field 'completeAnimationView'", LottieAnimationView.class);
    target.congratsHeaderTextView = Utils.findRequiredViewAsType(source, R.id.congratsHeaderTextView, "field 'congratsHeaderTextView'", TextView.class);
    target.congratsSubheaderTextView = Utils.findRequiredViewAsType(source, R.id.congratsSubheaderTextView, "field 'congratsSubheaderTextView'", TextView.class);
    target.sessionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.sessionsRecyclerView, "field 'sessionsRecyclerView'", RecyclerView.class);
    target.bodyImageView = Utils.findRequiredViewAsType(source, R.id.bodyImageView, "field 'bodyImageView'", ImageView.class);
    target.shareHeaderTextView = Utils.findRequiredViewAsType(source, R.id.shareHeaderTextView, "field 'shareHeaderTextView'", TextView.class);
    target.shareSubheaderTextView = Utils.findRequiredViewAsType(source, R.id.shareSubheaderTextView, "field 'shareSubheaderTextView'", TextView.class);
    // shareButton is both a field and a click target, so it is found once as a View, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'onShareButtonClicked'");
    target.shareButton = Utils.castView(view, R.id.shareButton, "field 'shareButton'", Button.class);
    viewShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareButtonClicked();
      }
    });
    // The close image and the share layout have no activity field. They are looked up only to
    // attach listeners, and the error text names the method.
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onCloseButtonClicked'");
    viewCloseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareConstraintLayout, "method 'onShareConstraintLayoutClicked'");
    viewShareConstraintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareConstraintLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeCompleteActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeAnimationView = null;
    target.congratsHeaderTextView = null;
    target.congratsSubheaderTextView = null;
    target.sessionsRecyclerView = null;
    target.bodyImageView = null;
    target.shareHeaderTextView = null;
    target.shareSubheaderTextView = null;
    target.shareButton = null;

    // Detaching the listeners stops these views from calling back into the activity once it is
    // unbound.
    viewShareButton.setOnClickListener(null);
    viewShareButton = null;
    viewCloseImage.setOnClickListener(null);
    viewCloseImage = null;
    viewShareConstraintLayout.setOnClickListener(null);
    viewShareConstraintLayout = null;
  }
}
