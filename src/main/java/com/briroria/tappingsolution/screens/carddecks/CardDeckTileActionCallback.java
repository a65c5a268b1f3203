/*
 * Turns a no-argument call into a single call of the stored one-argument callback, with the value
 * fixed by kind: kind 1 sends Boolean.TRUE, kinds 5 and 6 send TileAction.DELETE, and kinds 0, 2,
 * 3, 4 and any other value send TileAction.CLICK.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.screens.composables.TileAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardDeckTileActionCallback implements Function0 {
    public final int kind;
    /**
     * Untyped, so the callback's parameter type must fit what its kind sends: a Boolean for kind
     * 1, a TileAction for every other kind.
     */
    public final Function1 callback;

    public CardDeckTileActionCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(TileAction.CLICK);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(TileAction.CLICK);
                return Unit.INSTANCE;
            case 3:
                callback.invoke(TileAction.CLICK);
                return Unit.INSTANCE;
            case 4:
                callback.invoke(TileAction.CLICK);
                return Unit.INSTANCE;
            case 5:
                callback.invoke(TileAction.DELETE);
                return Unit.INSTANCE;
            case 6:
                callback.invoke(TileAction.DELETE);
                return Unit.INSTANCE;
            default:
                callback.invoke(TileAction.CLICK);
                return Unit.INSTANCE;
        }
    }
}
