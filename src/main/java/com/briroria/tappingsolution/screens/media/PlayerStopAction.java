/*
 * Calls the player's setSkipIntervalSeconds and then the captured callback, returning Unit.a.
 */
package com.briroria.tappingsolution.screens.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerStopAction implements Function0 {

    /**
     * Picks a switch branch, but every branch, including the default for values outside 0 to 3,
     * makes the same two calls in the same order.
     */
    public final int kind;

    public final AudioPlayerViewModel player;

    public final Function0 callback;



    public PlayerStopAction(AudioPlayerViewModel player, Function0 callback, int kind){
        this.kind = kind;
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The player call runs before the callback, so the callback sees the player after
                // setSkipIntervalSeconds has returned; if that call throws, the callback is not
                // reached.
                player.setSkipIntervalSeconds();
                callback.invoke();
                return Unit.a;
            case 1:
                player.setSkipIntervalSeconds();
                callback.invoke();
                return Unit.a;
            case 2:
                player.setSkipIntervalSeconds();
                callback.invoke();
                return Unit.a;
            case 3:
                player.setSkipIntervalSeconds();
                callback.invoke();
                return Unit.a;
            default:
                player.setSkipIntervalSeconds();
                callback.invoke();
                return Unit.a;
        }
    }
}
