package com.briroria.tappingsolution.managers;

import android.net.Uri;

/**
 * Holds a deeplink URI.
 */
public final class DeeplinkData {
    /**
     * Null until assigned, since the constructor leaves it unset.
     */
    public Uri uri;

    public DeeplinkData() {
        // Intentionally empty
    }

    /** Keeps a link that came before sign-in, for the home screen to open once signed in. */
    public void storePendingDeeplink(Uri uri) {
        this.uri = uri;
    }
}
