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
}
