/*
 * Finishes a collapse animation on a FrameLayerView. When the animator ends, it restores
 * interaction, re-enables both buttons, hides the popup, shifts the popup by the stored offset and
 * then notifies the owner; start, cancel and repeat do nothing.
 */
package app.peltedor.ui;

import android.animation.Animator;
import android.view.View;

public final class CollapseAnimatorListener implements Animator.AnimatorListener {
    public final FrameLayerView target;
    public final float offsetY;

    public CollapseAnimatorListener(FrameLayerView target, float offsetY) {
        this.target = target;
        this.offsetY = offsetY;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.canInteract = true;
        FrameLayerView.getPrimaryButton(target).setEnabled(true);
        FrameLayerView.getSecondaryButton(target).setEnabled(true);
        FrameLayerView.getPopupView(target).setVisibility(View.GONE);
        // The offset is added to the current translation, so a translation of -200 with offsetY
        // 200 leaves the hidden popup at 0.
        FrameLayerView.getPopupView(target).setTranslationY(FrameLayerView.getPopupView(target).getTranslationY() + offsetY);
        target.onCollapseFinished();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
