/*
 * Runs one of two repeating jobs for the video controller, chosen by id. Id 0 is a once-a-second
 * progress tick: it advances the controller's position by counting runs rather than asking the
 * player, updates the time text and seek bar, and posts progressRunnable again. Any other id is
 * the controls-hide check.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PlayerProgressTicker implements Runnable {
    public final int classId;
    public final WelcomeVideoPlayerController controller;

    public PlayerProgressTicker(WelcomeVideoPlayerController controller, int classId) {
        this.classId = classId;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        WelcomeVideoPlayerController controller = this.controller;
        switch (classId) {
            case 0:
                float endTime = ((PlayerState) controller.viewModel.getPlayerState().getValue()).endTimeMillis;
                long position = controller.currentPositionMs;
                // Advancing stops once the position reaches the end: with an end of 60000f, 59000
                // steps to 60000 and the next run adds nothing.
                if (position < endTime) {
                    long step = 1000;
                    controller.currentPositionMs = position + step;
                    TextView textView = controller.currentTimeText;
                    if (textView != null) {
                        textView.setText(WelcomeVideoPlayerController.formatTime(controller.currentPositionMs));
                    }
                    ProgressBar progressBar = controller.seekBar;
                    if (progressBar != null) {
                        progressBar.setProgress((int) (controller.currentPositionMs / step));
                    }
                }
                // The repost happens even after the end is reached, so the loop keeps running
                // until progressRunnable or progressHandler is set to null.
                Runnable ticker = controller.progressRunnable;
                if (ticker != null) {
                    Handler handler = controller.progressHandler;
                    if (handler != null) {
                        handler.postDelayed(ticker, 1000L);
                        break;
                    }
                }
                break;
            default:
                // Nothing happens while hideControlsRunnable is null.
                Runnable runnable = controller.hideControlsRunnable;
                if (runnable != null) {
                    // A tap since the last check leaves the flag true. The flag is then cleared
                    // and hideControlsRunnable is posted again for 2000 ms, so the controls hide
                    // only on a run that finds no new tap.
                    if (controller.isUserInteracting) {
                        controller.isUserInteracting = false;
                        Handler handler2 = controller.controlsHandler;
                        if (handler2 != null) {
                            handler2.postDelayed(runnable, 2000L);
                            break;
                        }
                    } else {
                        View view = controller.getWelcomeVideoPlayerView().getControlsLayout();
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        controller.cancelControlsHide();
                        break;
                    }
                }
                break;
        }
    }
}
