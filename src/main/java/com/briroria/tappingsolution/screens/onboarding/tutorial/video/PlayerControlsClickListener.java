/*
 * Handles five player-control taps, chosen by id, all acting on state held in one
 * WelcomeVideoPlayerController. Id 0 moves the position back 15 seconds, 1 toggles between
 * onPause() and onPlay(), 2 moves the position forward 15 seconds, 3 switches player.m between
 * zero and a saved value with matching sound icons, and any other id shows or hides the controls.
 * Every branch first sets isUserInteracting, which PlayerProgressTicker's hide branch checks and
 * clears to put off hiding for another 2000 ms.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.briroria.tappingsolution.R;

import t5.v0_2;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final WelcomeVideoPlayerController f$0;

    public PlayerControlsClickListener(WelcomeVideoPlayerController welcomeVideoPlayerController, int i) {
        this.$r8$classId = i;
        this.f$0 = welcomeVideoPlayerController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                WelcomeVideoPlayerController this$0 = this.f$0;
                this$0.isUserInteracting = true;
                this$0.currentPositionMs -= 15000L;
                this$0.player.b0(this$0.currentPositionMs);
                // A step back below the start is floored at 0, e.g. 10000 ms less 15000 is stored
                // as 0 rather than -5000.
                if (this$0.currentPositionMs < 0) {
                    this$0.currentPositionMs = 0L;
                }
                ProgressBar progressBar = this$0.seekBar;
                if (progressBar != null) {
                    // The cast comes before the division, so the bar counts whole seconds: 47500
                    // ms gives 47.
                    progressBar.setProgress(((int) this$0.currentPositionMs) / 1000);
                }
                this$0.updateCurrentTimeText();
                break;
            case 1:
                WelcomeVideoPlayerController this$02 = this.f$0;
                this$02.isUserInteracting = true;
                // The current value of isControlsVisible picks the call: true goes to onPause()
                // and is flipped to false, and false goes to onPlay() and is flipped to true.
                if (this$02.isControlsVisible) {
                    this$02.isControlsVisible = false;
                    this$02.onPause();
                } else {
                    this$02.isControlsVisible = true;
                    this$02.onPlay();
                }
                break;
            case 2:
                WelcomeVideoPlayerController this$03 = this.f$0;
                this$03.isUserInteracting = true;
                this$03.currentPositionMs += 15000L;
                this$03.player.b0(this$03.currentPositionMs);
                // The end is taken from the view model's current PlayerState at the moment of the
                // tap.
                float endTime = ((PlayerState) this$03.viewModel.playerState.a.getValue()).endTimeMillis;
                // A step past the end is clamped, e.g. 50000 plus 15000 against an end of 60000f
                // stores 60000. A fractional end such as 60000.7f is cut to 60000 by the long
                // cast.
                if (this$03.currentPositionMs > endTime) {
                    this$03.currentPositionMs = (long) endTime;
                }
                ProgressBar progressBar2 = this$03.seekBar;
                if (progressBar2 != null) {
                    progressBar2.setProgress(((int) this$03.currentPositionMs) / 1000);
                }
                this$03.updateCurrentTimeText();
                break;
            case 3:
                WelcomeVideoPlayerController this$04 = this.f$0;
                this$04.isUserInteracting = true;
                v0_2 player = this$04.player;
                // isTracking records which state the next tap undoes. The first tap saves
                // player.O() in playbackSpeed and then passes 0 to m, and the second tap passes
                // that saved value back.
                if (!this$04.isTracking) {
                    this$04.isTracking = true;
                    this$04.playbackSpeed = player.O();
                    player.m(0.0f);
                    ImageView imageView = this$04.volumeButton;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.player_controls_sound_off);
                    }
                } else {
                    this$04.isTracking = false;
                    player.m(this$04.playbackSpeed);
                    ImageView imageView2 = this$04.volumeButton;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.player_controls_sound_on);
                    }
                }
                break;
            default:
                WelcomeVideoPlayerController this$05 = this.f$0;
                this$05.isUserInteracting = true;
                WelcomeVideoPlayerFragment welcomeVideoPlayerFragment = this$05.fragment;
                v0_2 player2 = this$05.player;
                // When h() returns false, the tap only sets isUserInteracting.
                if (player2.h()) {
                    View view2 = this$05.controlsLayout;
                    // A missing or not-visible controller layout counts as hidden, so the
                    // fragment's layout is shown and a hide is scheduled. Otherwise the layout is
                    // set to GONE and the pending hide is cancelled.
                    if (view2 == null || view2.getVisibility() != 0) {
                        View view3 = welcomeVideoPlayerFragment.controlsLayout;
                        if (view3 != null) {
                            view3.setVisibility(0);
                        }
                        this$05.scheduleControlsHide();
                        break;
                    } else {
                        View view4 = welcomeVideoPlayerFragment.controlsLayout;
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                        this$05.cancelControlsHide();
                        break;
                    }
                }
                break;
        }
    }
}
