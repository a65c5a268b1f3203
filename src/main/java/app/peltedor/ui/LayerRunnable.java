/*
 * Defers one of three FrameLayerView steps by action code so it can be posted and run later: 0
 * runs the delayed start, 1 the delayed update, and 2 or any other code the delayed end.
 */
package app.peltedor.ui;

public final class LayerRunnable implements Runnable {
    public final int action;
    public final FrameLayerView owner;

    public LayerRunnable(FrameLayerView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                FrameLayerView.runDelayedStart(owner);
                return;
            }

            case 1: {
                FrameLayerView.runDelayedUpdate(owner);
                return;
            }

            case 2:
            default: {
                FrameLayerView.runDelayedEnd(owner);
                return;
            }
        }
    }
}
