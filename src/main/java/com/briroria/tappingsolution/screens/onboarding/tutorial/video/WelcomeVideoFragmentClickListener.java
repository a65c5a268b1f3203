/*
 * Handles the welcome video fragment's buttons, with the id choosing the action: 0 finishes the
 * host activity, 1 asks it to show the current video, 2 cancels a pending auto-play, and any other
 * id restarts playback from the start.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

import android.view.View;
import android.widget.ProgressBar;

public final class WelcomeVideoFragmentClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final WelcomeVideoPlayerFragment f$0;

    public WelcomeVideoFragmentClickListener(WelcomeVideoPlayerFragment welcomeVideoPlayerFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = welcomeVideoPlayerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                // host may be null, and then ids 0 and 1 do nothing. A non-null host is cast to
                // WelcomeVideoActivity, so any other WelcomeVideoMarker implementation throws
                // ClassCastException.
                WelcomeVideoMarker host = this.f$0.host;
                if (host != null) {
                    ((WelcomeVideoActivity) host).finish();
                }
                break;
            case 1:
                WelcomeVideoMarker host2 = this.f$0.host;
                if (host2 != null) {
                    ((WelcomeVideoActivity) host2).showCurrentVideo();
                }
                break;
            case 2:
                this.f$0.cancelPendingAutoPlay();
                break;
            default:
                WelcomeVideoPlayerFragment welcomeVideoPlayerFragment = this.f$0;
                WelcomeVideoPlayerController playerController = welcomeVideoPlayerFragment.playerController;
                if (playerController != null) {
                    // Without a controller, only the pending auto-play is cancelled. With one, the
                    // position, the seek bar and player.b0 are all reset to 0 before onPlay()
                    // runs.
                    playerController.needsInitialSetup = true;
                }
                welcomeVideoPlayerFragment.cancelPendingAutoPlay();
                WelcomeVideoPlayerController playerController2 = welcomeVideoPlayerFragment.playerController;
                if (playerController2 != null) {
                    playerController2.currentPositionMs = 0L;
                    ProgressBar progressBar = playerController2.seekBar;
                    if (progressBar != null) {
                        progressBar.setProgress(0);
                    }
                    playerController2.player.b0(0L);
                    playerController2.onPlay();
                    break;
                } else {
                    return;
                }
        }
    }
}
