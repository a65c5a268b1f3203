/*
 * Flips a boolean read from a state holder and pushes the new value to the player's visibility,
 * also calling setSkipIntervalSeconds when the new value is true.
 */
package com.briroria.tappingsolution.screens.media;

import androidx.compose.runtime.t2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayPauseToggle implements Function0 {

    public final AudioPlayerViewModel player;

    public final t2_2 isPlayingState;



    public PlayPauseToggle(AudioPlayerViewModel player, t2_2 isPlayingState){
        this.player = player;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final Object invoke() {
        // Example: state false gives nextVisible true, so setPlayerVisible(true) then
        // setSkipIntervalSeconds(); state true gives false and only the visibility call. A null
        // state value throws on unboxing.
        final boolean nextVisible = !(Boolean) isPlayingState.getValue();
        player.setPlayerVisible(nextVisible);
        if (nextVisible) {
            player.setSkipIntervalSeconds();
            return Unit.a;
        }
        return Unit.a;
    }
}
