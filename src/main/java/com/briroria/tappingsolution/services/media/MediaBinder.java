/*
 * Binder that gives a bound client the BaseMediaService instance passed to its constructor.
 */
package com.briroria.tappingsolution.services.media;

import android.os.Binder;

public final class MediaBinder extends Binder {
    public final BaseMediaService service;

    public MediaBinder(BaseMediaService service) {
        this.service = service;
    }
}
