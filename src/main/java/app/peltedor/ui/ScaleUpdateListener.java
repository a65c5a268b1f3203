/*
 * Feeds each frame of a ValueAnimator to a LayerModel: type 0 passes it to updateScale, and 1 or
 * any other code to updateOffset, so one class serves both updates.
 */
package app.peltedor.ui;

import android.animation.ValueAnimator;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final LayerModel owner;

    public ScaleUpdateListener(LayerModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0: {
                LayerModel.updateScale(owner, animation);
                return;
            }

            case 1:
            default: {
                LayerModel.updateOffset(owner, animation);
                return;
            }
        }
    }
}
