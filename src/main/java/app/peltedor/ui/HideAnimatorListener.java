/*
 * Completes the hide animation of a CommentLayerView's input area. On end it resets the input
 * state, marks the input as not shown, makes the input container and dim view invisible,
 * optionally clears the text, notifies the owner and then schedules the interaction-ended
 * callback.
 */
package app.peltedor.ui;

import android.animation.Animator;
import android.view.View;

public final class HideAnimatorListener implements Animator.AnimatorListener {
    public final CommentLayerView owner;
    public final boolean clearText;
    public final float translationOffset;
    public HideAnimatorListener(CommentLayerView owner, boolean clearText, float translationOffset) {
        this.owner = owner;
        this.clearText = clearText;
        this.translationOffset = translationOffset;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        CommentLayerView.resetInputState(owner);
        owner.isInputShown = false;

        CommentLayerView.getInputContainer(owner).setVisibility(View.INVISIBLE);
        CommentLayerView.getDimView(owner).setVisibility(View.INVISIBLE);

        // Only when clearText is set is the container's translation reduced by translationOffset;
        // for example, 300 minus 120 gives 180.
        if (clearText) {
            CommentLayerView.getInputField(owner).setText("");
            View view = CommentLayerView.getInputContainer(owner);
            view.setTranslationY(view.getTranslationY() - translationOffset);
        }

        CommentLayerView.onInputHidden(owner);

        // DelayedFocusRunnable action 1 invokes the interaction-ended callback about 100 ms later
        // on the layer container's queue, after every step above has run.
        CommentLayerView.getLayerContainer(owner).postDelayed(new DelayedFocusRunnable(owner, 1), 100);

    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
