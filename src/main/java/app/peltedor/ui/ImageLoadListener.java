/*
 * Passes Glide load results for a GifLayerView on by type code: 0 is the layer load, and 1 or any
 * other code is the image load. Failures post a LayerLoadFailTask with the matching code to the
 * main looper. Successes cast the resource to Drawable and call onLayerLoad or onImageReady at
 * once, whatever the boolean flag is.
 */
package app.peltedor.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.GlideException;

import imageloading.GlideLoadListener;

public final class ImageLoadListener implements GlideLoadListener {
    public final GifLayerView owner;
    public final int type;

    public ImageLoadListener(GifLayerView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onLoadFailed(GlideException e) {
        switch (type) {
            case 0: {
                new Handler(Looper.getMainLooper()).post(new LayerLoadFailTask(owner, 0));
                return;
            }

            case 1:
            default: {
                new Handler(Looper.getMainLooper()).post(new LayerLoadFailTask(owner, 1));
                return;
            }
        }
    }

    @Override
    public void onResourceReady(Object resource, boolean cached) {
        switch (type) {
            case 0: {
                // The cast throws ClassCastException if the resource is not a Drawable.
                Drawable drawable = (Drawable) resource;
                owner.getOnLayerLoad().invoke();
                return;
            }

            case 1:
            default: {
                Drawable drawable = (Drawable) resource;
                owner.getOnImageReady().invoke();
                return;
            }
        }
    }
}
