/*
 * Plays one video in an embedded YouTube player view with custom controls, then offers a replay or
 * a timed jump to the next video. onCreate reads the arguments that pick the video and the current
 * and next names. onCreateView binds the layout views, sets up the player with an anonymous
 * listener, then binds the inflated controls and wires their clicks. Player callbacks drive the
 * seek bar and time labels and start playback once the duration arrives. On ENDED they record
 * completion and start a five-second countdown that ends in a call to the host's
 * NavigationListener. Handlers schedule the auto-hide and countdown runnables, and onDestroyView
 * cancels them before releasing the player view.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.common.app.managers.AccountManager;
import core.common.app.progress.TappingProgress;
import c.e.a.i.a.b_2;
import c.e.a.i.a.d_2;
import c.e.a.i.a.e_2;
import c.e.a.i.a.h.a_2;
import c.e.a.i.a.i.f_2;
import c.e.a.i.b.c_2;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class WelcomeVideoYouTubePlayerFragment extends Fragment
  implements SeekBar.OnSeekBarChangeListener
{

  /**
   * Last seek bar value in whole seconds; onProgressChanged stores it and onStopTrackingTouch uses
   * it for the final seek.
   */
  private int progress = 0;
  /**
   * Current position in milliseconds; onProgressChanged resets it to progress * 1000, so it moves
   * in whole-second steps.
   */
  private long positionMs = 0;
  /**
   * Duration in milliseconds, derived from the seconds value passed to the v callback; it bounds
   * seekForward and updateTimeDisplay.
   */
  private float videoDurationMs;
  /**
   * The hosting context, cast in onAttach; it is used to close the screen or open the next video.
   */
  private NavigationListener listener;
  @BindView(R.id.youtubePlayerView)
  YouTubePlayerView youtubePlayerView;
  private ConstraintLayout youtubeControlsLayout;
  private ConstraintLayout playerControlsLayout;

  @BindView(R.id.autoPlayConstraintLayout)
  ConstraintLayout autoPlayConstraintLayout;
  @BindView(R.id.cancelTextView)
  TextView cancelTextView;
  @BindView(R.id.closeImageView)
  ImageView closeImageView;
  @BindView(R.id.nextVideoTextView)
  TextView nextVideoTextView;
  @BindView(R.id.playImageView)
  ImageView playImageView;
  @BindView(R.id.playingInTextView)
  TextView playingInTextView;
  @BindView(R.id.skrimView)
  View skrimView;
  @BindView(R.id.upNextConstraintLayout)
  ConstraintLayout upNextConstraintLayout;
  @BindView(R.id.finishedVideoConstraintLayout)
  ConstraintLayout finishedVideoConstraintLayout;

  private ImageView seekBackwardButton;
  private ImageView playPauseButton;
  private ImageView seekForwardButton;
  private ImageView volumeButton;
  private SeekBar seekBar;
  private TextView totalTimeView;
  private TextView currentTimeView;
  private View controlsView;
  private View blockingView;
  private View playerBlockingView;
  private Runnable hideRunnable;
  private Handler hideHandler;
  private Handler controlsHandler;
  private Handler countdownHandler;
  private Runnable controlsRunnable;
  private Runnable countdownRunnable;
  /**
   * Seconds left before the next video opens; startCountdown resets it to 5 and each tick
   * decrements it.
   */
  private int countdownSeconds = 5;
  private boolean isMuted = false;
  /**
   * Set by replayVideo so that the next PLAYING state removes the finished overlay.
   */
  private boolean isReplaying = false;
  /**
   * Starts true, so the first auto-hide pass keeps the controls up for one extra two-second
   * interval instead of hiding them at once.
   */
  private boolean userInteracted = true;

  private f_2 stateTracker;
  private c_2 playerUiController;
  private c.e.a.i.a.g.a_2 playerListener;
  private a_2 playerOptions;
  /**
   * Null until the listener's h callback stores it; onStop checks for this before pausing.
   */
  private e_2 youTubePlayer;
  private String videoId;
  private int currentVideoNameResId;
  /**
   * String resource ID of the following video's name, or 0 when there is none; 0 hides the up-next
   * UI and disables the countdown.
   */
  private int nextVideoNameResId;

  private void updateNextVideoUi() {

    // Runs from onCreateView after onCreate has read the arguments, so nextVideoNameResId is
    // already set here.
    if (nextVideoNameResId != 0) {
      nextVideoTextView.setText(MyApp.getAppContext().getResources().getString(nextVideoNameResId));
      upNextConstraintLayout.setVisibility(View.VISIBLE);
      playImageView.setVisibility(View.VISIBLE);
    } else {

      playingInTextView.setText("Up next in 5");

      upNextConstraintLayout.setVisibility(View.GONE);
      playImageView.setVisibility(View.GONE);
    }
  }

  private void buildPlayerOptions() {
    a_2.a_3 builder = new a_2.a_3();
    builder.g(0);
    builder.d(0);
    builder.f(3);
    builder.e(0);
    playerOptions = builder.c();
  }

  private void initPlayer() {
    getLifecycle().a(youtubePlayerView);

    // Automatic initialization is off, so the view is driven by the k call below, which takes the
    // listener and options; this is why createPlayerListener and buildPlayerOptions must run
    // before it.
    youtubePlayerView.setEnableAutomaticInitialization(false);
    playerUiController = youtubePlayerView.getPlayerUiController();
    playerUiController.i(false);
    playerUiController.s("");
    playerUiController.m(false);
    playerUiController.u(false);
    // controlsView holds the inflated custom controls, and bindPlayerViews looks up every control
    // inside it, so it must run after this method.
    controlsView = youtubePlayerView.j(R.layout.controller_welcome_video_youtube_player_controls);
    createPlayerListener();
    buildPlayerOptions();

    youtubePlayerView.k(playerListener, true, playerOptions);
  }

  private void bindPlayerViews() {
    blockingView = controlsView.findViewById(R.id.blockingView);
    playerBlockingView = controlsView.findViewById(R.id.playerBlockingView);
    youtubeControlsLayout = controlsView.findViewById(R.id.youtubeControlsConstraintLayout);
    playerControlsLayout = controlsView.findViewById(R.id.playerControlsConstraintLayout);
    seekBackwardButton = controlsView.findViewById(R.id.seekBackwardButton);
    playPauseButton = controlsView.findViewById(R.id.playPauseButton);
    seekForwardButton = controlsView.findViewById(R.id.seekForwardButton);
    volumeButton = controlsView.findViewById(R.id.volumeImageView);
    seekBar = controlsView.findViewById(R.id.seekBar);
    // The fragment receives both user drags and the progress updates pushed by the player
    // listener.
    seekBar.setOnSeekBarChangeListener(this);
    totalTimeView = controlsView.findViewById(R.id.totalTime);
    currentTimeView = controlsView.findViewById(R.id.currentTime);
  }

  private void setClickListeners() {
    seekBackwardButton.setOnClickListener(this::onRewindClick);
    playPauseButton.setOnClickListener(this::onPlayPauseClick);
    seekForwardButton.setOnClickListener(this::onForwardClick);
    volumeButton.setOnClickListener(this::onVolumeClick);
    blockingView.setOnClickListener(this::onBlockingViewClick);
  }

  /**
   * Creates the countdown Handler on first use only; later countdowns reuse it through
   * startCountdown.
   */
  private void ensureCountdown() {

    if (countdownHandler == null) {

      countdownHandler = new Handler();
      startCountdown();
    }
  }

  /**
   * Creates the controls Handler once, on the first duration callback, and starts the first
   * auto-hide cycle.
   */
  private void ensureControlsHandler() {

    if (controlsHandler == null) {

      controlsHandler = new Handler();
      scheduleAutoHide();
    }
  }

  private void createCountdownRunnable() {
    countdownRunnable = this::tickCountdown;
  }

  private void createControlsRunnable() {
    controlsRunnable = this::autoHideControls;
  }

  private void createPlayerListener() {
    playerListener = new c.e.a.i.a.g.a_2() {
      @Override
      public void b(e_2 youTubePlayer, float v) {
        super.b(youTubePlayer, v);
        // The position arrives in seconds; setting the bar triggers onProgressChanged with
        // fromUser false, which updates positionMs and the current-time label without counting as
        // interaction.
        seekBar.setProgress((int) v);
      }

      @Override
      public void d(e_2 youTubePlayer, b_2 playerError) {
        super.d(youTubePlayer, playerError);
      }

      @Override
      public void e(e_2 youTubePlayer) {
        super.e(youTubePlayer);
      }

      @Override
      public void f(e_2 youTubePlayer, String s) {
        super.f(youTubePlayer, s);
      }

      @Override
      public void g(e_2 youTubePlayer, d_2 playerState) {

        super.g(youTubePlayer, playerState);
        switch (playerState) {

          case ENDED:
            // On end, the auto-hide cycle is cancelled and the controls are hidden behind the
            // finished overlay. Completion is reported under the current video's name, and the
            // countdown starts only when a next video exists.
            stopHideTimer();
            stopAutoHide();
            showFinishedOverlay();
            hideBlockingView();

            announceCurrentVideo();

            if (nextVideoNameResId != 0) {

              // With no Handler yet, ensureCountdown creates one and starts; otherwise
              // startCountdown reuses it, and its null-runnable guard keeps a repeated ENDED from
              // posting a second countdown.
              if (countdownHandler == null) {
                ensureCountdown();
              } else {
                startCountdown();
              }
            }
            break;
          case PLAYING:

            // Only a PLAYING state after replayVideo removes the finished overlay and restores the
            // controls; other PLAYING states change nothing here.
            if (isReplaying) {

              isReplaying = false;
              hideFinishedView();
            }
            break;
          default:
            break;
        }
      }

      @Override
      public void h(e_2 youTubePlayer) {
        super.h(youTubePlayer);

        // Stores the player this callback delivers; until then youTubePlayer is null, and every
        // playback, seek and volume method relies on it.
        WelcomeVideoYouTubePlayerFragment.this.youTubePlayer = youTubePlayer;
        stateTracker = new f_2();

        WelcomeVideoYouTubePlayerFragment.this.youTubePlayer.e(stateTracker);
        // Passes the videoId read in onCreate, together with 0.
        WelcomeVideoYouTubePlayerFragment.this.youTubePlayer.h(videoId, 0);
        youtubeControlsLayout.setBackground(null);
      }

      @Override
      public void k(e_2 youTubePlayer, c.e.a.i.a.a_2 playbackQuality) {
        super.k(youTubePlayer, playbackQuality);
      }

      @Override
      public void p(e_2 youTubePlayer, float v) {
        super.p(youTubePlayer, v);
      }

      @Override
      public void r(e_2 youTubePlayer, c.e.a.i.a.c_2 playbackRate) {
        super.r(youTubePlayer, playbackRate);
      }

      @Override
      public void v(e_2 youTubePlayer, float v) {
        super.v(youTubePlayer, v);
        seekBar.setMax((int) v);
        // v is treated as seconds: for v = 125.6 the bar max becomes 125, videoDurationMs becomes
        // 125600 and the total label reads "02:05".
        videoDurationMs = v * 1000;
        totalTimeView.setText(formatTime(videoDurationMs));

        // Starts the auto-hide cycle once, removes the blocking view over the player and begins
        // playback.
        ensureControlsHandler();
        hidePlayerBlockingView();
        playVideo();
      }
    };
  }

  private void startCountdown() {

    // Needs a Handler and no pending runnable, so at most one countdown runs at a time; the first
    // tick comes one second after the start.
    if (countdownHandler != null && countdownRunnable == null) {

      countdownSeconds = 5;
      createCountdownRunnable();
      countdownHandler.postDelayed(countdownRunnable, 1000);
    }
  }

  private void scheduleAutoHide() {

    // The first pass is posted with no delay; autoHideControls then reposts itself every two
    // seconds while interaction continues.
    if (controlsHandler != null && controlsRunnable == null) {

      createControlsRunnable();
      controlsHandler.post(controlsRunnable);
    }
  }

  // Keeps the controls visible for another interval after user interaction, otherwise hides them.
  private void autoHideControls() {

    // Trace: the pass at t = 0 sees userInteracted true, clears it and reposts for t = 2 s. If no
    // tap sets it again by then, the controls hide and the runnable is dropped, so a later
    // scheduleAutoHide can start a fresh cycle.
    if (userInteracted) {

      userInteracted = false;
      controlsHandler.postDelayed(controlsRunnable, 2000);
    } else {
      hideControls();
      stopAutoHide();
    }
  }

  private void hideControls() {
    playerControlsLayout.setVisibility(View.GONE);
  }

  private void showControls() {
    playerControlsLayout.setVisibility(View.VISIBLE);
  }

  private void showBlockingView() {
    blockingView.setVisibility(View.VISIBLE);
  }

  private void hideBlockingView() {
    blockingView.setVisibility(View.GONE);
  }

  private void hideFinishedView() {

    finishedVideoConstraintLayout.setVisibility(View.GONE);
    showControls();
  }

  private void showFinishedOverlay() {
    hideControls();
    finishedVideoConstraintLayout.setVisibility(View.VISIBLE);
  }

  private void hidePlayerBlockingView() {
    playerBlockingView.setVisibility(View.GONE);
  }

  private void updateCountdownText() {
    playingInTextView.setText("Up next in " + countdownSeconds);
  }

  private void stopCountdown() {

    // Nulling countdownRunnable frees startCountdown's guard and makes a tick that still runs
    // return early.
    if (countdownHandler != null
      && countdownRunnable != null) {

      countdownHandler.removeCallbacks(countdownRunnable);
      countdownRunnable = null;
    }
  }

  private void stopAutoHide() {

    // Nulling controlsRunnable lets scheduleAutoHide start a new cycle later.
    if (controlsHandler != null && controlsRunnable != null) {

      controlsHandler.removeCallbacks(controlsRunnable);
      controlsRunnable = null;
    }
  }

  private void releaseCountdownHandler() {
    // Cancels any pending tick before dropping the Handler, so no tick fires after the view is
    // gone; ensureCountdown makes a new one if it is needed.
    stopCountdown();
    countdownHandler = null;
  }

  private void releaseControlsHandler() {
    stopAutoHide();
    controlsHandler = null;
  }

  private void announceCurrentVideo() {
    // currentVideoNameResId must name a string resource; the resolved name is what gets reported.
    TappingProgress.onVideoCompleted(
      MyApp.getAppContext().getResources().getString(currentVideoNameResId));
  }

  private void onRewindClick(View view) {
    userInteracted = true;
    seekBackward();
  }

  private void onPlayPauseClick(View view) {
    userInteracted = true;

    // Reads the state recorded by stateTracker, which the h callback creates. Pausing keeps the
    // controls up by cancelling auto-hide, and playing restarts the cycle.
    if (stateTracker.a() == d_2.PLAYING) {

      pauseVideo();
      stopAutoHide();
    } else {
      playVideo();
      scheduleAutoHide();
    }
  }

  private void playVideo() {
    youTubePlayer.b();
    playPauseButton.setImageResource(2131165582);
  }

  private void pauseVideo() {
    youTubePlayer.pause();
    playPauseButton.setImageResource(R.drawable.player_controls_play);
  }

  private void onForwardClick(View view) {
    userInteracted = true;
    seekForward();
  }

  private void onVolumeClick(View view) {
    userInteracted = true;
    // isMuted flips on every tap, so taps alternate between unmute and mute and swap the icon each
    // time.
    if (!isMuted) {
      unmute();
    } else {
      mute();
    }
  }

  private void unmute() {
    isMuted = true;
    youTubePlayer.i();
    volumeButton.setImageResource(2131165587);
  }

  private void mute() {
    isMuted = false;
    youTubePlayer.g();
    volumeButton.setImageResource(2131165586);
  }

  private void onBlockingViewClick(View view) {
    userInteracted = true;

    // Taps toggle the controls only while playing. Hiding them cancels auto-hide, and showing them
    // restarts it, so shown controls stay up for at least one two-second interval.
    if (stateTracker.a() == d_2.PLAYING) {

      if (areControlsVisible()) {

        hideControls();
        stopAutoHide();
      } else {

        showControls();
        scheduleAutoHide();
      }
    }
  }

  private boolean areControlsVisible() {
    return playerControlsLayout.getVisibility() == View.VISIBLE;
  }

  private void stopHideTimer() {

    if (hideHandler != null) {

      hideHandler.removeCallbacks(hideRunnable);
      hideRunnable = null;
    }
  }

  private void releaseHideHandler() {

    stopHideTimer();
    hideHandler = null;
  }

  private void readArguments() {
    Bundle arguments = getArguments();

    // With no arguments every field keeps its default. YoutubeResId must name an existing string
    // resource, since getString throws Resources.NotFoundException otherwise, including for the
    // default 0.
    if (arguments != null) {

      int youtubeResId = arguments.getInt("YoutubeResId", 0);
      videoId = MyApp.getAppContext().getResources().getString(youtubeResId);

      currentVideoNameResId = arguments.getInt("CurrentVideoNameResId", 0);

      arguments.getInt("CurrentVideoBackgroundResId", 0);
      // A missing NextVideoNameResId leaves 0, which later hides the up-next UI and skips the
      // countdown.
      nextVideoNameResId = arguments.getInt("NextVideoNameResId", 0);
    }
  }

  private void replayVideo() {
    // Set before playback restarts so the PLAYING callback knows to remove the finished overlay.
    isReplaying = true;

    stopCountdown();

    showBlockingView();

    positionMs = 0;
    seekBar.setProgress(0);
    youTubePlayer.a(0);
    youTubePlayer.b();

    // ENDED has already cleared controlsRunnable, so this starts a fresh auto-hide cycle.
    scheduleAutoHide();
  }

  private void seekBackward() {
    positionMs -= 15000;
    youTubePlayer.a((positionMs / 1000));
    // For positionMs 10000 the step gives -5000, which is clamped to 0 before the bar and label
    // update.
    if (positionMs < 0) positionMs = 0;
    seekBar.setProgress((int) positionMs / 1000);
    updateTimeDisplay();
  }

  private void seekForward() {
    positionMs += 15000;
    youTubePlayer.a((positionMs / 1000));
    // For a 30000 ms video at 20000 ms the step gives 35000, which is capped at 30000 for the bar
    // and label.
    if (positionMs > videoDurationMs) positionMs = (long) videoDurationMs;
    // The cast applies to positionMs before the division, so 30000 gives progress 30; setProgress
    // then re-derives positionMs through onProgressChanged.
    seekBar.setProgress((int) positionMs / 1000);
    updateTimeDisplay();
  }

  private void updateTimeDisplay() {

    // Positions past the duration leave the current-time label unchanged.
    if (positionMs <= videoDurationMs) {
      currentTimeView.setText(formatTime(positionMs));
    }
  }

  private String formatTime(float milliseconds) {

    // Seconds are truncated and minutes are not capped at 59. For example, 754000 ms gives 12 and
    // 34, so "12:34", and 65000 ms gives "01:05".
    int minutes = (int) (milliseconds / 60000);
    int seconds = ((int) (milliseconds % 60000) / 1000);
    String minutesString = minutes < 10 ? "0" + minutes : Integer.toString(minutes);
    String secondsString = seconds < 10 ? "0" + seconds : Integer.toString(seconds);
    return minutesString + ":" + secondsString;
  }

  @OnClick(R.id.closeImageView)
  void close() {
    listener.close();
  }

  @OnClick(R.id.cancelTextView)
  void cancelAutoplay() {
    // Removes the pending tick, so no navigation happens until a later ENDED starts a new
    // countdown.
    stopCountdown();
  }

  @OnClick(R.id.playImageView)
  void playNextVideo() {
    listener.openNextVideo();
  }

  @OnClick(R.id.watchAgainConstraintLayout)
  void playAgain() {
    replayVideo();
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {

    View view = inflater.inflate(
      R.layout.fragment_welcome_youtube_video_player,
      container,
      false);
    // Order matters: the bound fields must exist before updateNextVideoUi runs, and
    // bindPlayerViews needs the controlsView that initPlayer creates before setClickListeners can
    // use those views.
    ButterKnife.bind(this, view);
    updateNextVideoUi();
    initPlayer();
    bindPlayerViews();
    setClickListeners();
    return view;
  }

  @Override
  public void onAttach(Context context) {

    super.onAttach(context);
    try {
      // The host must implement NavigationListener; otherwise the cast fails, the exception is
      // swallowed and listener stays null.
      listener = (NavigationListener) context;
    } catch (ClassCastException e) {
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    AccountManager.refresh();
    // Arguments are read here, before onCreateView, so videoId and the name IDs are ready when the
    // view and player are set up.
    readArguments();
  }

  @Override
  public void onResume() {

    super.onResume();
  }

  @Override
  public void onStop() {

    super.onStop();
    // youTubePlayer is set only in the h callback, so stopping before that skips the pause.
    if (youTubePlayer != null) {
      pauseVideo();
    }
  }

  @Override
  public void onDestroyView() {

    super.onDestroyView();
    // Pending auto-hide and countdown callbacks are removed and the Handlers dropped before the
    // player view is released, so none of them runs against the destroyed view.
    releaseHideHandler();
    releaseControlsHandler();
    releaseCountdownHandler();
    youtubePlayerView.release();
  }

  // Counts down once per second and opens the next video when it reaches zero.
  private void tickCountdown() {

    // A tick that runs after stopCountdown has nulled the runnable exits without counting.
    if (countdownRunnable == null) {
      return;
    }
    // Starting from 5, the ticks show "Up next in 4" down to "Up next in 0". The fifth tick, five
    // seconds after the start, stops the countdown and asks the listener for the next video.
    countdownSeconds--;
    updateCountdownText();

    if (countdownSeconds == 0) {

      stopCountdown();

      listener.openNextVideo();
    } else {
      countdownHandler.postDelayed(countdownRunnable, 1000);
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    // Only user drags count as interaction; progress set by the player listener or the seek
    // buttons does not.
    if (b) {
      userInteracted = true;
    }
    progress = i;
    // progress is in seconds, so 42 becomes 42000 ms.
    positionMs = progress * 1000;
    updateTimeDisplay();
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

    userInteracted = true;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

    userInteracted = true;
    // On release, the player is sent to the last tracked second and the bar and label are
    // resynchronised.
    positionMs = progress * 1000;
    youTubePlayer.a(progress);
    seekBar.setProgress(progress);
    updateTimeDisplay();
  }
}
