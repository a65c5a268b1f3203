/*
 * Binds a WelcomeVideoPlayerFragment's layout: a StyledPlayerView, several ConstraintLayout
 * containers, and the text and image views around them. Four views get debounced click handlers
 * that call close, playAgain, cancelAutoplay and playNextVideo. Those four are also held in this
 * class so that unbind can detach their listeners. The constructor looks up every view in source.
 * unbind reverses that work by setting the fragment's fields to null and then clearing the
 * listeners, and it throws if called again.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class WelcomeVideoPlayerFragment_ViewBinding implements Unbinder {
  private WelcomeVideoPlayerFragment target;

  private View viewCloseImageView;

  private View viewWatchAgainConstraintLayout;

  private View viewCancelTextView;

  private View viewPlayImageView;

  public WelcomeVideoPlayerFragment_ViewBinding(final WelcomeVideoPlayerFragment target,
      View source) {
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
    // playerView must be an ExoPlayer StyledPlayerView, because the cast throws an
    // IllegalStateException if the layout supplies a view of another type.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", StyledPlayerView.class);
    // Unlike in WelcomeVideoFragment, skrimView is bound here without a click handler, so tapping
    // it does nothing through this binding.
    target.skrimView = Utils.findRequiredView(source, R.id.skrim_view, "field 'skrimView'");
    target.upNextConstraintLayout = Utils.findRequiredViewAsType(source, R.id.up_next_constraint_layout, "field 'upNextConstraintLayout'", ConstraintLayout.class);
    // A ConstraintLayout container is used as the click target here, so taps on any of its
    // children that don't consume clicks themselves also reach playAgain.
    view = Utils.findRequiredView(source, R.id.watch_again_constraint_layout, "field 'watchAgainConstraintLayout' and method 'playAgain'");
    target.watchAgainConstraintLayout = Utils.castView(view, R.id.watch_again_constraint_layout, "field 'watchAgainConstraintLayout'", ConstraintLayout.class);
    viewWatchAgainConstraintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAgain();
      }
    });
    target.nextVideoTextView = Utils.findRequiredViewAsType(source, R.id.next_video_text_view, "field 'nextVideoTextView'", TextView.class);
    target.finishedVideoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.finished_video_constraint_layout, "field 'finishedVideoConstraintLayout'", ConstraintLayout.class);
    target.autoPlayConstraintLayout = Utils.findRequiredViewAsType(source, R.id.auto_play_constraint_layout, "field 'autoPlayConstraintLayout'", ConstraintLayout.class);
    target.playingInTextView = Utils.findRequiredViewAsType(source, R.id.playing_in_text_view, "field 'playingInTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancelTextView' and method 'cancelAutoplay'");
    target.cancelTextView = Utils.castView(view, R.id.cancel_text_view, "field 'cancelTextView'", TextView.class);
    viewCancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelAutoplay();
      }
    });
    // The id play_image_view also appears in WelcomeVideoFragment's binding, where it has no
    // handler. Here it is clickable and calls playNextVideo.
    view = Utils.findRequiredView(source, R.id.play_image_view, "field 'playImageView' and method 'playNextVideo'");
    target.playImageView = Utils.castView(view, R.id.play_image_view, "field 'playImageView'", ImageView.class);
    viewPlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playNextVideo();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeVideoPlayerFragment target = this.target;
    // A second unbind call throws, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.playerView = null;
    target.skrimView = null;
    target.upNextConstraintLayout = null;
    target.watchAgainConstraintLayout = null;
    target.nextVideoTextView = null;
    target.finishedVideoConstraintLayout = null;
    target.autoPlayConstraintLayout = null;
    target.playingInTextView = null;
    target.cancelTextView = null;
    target.playImageView = null;

    // Only the four clickable views need their listeners removed, since the other bound views get
    // no listener from this binding.
    viewCloseImageView.setOnClickListener(null);
    viewCloseImageView = null;
    viewWatchAgainConstraintLayout.setOnClickListener(null);
    viewWatchAgainConstraintLayout = null;
    viewCancelTextView.setOnClickListener(null);
    viewCancelTextView = null;
    viewPlayImageView.setOnClickListener(null);
    viewPlayImageView = null;
  }
}
