/*
 * Applies a translationY captured at construction to a FrameLayerView when run, so the change can
 * be posted and take effect later.
 */
package app.peltedor.ui;

public final class LayoutRunnable implements Runnable {
    public final FrameLayerView owner;
    public final float translationY;

    public LayoutRunnable(FrameLayerView owner, float translationY) {
        this.owner = owner;
        this.translationY = translationY;
    }

    @Override
    public void run() {
        FrameLayerView.applyTranslationY(owner, translationY);
    }
}
