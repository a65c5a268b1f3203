/*
 * Links a WelcomeVideoYouTubePlayerFragment's bound fields to views in its inflated layout. It
 * also routes four clickable views to the fragment's close, cancelAutoplay, playNextVideo and
 * playAgain methods. The constructor does every lookup at once; a view that is missing or of the
 * wrong type makes the Utils lookup throw, naming the field in the description string. unbind
 * detaches the click listeners and nulls the fragment's fields so they stop referencing the view
 * tree.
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class WelcomeVideoYouTubePlayerFragment_ViewBinding implements Unbinder {
  private WelcomeVideoYouTubePlayerFragment target;

  /**
   * References to the clickable views, kept only so unbind can remove their click listeners.
   */
  private View closeImageView;
  private View cancelTextView;
  private View playImageView;
  private View watchAgainConstraintLayout;

  public WelcomeVideoYouTubePlayerFragment_ViewBinding(final WelcomeVideoYouTubePlayerFragment target,
      View source) {
    this.target = target;

    // Found views are assigned straight into the fragment's fields, so those fields must stay
    // non-private.
    target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtubePlayerView, "field 'youtubePlayerView'", YouTubePlayerView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.closeImageView, "field 'closeImageView' and method 'close'");
    target.closeImageView = Utils.castView(view, R.id.closeImageView, "field 'closeImageView'", ImageView.class);
    closeImageView = view;
    // DebouncingOnClickListener forwards the click to the fragment method while ignoring rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.skrimView = Utils.findRequiredView(source, R.id.skrimView, "field 'skrimView'");
    target.upNextConstraintLayout = Utils.findRequiredViewAsType(source, R.id.upNextConstraintLayout, "field 'upNextConstraintLayout'", ConstraintLayout.class);
    target.nextVideoTextView = Utils.findRequiredViewAsType(source, R.id.nextVideoTextView, "field 'nextVideoTextView'", TextView.class);
    target.finishedVideoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.finishedVideoConstraintLayout, "field 'finishedVideoConstraintLayout'", ConstraintLayout.class);
    target.autoPlayConstraintLayout = Utils.findRequiredViewAsType(source, R.id.autoPlayConstraintLayout, "field 'autoPlayConstraintLayout'", ConstraintLayout.class);
    target.playingInTextView = Utils.findRequiredViewAsType(source, R.id.playingInTextView, "field 'playingInTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView' and method 'cancelAutoplay'");
    target.cancelTextView = Utils.castView(view, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAutoplay();
      }
    });
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'playImageView' and method 'playNextVideo'");
    target.playImageView = Utils.castView(view, R.id.playImageView, "field 'playImageView'", ImageView.class);
    playImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNextVideo();
      }
    });
    // watchAgainConstraintLayout has no fragment field, so only its listener is attached and only
    // this class keeps the view.
    view = Utils.findRequiredView(source, R.id.watchAgainConstraintLayout, "method 'playAgain'");
    watchAgainConstraintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAgain();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeVideoYouTubePlayerFragment target = this.target;
    // Nulling target first makes unbind single-use; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubePlayerView = null;
    target.closeImageView = null;
    target.skrimView = null;
    target.upNextConstraintLayout = null;
    target.nextVideoTextView = null;
    target.finishedVideoConstraintLayout = null;
    target.autoPlayConstraintLayout = null;
    target.playingInTextView = null;
    target.cancelTextView = null;
    target.playImageView = null;

    // Clearing the listeners stops the views from holding the anonymous listeners that reference
    // the fragment.
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    playImageView.setOnClickListener(null);
    playImageView = null;
    watchAgainConstraintLayout.setOnClickListener(null);
    watchAgainConstraintLayout = null;
  }
}
