/*
 * Callback for player errors, with an optional state-change hook that does nothing by default.
 */
package com.briroria.tappingsolution.services.media;

import androidx.media3.common.PlaybackException;

public interface MediaPlayerListener {

    void onError(PlaybackException error);

    default void onStateChanged(int state) {
        // Default implementation does nothing
    }
}
