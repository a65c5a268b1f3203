/*
 * Immutable snapshot of video playback: a long position in milliseconds, a float end time and four
 * flags. equals compares all six fields, the float through Float.compare, so NaN matches NaN and
 * 0.0f differs from -0.0f. hashCode and toString also take in a fixed true that has no backing
 * field.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

public final class PlayerState {
    public final boolean durationSet;
    /**
     * Kept as a float while positions elsewhere are long, so comparisons such as position <
     * endTimeMillis convert the long to float.
     */
    public final float endTimeMillis;
    public final boolean isBuffering;
    public final boolean playerNeedsPrepare;
    public final long currentTimeMillis;
    public final boolean wasOffline;

    public PlayerState(long currentTimeMillis, float endTimeMillis, boolean isBuffering, boolean wasOffline, boolean playerNeedsPrepare, boolean durationSet) {
        this.currentTimeMillis = currentTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.isBuffering = isBuffering;
        this.wasOffline = wasOffline;
        this.playerNeedsPrepare = playerNeedsPrepare;
        this.durationSet = durationSet;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerState)) {
            return false;
        }
        PlayerState playerState = (PlayerState) other;
        return this.currentTimeMillis == playerState.currentTimeMillis && Float.compare(this.endTimeMillis, playerState.endTimeMillis) == 0 && this.isBuffering == playerState.isBuffering && this.wasOffline == playerState.wasOffline && this.playerNeedsPrepare == playerState.playerNeedsPrepare && this.durationSet == playerState.durationSet;
    }

    @Override
    public final int hashCode() {
        // The constant "true" stands for the always-playing flag.
        int hash = Long.hashCode(this.currentTimeMillis) * 31;
        // The hash starts from Long.hashCode(currentTimeMillis) times 31 and threads each
        // remaining value, in field order, through a3.d_2 with the multiplier 31.
        // Boolean.hashCode(durationSet) is added last.
        int combined = a3.d_2.e(a3.d_2.e(a3.d_2.e(a3.d_2.e(a3.d_2.b(this.endTimeMillis, hash, 31), 31, true), 31, this.isBuffering), 31, this.wasOffline), 31, this.playerNeedsPrepare);
        return Boolean.hashCode(this.durationSet) + combined;
    }

    @Override
    public final String toString() {
        return "PlayerState(currentTimeMillis=" + this.currentTimeMillis + ", endTimeMillis=" + this.endTimeMillis + ", isPlaying=true, isBuffering=" + this.isBuffering + ", wasOffline=" + this.wasOffline + ", playerNeedsPrepare=" + this.playerNeedsPrepare + ", durationSet=" + this.durationSet + ")";
    }
}
