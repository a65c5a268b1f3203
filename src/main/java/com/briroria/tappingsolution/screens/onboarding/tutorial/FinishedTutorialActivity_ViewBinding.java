/*
 * Wires the finished-tutorial screen's views into a FinishedTutorialActivity and routes their
 * clicks to its methods. The constructor looks up each required view in source and stores it in
 * the target's fields. For the five clickable views it also keeps its own reference, so that
 * unbind can later detach their listeners. Two pairs of views share a handler: both maybe-later
 * views call maybeLater, and both let's-go buttons call letsGo. unbind may be called at most once,
 * and afterwards the target's view fields are null.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class FinishedTutorialActivity_ViewBinding implements Unbinder {
  private FinishedTutorialActivity target;

  /**
   * These view references exist only so that unbind can clear the click listeners, because unbind
   * sets the target's own fields to null before it reaches that step.
   */
  private View viewCloseImageView;

  private View viewMaybeLaterButton;

  private View viewMaybeLaterTextView;

  private View viewLetsGoButton;

  private View viewLetsGetStartedButton;

  public FinishedTutorialActivity_ViewBinding(final FinishedTutorialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description if the id is
    // not in source, so a layout without the close view fails here rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, 2131362034, "field 'closeImageView' and method 'close'");
    target.closeImageView = Utils.castView(view, 2131362034, "field 'closeImageView'", ImageView.class);
    viewCloseImageView = view;
    // The debouncing listener turns clicks off until the main thread turns them on again on its
    // next pass. A rapid second tap on this view, or on any other debounced view, is dropped, so
    // close runs once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, 2131362381, "field 'headerTextView'", TextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, 2131361951, "field 'bodyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maybe_later_button, "field 'maybeLaterButton' and method 'maybeLater'");
    target.maybeLaterButton = Utils.castView(view, R.id.maybe_later_button, "field 'maybeLaterButton'", Button.class);
    viewMaybeLaterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maybeLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.maybe_later_text_view, "field 'maybeLaterTextView' and method 'maybeLater'");
    target.maybeLaterTextView = Utils.castView(view, R.id.maybe_later_text_view, "field 'maybeLaterTextView'", TextView.class);
    viewMaybeLaterTextView = view;
    // This is the same handler as the maybe-later button above, so either view triggers
    // maybeLater.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maybeLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.lets_go_button, "field 'letsGoButton' and method 'letsGo'");
    target.letsGoButton = Utils.castView(view, R.id.lets_go_button, "field 'letsGoButton'", Button.class);
    viewLetsGoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.letsGo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lets_get_started_button, "field 'letsGetStartedButton' and method 'letsGo'");
    target.letsGetStartedButton = Utils.castView(view, R.id.lets_get_started_button, "field 'letsGetStartedButton'", Button.class);
    viewLetsGetStartedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.letsGo();
      }
    });
  }

  @Override
  public void unbind() {
    FinishedTutorialActivity target = this.target;
    // Setting this.target to null first means a second unbind call throws here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.backgroundImageView = null;
    target.headerTextView = null;
    target.bodyTextView = null;
    target.maybeLaterButton = null;
    target.maybeLaterTextView = null;
    target.letsGoButton = null;
    target.letsGetStartedButton = null;

    // Removing the listeners drops the reference that each view holds to an anonymous listener,
    // which in turn refers to the activity.
    viewCloseImageView.setOnClickListener(null);
    viewCloseImageView = null;
    viewMaybeLaterButton.setOnClickListener(null);
    viewMaybeLaterButton = null;
    viewMaybeLaterTextView.setOnClickListener(null);
    viewMaybeLaterTextView = null;
    viewLetsGoButton.setOnClickListener(null);
    viewLetsGoButton = null;
    viewLetsGetStartedButton.setOnClickListener(null);
    viewLetsGetStartedButton = null;
  }
}
