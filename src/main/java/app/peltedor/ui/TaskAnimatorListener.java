/*
 * Handles animator events for a target whose kind depends on the type code: with 0 the target is a
 * ScalableView, and with the codes used on repeat it is an ObjectAnimator. Code 0 sets a random
 * starting scale and shows the view when the animation starts. On repeat, any code other than 0
 * pauses the animator and posts a ViewTask for it 400 ms later on the main looper. End and cancel
 * do nothing for any code.
 */
package app.peltedor.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui.ViewTask;
import kotlin.random.Random;
import widgets.ScalableView;

public final class TaskAnimatorListener implements Animator.AnimatorListener {
    public final int type;
    public final Object target;

    public TaskAnimatorListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (type) {
            case 0: {
                // Start at a random scale between 1 and 3
                double gain = Random.Default.nextDouble(1.0, 3.0);
                ScalableView sv = (ScalableView) target;
                sv.setScaleX((float) gain);
                sv.setScaleY((float) gain);
                sv.setVisibility(View.VISIBLE);
                return;
            }

            case 1: {
                return;
            }

            case 2: {
                return;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator a) {
        switch (type) {
            case 0: {
                return;
            }

            case 1: {
                return;
            }

            case 2: {
                return;
            }
        }
    }

    private void onSlideIn(Animator a) {
    }

    private void onSlideOut(Animator a) {
    }

    private void onFadeIn(Animator a) {
    }

    private void onFadeOut(Animator a) {
    }

    private void onBounce(Animator a) {
    }

    private void onReset(Animator a) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (type) {
            case 0: {
                return;
            }

            case 1:
            default: {
                // The cast throws ClassCastException unless the target given with this code is an
                // ObjectAnimator.
                ObjectAnimator a = (ObjectAnimator) target;
                a.pause();
                new Handler(Looper.getMainLooper()).postDelayed(new ViewTask(a, 6), 400);
                return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator a) {
        switch (type) {
            case 0: {
                return;
            }

            case 1: {
                return;
            }

            case 2: {
                return;
            }
        }
    }
}
