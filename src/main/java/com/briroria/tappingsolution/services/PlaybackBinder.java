/*
 * Binder holding the PlaybackService it was built with, which onBind hands to bound clients.
 */
package com.briroria.tappingsolution.services;

import android.os.Binder;

public final class PlaybackBinder extends Binder {
    public final PlaybackService service;

    public PlaybackBinder(PlaybackService playbackService) {
        this.service = playbackService;
    }
}
