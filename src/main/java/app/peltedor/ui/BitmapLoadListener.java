/*
 * Receives the outcome of a Glide image load for a StoryLayerView2 and routes it by type code: 0
 * means the resource is a Bitmap, any other code a Drawable. Failures go to a BitmapLoadRunnable
 * posted on the main looper, while successes call the owner's callbacks directly, and only when
 * the second flag is true.
 */
package app.peltedor.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.GlideException;

import imageloading.GlideLoadListener;

public final class BitmapLoadListener implements GlideLoadListener {
    public final StoryLayerView2 owner;
    public final int type;

    public BitmapLoadListener(StoryLayerView2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onLoadFailed(GlideException e) {
        // The failure code is 1 for a Bitmap load and 2 for all others; posting through a
        // main-looper Handler means the runnable runs on the UI thread whichever thread Glide
        // reports from.
        switch (type) {
            case 0: {
                new Handler(Looper.getMainLooper())
                        .post(new BitmapLoadRunnable(owner, 1));
                return;
            }

            default: {
                new Handler(Looper.getMainLooper())
                        .post(new BitmapLoadRunnable(owner, 2));
                return;
            }
        }
    }

    @Override
    public void onResourceReady(Object resource, boolean cached) {
        switch (type) {
            case 0: {
                Bitmap bitmap = (Bitmap) resource;
                // When the flag is false nothing happens; when true, the bitmap is applied to the
                // owner before onLayerLoad is invoked.
                if (cached) {
                    StoryLayerView2.applyBitmap(owner, bitmap);
                    owner.getOnLayerLoad().invoke();
                }
                return;
            }

            default: {
                Drawable drawable = (Drawable) resource;
                if (cached) {
                    owner.getOnImageReady().invoke();
                }
                return;
            }
        }
    }
}
