/*
 * Runs one deferred step on a CommentLayerView, chosen by action code: 0 clears focus from the
 * input field, 1 invokes the user-interaction-ended callback, and 2 or any other code requests
 * focus for the input field.
 */
package app.peltedor.ui;

public final class DelayedFocusRunnable implements Runnable {
    public final int action;
    public final CommentLayerView owner;

    public DelayedFocusRunnable(CommentLayerView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                CommentLayerView.getInputField(owner).clearFocus();
                return;
            }

            case 1: {
                owner.getOnUserInteractionEnded$peltedor_release().invoke();
                return;
            }

            case 2:
            default: {
                CommentLayerView.getInputField(owner).requestFocus();
                return;
            }
        }
    }
}
