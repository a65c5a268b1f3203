package com.briroria.tappingsolution.screens.miniplayer;

/**
 * Base type of the mini player's styles. MiniPlayerStyleImpl supplies the instances.
 */
public abstract class MiniPlayerStyle {
    /** Whether the slider follows a drag instead of the position: none of the styles MiniPlayerViewModel sets marks a seek. */
    public boolean isSeeking() {
        return false;
    }
}
