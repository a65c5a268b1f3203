/*
 * Reacts to animator events for a FrameLayerView, with the behaviour picked by a type code. On
 * start, code 2 locks the view by clearing canInteract and disabling both buttons, and any code
 * outside 0 to 3 disables only the primary button. On end, code 3 re-enables the primary button.
 * On cancel, code 0 eases the scale target back to 1 on both axes, and code 1 detaches the pending
 * animator's listeners and unlocks the view. Repeat events and the remaining cases do nothing.
 */
package app.peltedor.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

public final class ScaleAnimatorListener implements Animator.AnimatorListener {
    public final int type;
    public final FrameLayerView owner;

    public ScaleAnimatorListener(FrameLayerView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (type) {
            case 0: {
                return;
            }

            case 1: {
                return;
            }

            case 2: {
                // canInteract and both buttons are cleared together here; code 1 on cancel, or
                // CollapseAnimatorListener on end, sets all three back.
                owner.canInteract = false;
                FrameLayerView.getSecondaryButton(owner).setEnabled(false);
                FrameLayerView.getPrimaryButton(owner).setEnabled(false);
                return;
            }

            case 3: {
                return;
            }

            default: {
                FrameLayerView.getPrimaryButton(owner).setEnabled(false);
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

            case 3: {
                // Only code 3 re-enables the primary button at end; every other code leaves the
                // buttons as they are.
                FrameLayerView.getPrimaryButton(owner).setEnabled(true);
                return;
            }
        }
    }

    private void resetScale(Animator a) {
    }

    private void slideUp(Animator a) {
    }

    private void slideDown(Animator a) {
    }

    private void zoomIn(Animator a) {
    }

    private void zoomOut(Animator a) {
    }

    private void fadeIn(Animator a) {
    }

    private void fadeOut(Animator a) {
    }

    private void pulse(Animator a) {
    }

    private void shake(Animator a) {
    }

    private void bounce(Animator a) {
    }

    private void flip(Animator a) {
    }

    private void spin(Animator a) {
    }

    private void dim(Animator a) {
    }

    private void brighten(Animator a) {
    }

    private void blink(Animator a) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (type) {
            case 0: {
                AnimatorSet animatorSet = new AnimatorSet();
                // Both axes animate from their current values to 1 at the same time, following a
                // decelerating curve.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(FrameLayerView.getScaleTarget(owner), "scaleY", FrameLayerView.getScaleTarget(owner).getScaleY(), 1f),
                        ObjectAnimator.ofFloat(FrameLayerView.getScaleTarget(owner), "scaleX", FrameLayerView.getScaleTarget(owner).getScaleX(), 1f));
                animatorSet.setInterpolator(new DecelerateInterpolator());
                // Scale back to 1 at half a unit per second
                animatorSet.setDuration((long) (1000 * (FrameLayerView.getScaleTarget(owner).getScaleX() - 1) / 0.5f));

                // The duration comes from scaleX alone: at scaleX 2.0, (2.0 - 1) / 0.5 * 1000
                // gives 2000 ms, and at 1.25 it gives 500 ms.
                animatorSet.start();
                return;
            }

            case 1: {
                // Removing the pending animator's listeners stops its callbacks from firing after
                // this cancel; when there is no pending animator this step is skipped and the view
                // is still unlocked.
                Animator a = owner.pendingAnimator;
                if (a != null) {
                    a.removeAllListeners();
                }
                owner.canInteract = true;
                FrameLayerView.getPrimaryButton(owner).setEnabled(true);
                FrameLayerView.getSecondaryButton(owner).setEnabled(true);
                return;
            }

            case 2: {
                return;
            }

            default: {
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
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

            case 3:
            default: {
                return;
            }
        }
    }
}
