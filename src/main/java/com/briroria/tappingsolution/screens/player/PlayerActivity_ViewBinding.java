/*
 * Connects a PlayerActivity to the views of its inflated layout and forwards their taps to the
 * activity's handler methods. The constructor looks up each required view by id, casts it to the
 * type the activity field expects, and stores it in that field. Tappable views also get a
 * debouncing click listener that calls one no-argument handler on the target; those views are kept
 * here as well. unbind() reverses this: it clears every activity field and listener, and the
 * binding cannot be used again after it.
 */
package com.briroria.tappingsolution.screens.player;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it holds the view fields and click handlers. unbind() sets it to null,
   * which is also the marker that bindings were cleared, so a second unbind() fails instead of
   * silently doing nothing.
   */
  private PlayerActivity target;

  /**
   * Each of these fields keeps a view that got a click listener. unbind() can then detach the
   * listener without looking the view up again.
   */
  private View playPauseButtonView;

  private View seekBackwardButtonView;

  private View seekForwardButtonView;

  private View musicSettingsButtonView;

  private View favoriteButtonView;

  private View downloadButtonView;

  private View closeButtonView;

  private View skipIntroButtonView;

  /**
   * Holds the view with id playerViewLayout, whose taps call dismissPlaybackSpeeds; the field name
   * differs from the id and from the activity field.
   */
  private View playerLayoutView;

  private View saveSettingButtonView;

  /**
   * The three speed-option views; each maps to its own setSpeed handler on the activity.
   */
  private View speed75View;

  private View speed100View;

  private View speed125View;

  private View playbackSpeedLayoutView;

  private View muteVolumeButtonView;

  private View maxVolumeButtonView;

  /**
   * Kept only to clear its listener later: the back view has no matching activity field and is
   * bound purely for its click handler.
   */
  private View backButtonView;

  /**
   * Every lookup here is required, so a layout missing any listed id makes construction throw. The
   * activity is then left with only the fields assigned before the failing lookup. target is final
   * so the anonymous listeners can capture it and call its handlers directly.
   */
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines lookup and cast. It throws if the id is absent under source
    // or the view is not a FrameLayout; the quoted text names the field in that error.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
    target.currentTimeTextView = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTimeTextView'", TextView.class);
    target.totalTimeTextView = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTimeTextView'", TextView.class);
    // One local is reused for every view that needs both a field and a listener. It is reassigned
    // before each use, so it never carries a stale view between blocks.
    View view;
    // The message names both the field and the handler, since a missing playPauseButton would
    // break both bindings.
    view = Utils.findRequiredView(source, R.id.playPauseButton, "field 'playPauseButton' and method 'onPlayPauseClick'");
    target.playPauseButton = Utils.castView(view, R.id.playPauseButton, "field 'playPauseButton'", ImageButton.class);
    // Saved separately because the listener has to be removed in unbind() even after
    // target.playPauseButton is nulled.
    playPauseButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. A double tap
    // therefore toggles play/pause once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseClick();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.downloadButton, "field 'downloadButton' and method 'onDownloadClick'");
    target.downloadButton = Utils.castView(view, R.id.downloadButton, "field 'downloadButton'", ImageButton.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseClick'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipIntroButton, "field 'skipIntroButton' and method 'onSkipIntroClick'");
    // The activity field takes a plain View here, so the found view is assigned without the
    // castView type check the other buttons go through.
    target.skipIntroButton = view;
    skipIntroButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipIntroClick();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.avatarConstraintLayout = Utils.findRequiredViewAsType(source, R.id.avatarConstraintLayout, "field 'avatarConstraintLayout'", ConstraintLayout.class);
    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
    target.overlayImageView = Utils.findRequiredViewAsType(source, R.id.overlayImageView, "field 'overlayImageView'", ImageView.class);
    // Bound as a plain View with no type check, so any view type under this id satisfies the
    // binding.
    target.musicSettingsView = Utils.findRequiredView(source, R.id.musicSettingsView, "field 'musicSettingsView'");
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.downloadProgressBar, "field 'downloadProgressBar'", CircularProgressIndicator.class);
    // A tap on the player layout calls dismissPlaybackSpeeds; the speed list opened by
    // playbackSpeedLinearLayout can thus be closed by tapping elsewhere in this layout.
    view = Utils.findRequiredView(source, R.id.playerViewLayout, "field 'playerViewLayout' and method 'dismissPlaybackSpeeds'");
    target.playerViewLayout = Utils.castView(view, R.id.playerViewLayout, "field 'playerViewLayout'", ConstraintLayout.class);
    playerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissPlaybackSpeeds();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveSettingButton, "field 'saveSettingButton' and method 'onSaveSettingsClicked'");
    target.saveSettingButton = Utils.castView(view, R.id.saveSettingButton, "field 'saveSettingButton'", Button.class);
    saveSettingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveSettingsClicked();
      }
    });
    target.noOfAvatars = Utils.findRequiredViewAsType(source, R.id.noOfAvatars, "field 'noOfAvatars'", TextView.class);
    target.noOfImages = Utils.findRequiredViewAsType(source, R.id.noOfImages, "field 'noOfImages'", TextView.class);
    target.noOfBgMusic = Utils.findRequiredViewAsType(source, R.id.noOfBgMusic, "field 'noOfBgMusic'", TextView.class);
    target.speedLinearLayout = Utils.findRequiredViewAsType(source, R.id.speedLinearLayout, "field 'speedLinearLayout'", LinearLayout.class);
    // Each speed option is both a TextView field and a click target. A tap on speed75 reaches only
    // setSpeed75, so each option needs its own listener.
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
    // Taps on this layout call showPlaybackSpeeds, the counterpart of dismissPlaybackSpeeds bound
    // to playerViewLayout above.
    view = Utils.findRequiredView(source, R.id.playbackSpeedLinearLayout, "field 'playbackSpeedLinearLayout' and method 'showPlaybackSpeeds'");
    target.playbackSpeedLinearLayout = Utils.castView(view, R.id.playbackSpeedLinearLayout, "field 'playbackSpeedLinearLayout'", LinearLayout.class);
    playbackSpeedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPlaybackSpeeds();
      }
    });
    target.playbackSpeedTextView = Utils.findRequiredViewAsType(source, R.id.playbackSpeedTextView, "field 'playbackSpeedTextView'", TextView.class);
    // The id imageView3 is bound to muteVolumeButton. Renaming either the layout id or the field
    // needs both this lookup and the castView id changed together.
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'muteVolumeButton' and method 'muteVolume'");
    target.muteVolumeButton = Utils.castView(view, R.id.imageView3, "field 'muteVolumeButton'", ImageView.class);
    muteVolumeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.muteVolume();
      }
    });
    // Same pattern as the mute view: id imageView4 feeds maxVolumeButton and the maxVolume
    // handler.
    view = Utils.findRequiredView(source, R.id.imageView4, "field 'maxVolumeButton' and method 'maxVolume'");
    target.maxVolumeButton = Utils.castView(view, R.id.imageView4, "field 'maxVolumeButton'", ImageView.class);
    maxVolumeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maxVolume();
      }
    });
    target.avatarModeSwitch = Utils.findRequiredViewAsType(source, R.id.avatar_mode_switch, "field 'avatarModeSwitch'", MaterialSwitch.class);
    target.endMusicSwitch = Utils.findRequiredViewAsType(source, R.id.endMusicSwitch, "field 'endMusicSwitch'", MaterialSwitch.class);
    target.skipRatingSwitch = Utils.findRequiredViewAsType(source, R.id.skipRatingSwitch, "field 'skipRatingSwitch'", MaterialSwitch.class);
    // Only the click handler is bound here, so no castView and no activity field; the message
    // names just the method 'back'.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'back'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  /**
   * Must be called at most once per binding. After it returns, the activity's bound fields are
   * null, and any code on the activity that reads them will see null.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity after this.target is nulled.
    PlayerActivity target = this.target;
    // A second call finds target already null and throws here, before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that if a later step throws, the binding still counts as unbound.
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree, so the views can
    // be reclaimed while the activity object lives on.
    target.mainLayout = null;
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
    target.skipIntroButton = null;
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
    target.noOfBgMusic = null;
    target.speedLinearLayout = null;
    target.speed75 = null;
    target.speed100 = null;
    target.speed125 = null;
    target.playbackSpeedLinearLayout = null;
    target.playbackSpeedTextView = null;
    target.muteVolumeButton = null;
    target.maxVolumeButton = null;
    target.avatarModeSwitch = null;
    target.endMusicSwitch = null;
    target.skipRatingSwitch = null;

    // Each listener captured target, so removing them breaks the path from the views back to the
    // activity. These saved views are never null after a successful constructor, so these calls
    // cannot hit a null view.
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
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    skipIntroButtonView.setOnClickListener(null);
    skipIntroButtonView = null;
    playerLayoutView.setOnClickListener(null);
    playerLayoutView = null;
    saveSettingButtonView.setOnClickListener(null);
    saveSettingButtonView = null;
    speed75View.setOnClickListener(null);
    speed75View = null;
    speed100View.setOnClickListener(null);
    speed100View = null;
    speed125View.setOnClickListener(null);
    speed125View = null;
    playbackSpeedLayoutView.setOnClickListener(null);
    playbackSpeedLayoutView = null;
    muteVolumeButtonView.setOnClickListener(null);
    muteVolumeButtonView = null;
    maxVolumeButtonView.setOnClickListener(null);
    maxVolumeButtonView = null;
    // Last listener removed. The back view is handled only here because the activity has no field
    // for it to clear.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
