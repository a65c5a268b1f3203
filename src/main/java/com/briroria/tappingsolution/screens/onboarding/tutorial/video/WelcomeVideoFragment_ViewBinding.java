/*
 * Connects a WelcomeVideoFragment to its layout by finding each required view in source and
 * storing it in the fragment's fields. The close view gets a click handler that calls close, and
 * the skrim view gets one that calls playVideo. Only those two views are also kept in this class,
 * because unbind needs them to remove the listeners after it has set the fragment's fields to
 * null. Calling unbind a second time throws.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class WelcomeVideoFragment_ViewBinding implements Unbinder {
  private WelcomeVideoFragment target;

  private View viewSkrimView;

  private View viewCloseImageView;

  public WelcomeVideoFragment_ViewBinding(final WelcomeVideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362034, "field 'closeImageView' and method 'close'");
    target.closeImageView = Utils.castView(view, 2131362034, "field 'closeImageView'", ImageView.class);
    viewCloseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.welcomeVideoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.welcome_video_constraint_layout, "field 'welcomeVideoConstraintLayout'", ConstraintLayout.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
    // skrimView is stored as a plain View, so no cast is made and a view of any type with this id
    // is accepted. Tapping it calls playVideo.
    view = Utils.findRequiredView(source, R.id.skrim_view, "field 'skrimView' and method 'playVideo'");
    target.skrimView = view;
    viewSkrimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVideo();
      }
    });
    // playImageView gets no click handler in this binding, and skrimView is the only view here
    // that calls playVideo.
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.play_image_view, "field 'playImageView'", ImageView.class);
    target.partTextView = Utils.findRequiredViewAsType(source, R.id.part_text_view, "field 'partTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.authorTextView = Utils.findRequiredViewAsType(source, R.id.author_text_view, "field 'authorTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeVideoFragment target = this.target;
    // This guards against a double unbind: the first call sets this.target to null, so a repeat
    // call throws rather than reaching the listener views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.welcomeVideoConstraintLayout = null;
    target.backgroundImageView = null;
    target.skrimView = null;
    target.playImageView = null;
    target.partTextView = null;
    target.nameTextView = null;
    target.authorTextView = null;
    target.timeTextView = null;

    // The listeners are removed through the references kept in this class, because the fragment's
    // fields of the same name were set to null just above.
    viewCloseImageView.setOnClickListener(null);
    viewCloseImageView = null;
    viewSkrimView.setOnClickListener(null);
    viewSkrimView = null;
  }
}
