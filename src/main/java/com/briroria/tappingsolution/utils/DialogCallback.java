package com.briroria.tappingsolution.utils;

/**
 * Interface to handle button clicks
 */
public interface DialogCallback {
    /**
     * Called right after a click has dismissed the current dialog.
     */
    void onDismissed();
}
