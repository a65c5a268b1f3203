/*
 * Butter Knife binding for AudiobookPlayerActivity. The constructor finds each player control in
 * the source view and assigns it to the matching activity field. For eleven of them it also
 * installs a click listener that calls a no-argument activity method such as onPlayPauseClick or
 * setSpeed125. The views that carry listeners are kept in private fields so that unbind can detach
 * the listeners later. After unbind, every bound activity field is null and no bound view still
 * calls back into the activity.
 */
package com.briroria.tappingsolution.screens.player;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class AudiobookPlayerActivity_ViewBinding implements Unbinder {
  private AudiobookPlayerActivity target;

  /**
   * This and the other ...View fields below hold the views that were given a click listener in the
   * constructor; only unbind reads them, to clear that listener.
   */
  private View playPauseButtonView;

  private View seekBackwardButtonView;

  private View seekForwardButtonView;

  private View musicSettingsButtonView;

  private View favoriteButtonView;

  private View closeButtonView;

  private View playerViewLayoutView;

  private View speed75View;

  private View speed100View;

  private View speed125View;

  private View playbackSpeedLinearLayoutView;

  /**
   * Each required lookup throws an IllegalStateException, naming the quoted field text, if the id
   * is absent from source. The casting variants also throw when the view has a different type, so
   * a layout that drops or retypes a control fails during binding.
   */
  public AudiobookPlayerActivity_ViewBinding(final AudiobookPlayerActivity target, View source) {
    this.target = target;

    // Reused for each control that needs both a field and a listener, so its value only means
    // something between one findRequiredView call and the next.
    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
    target.currentTimeTextView = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTimeTextView'", TextView.class);
    target.totalTimeTextView = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTimeTextView'", TextView.class);
    // Controls with a click handler are found as a plain View first and then cast separately,
    // because the untyped View is what gets stored and given the listener.
    view = Utils.findRequiredView(source, R.id.playPauseButton, "field 'playPauseButton' and method 'onPlayPauseClick'");
    target.playPauseButton = Utils.castView(view, R.id.playPauseButton, "field 'playPauseButton'", ImageButton.class);
    playPauseButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst of
    // taps landing before that reset produces only one onPlayPauseClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseClick();
      }
    });
    // Seek backward and forward follow the same pattern as play/pause, each with its own listener
    // bound to a dedicated activity method.
    view = Utils.findRequiredView(source, R.id.seekBackwardButton, "field 'seekBackwardButton' and method 'onSeekBackwardClick'");
    target.seekBackwardButton = Utils.castView(view, R.id.seekBackwardButton, "field 'seekBackwardButton'", ImageButton.class);
    seekBackwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeekBackwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.seekForwardButton, "field 'seekForwardButton' and method 'onSeekForwardClick'");
    target.seekForwardButton = Utils.castView(view, R.id.seekForwardButton, "field 'seekForwardButton'", ImageButton.class);
    seekForwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeekForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.musicSettingsButton, "field 'musicSettingsButton' and method 'onMusicSettingClick'");
    target.musicSettingsButton = Utils.castView(view, R.id.musicSettingsButton, "field 'musicSettingsButton'", ImageButton.class);
    musicSettingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMusicSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.favoriteButton, "field 'favoriteButton' and method 'onFavoriteClick'");
    target.favoriteButton = Utils.castView(view, R.id.favoriteButton, "field 'favoriteButton'", ImageButton.class);
    favoriteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClick();
      }
    });
    // downloadButton gets a field but no click listener from this binding.
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.downloadButton, "field 'downloadButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseClick'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    // seekBar is bound as a field only; this binding installs no change listener on it or on
    // musicSeekBar.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.avatarConstraintLayout = Utils.findRequiredViewAsType(source, R.id.avatarConstraintLayout, "field 'avatarConstraintLayout'", ConstraintLayout.class);
    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
    target.overlayImageView = Utils.findRequiredViewAsType(source, R.id.overlayImageView, "field 'overlayImageView'", ImageView.class);
    // musicSettingsView is bound without a type argument, so the activity field receives it as a
    // plain View.
    target.musicSettingsView = Utils.findRequiredView(source, R.id.musicSettingsView, "field 'musicSettingsView'");
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.downloadProgressBar, "field 'downloadProgressBar'", ProgressBar.class);
    // Tapping the player background calls dismissPlaybackSpeeds, while tapping
    // playbackSpeedLinearLayout further down calls showPlaybackSpeeds.
    view = Utils.findRequiredView(source, R.id.playerViewLayout, "field 'playerViewLayout' and method 'dismissPlaybackSpeeds'");
    target.playerViewLayout = Utils.castView(view, R.id.playerViewLayout, "field 'playerViewLayout'", ConstraintLayout.class);
    playerViewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissPlaybackSpeeds();
      }
    });
    target.saveSettingButton = Utils.findRequiredViewAsType(source, R.id.saveSettingButton, "field 'saveSettingButton'", Button.class);
    target.noOfAvatars = Utils.findRequiredViewAsType(source, R.id.noOfAvatars, "field 'noOfAvatars'", TextView.class);
    target.noOfImages = Utils.findRequiredViewAsType(source, R.id.noOfImages, "field 'noOfImages'", TextView.class);
    target.speedLinearLayout = Utils.findRequiredViewAsType(source, R.id.speedLinearLayout, "field 'speedLinearLayout'", LinearLayout.class);
    // Each of the three speed labels is a TextView wired to its own setter; no shared handler
    // takes the speed as an argument.
    view = Utils.findRequiredView(source, R.id.speed75, "field 'speed75' and method 'setSpeed75'");
    target.speed75 = Utils.castView(view, R.id.speed75, "field 'speed75'", TextView.class);
    speed75View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSpeed75();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed100, "field 'speed100' and method 'setSpeed100'");
    target.speed100 = Utils.castView(view, R.id.speed100, "field 'speed100'", TextView.class);
    speed100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSpeed100();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed125, "field 'speed125' and method 'setSpeed125'");
    target.speed125 = Utils.castView(view, R.id.speed125, "field 'speed125'", TextView.class);
    speed125View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSpeed125();
      }
    });
    view = Utils.findRequiredView(source, R.id.playbackSpeedLinearLayout, "field 'playbackSpeedLinearLayout' and method 'showPlaybackSpeeds'");
    target.playbackSpeedLinearLayout = Utils.castView(view, R.id.playbackSpeedLinearLayout, "field 'playbackSpeedLinearLayout'", LinearLayout.class);
    playbackSpeedLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPlaybackSpeeds();
      }
    });
    target.playbackSpeedTextView = Utils.findRequiredViewAsType(source, R.id.playbackSpeedTextView, "field 'playbackSpeedTextView'", TextView.class);
    // This is the only optional lookup. If chapterTimeLineTextView is absent from the layout, the
    // field is set to null instead of an exception being thrown, so it can be null after binding
    // while every other field is not.
    target.chapterTimeLineTextView = Utils.findOptionalViewAsType(source, R.id.chapterTimeLineTextView, "field 'chapterTimeLineTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AudiobookPlayerActivity target = this.target;
    // A second unbind call fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the view tree; activity code that reads
    // them after unbind sees null.
    target.titleTextView = null;
    target.subTitleTextView = null;
    target.currentTimeTextView = null;
    target.totalTimeTextView = null;
    target.playPauseButton = null;
    target.seekBackwardButton = null;
    target.seekForwardButton = null;
    target.musicSettingsButton = null;
    target.favoriteButton = null;
    target.downloadButton = null;
    target.closeButton = null;
    target.seekBar = null;
    target.avatarConstraintLayout = null;
    target.thumbnailImageView = null;
    target.overlayImageView = null;
    target.musicSettingsView = null;
    target.musicSeekBar = null;
    target.downloadProgressBar = null;
    target.playerViewLayout = null;
    target.saveSettingButton = null;
    target.noOfAvatars = null;
    target.noOfImages = null;
    target.speedLinearLayout = null;
    target.speed75 = null;
    target.speed100 = null;
    target.speed125 = null;
    target.playbackSpeedLinearLayout = null;
    target.playbackSpeedTextView = null;
    target.chapterTimeLineTextView = null;

    // Each anonymous listener captured target, so clearing the listener stops a surviving view
    // from calling into the activity. The saved view fields exist for this step and are dropped
    // right after.
    playPauseButtonView.setOnClickListener(null);
    playPauseButtonView = null;
    seekBackwardButtonView.setOnClickListener(null);
    seekBackwardButtonView = null;
    seekForwardButtonView.setOnClickListener(null);
    seekForwardButtonView = null;
    musicSettingsButtonView.setOnClickListener(null);
    musicSettingsButtonView = null;
    favoriteButtonView.setOnClickListener(null);
    favoriteButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    playerViewLayoutView.setOnClickListener(null);
    playerViewLayoutView = null;
    speed75View.setOnClickListener(null);
    speed75View = null;
    speed100View.setOnClickListener(null);
    speed100View = null;
    speed125View.setOnClickListener(null);
    speed125View = null;
    playbackSpeedLinearLayoutView.setOnClickListener(null);
    playbackSpeedLinearLayoutView = null;
  }
}
