package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Id 0 advances the progress display once a second. Every other id decides whether to hide the
 * player controls.
 */
public final class PlayerProgressTicker implements Runnable {
    public final int $r8$classId;
    public final WelcomeVideoPlayerController f$0;

    public PlayerProgressTicker(WelcomeVideoPlayerController welcomeVideoPlayerController, int i) {
        this.$r8$classId = i;
        this.f$0 = welcomeVideoPlayerController;
    }

    @Override
    public final void run() {
        int i = this.$r8$classId;
        WelcomeVideoPlayerController this$0 = this.f$0;
        switch (i) {
            case 0:
                float endTime = ((PlayerState) this$0.viewModel.getPlayerState().getValue()).endTimeMillis;
                long position = this$0.currentPositionMs;
                // The long position is widened to float for the compare. Once it reaches the end
                // time the display stops moving, but the ticker keeps posting itself.
                if (position < endTime) {
                    long step = 1000;
                    this$0.currentPositionMs = position + step;
                    TextView textView = this$0.currentTimeText;
                    if (textView != null) {
                        textView.setText(WelcomeVideoPlayerController.formatTime(this$0.currentPositionMs));
                    }
                    ProgressBar progressBar = this$0.seekBar;
                    if (progressBar != null) {
                        // The bar counts seconds: 7000 ms shows as 7.
                        progressBar.setProgress((int) (this$0.currentPositionMs / step));
                    }
                }
                // The ticker reschedules itself only while both the runnable and the handler are
                // set. Clearing either one stops the loop.
                Runnable ticker = this$0.progressRunnable;
                if (ticker != null) {
                    Handler handler = this$0.progressHandler;
                    if (handler != null) {
                        handler.postDelayed(ticker, 1000L);
                        break;
                    }
                }
                break;
            default:
                Runnable runnable = this$0.hideControlsRunnable;
                if (runnable != null) {
                    // A recent interaction delays hiding by another 2000 ms and clears the flag.
                    // If no handler is set, the flag is cleared and nothing is scheduled. A null
                    // hideControlsRunnable skips both paths.
                    if (this$0.isUserInteracting) {
                        this$0.isUserInteracting = false;
                        Handler handler2 = this$0.controlsHandler;
                        if (handler2 != null) {
                            handler2.postDelayed(runnable, 2000L);
                            break;
                        }
                    } else {
                        View view = this$0.getWelcomeVideoPlayerView().getControlsLayout();
                        if (view != null) {
                            // 8 is View.GONE.
                            view.setVisibility(8);
                        }
                        this$0.cancelControlsHide();
                        break;
                    }
                }
                break;
        }
    }
}
