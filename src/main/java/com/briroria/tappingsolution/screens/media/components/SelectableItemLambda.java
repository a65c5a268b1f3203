/*
 * Holds ten arguments for MediaComposables.SelectableItem plus a flags value and replays that call
 * each time it is invoked, returning Unit.INSTANCE.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.screens.media.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectableItemLambda implements Function2 {

    public final Function1 onSelect;

    public final Function0 onPlay;

    public final Function0 onPause;

    public final Function0 onSeek;

    public final boolean isActive;

    public final Function0 onClick;

    public final MediaItem state;

    public final boolean isEnabled;

    public final Function0 onClose;

    public final boolean isVisible;

    /**
     * Kept and combined with 1 before each call; for changedBits 0 the call receives g_2.Q(1), and
     * for 2 it receives g_2.Q(3).
     */
    public final int changedBits;



    public SelectableItemLambda(Function1 onSelect,
            Function0 onPlay,
            Function0 onPause,
            Function0 onSeek,
            boolean isActive,
            Function0 onClick,
            MediaItem state,
            boolean isEnabled,
            Function0 onClose,
            boolean isVisible,
            int changedBits){
        this.onSelect = onSelect;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSeek = onSeek;
        this.isActive = isActive;
        this.onClick = onClick;
        this.state = state;
        this.isEnabled = isEnabled;
        this.onClose = onClose;
        this.isVisible = isVisible;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        final j_2 c = (j_2) composer;
        // The cast only checks that the second argument is an Integer; its value is not used
        // afterwards.
        intValue = (Integer) intValue;
        final int i = g_2.Q(changedBits | 1);
        // Order matches the constructor; five Function0 callbacks and three booleans sit among
        // these arguments, so a swap among them compiles but passes the wrong value.
        MediaComposables.SelectableItem(onSelect, onPlay, onPause, onSeek, isActive, onClick, state, isEnabled, onClose, isVisible, (j_2) c, i);
        return Unit.INSTANCE;
    }
}
