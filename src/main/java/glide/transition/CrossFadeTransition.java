/*
 * Shows a loaded Drawable by fading from what the ImageView currently shows to the new drawable
 * over 100 ms. An empty view starts from transparent.
 */
package glide.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

import target.ViewTarget;

public final class CrossFadeTransition implements Transition, TransitionFactory {

    @Override
    public final boolean transition(Object resource, ViewTarget target) {
        Drawable drawable = (Drawable) resource;
        ImageView imageView = target.imageView;
        Drawable currentDrawable = imageView.getDrawable();
        if (currentDrawable == null) {
            currentDrawable = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{currentDrawable, drawable});
        // With cross-fade off, the current drawable stays drawn beneath while the new one fades in
        // over it.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(100);
        imageView.setImageDrawable(transitionDrawable);
        return true;
    }

    @Override
    public final Transition transitionFor(DataSource dataSource) {
        // Every data source gets NoTransition, so this factory never yields the cross fade.
        return NoTransition.NO_TRANSITION;
    }
}
