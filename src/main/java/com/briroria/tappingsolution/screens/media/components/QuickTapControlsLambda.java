/*
 * Holds a quick tap, its view model, a visibility flag, five callbacks and a flags value, and
 * replays MediaComposables.QuickTapControls with them whenever it is invoked.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.models.quicktaps.QuickTap;
import com.briroria.tappingsolution.screens.media.QuickTapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuickTapControlsLambda implements Function2 {

    public final QuickTap quickTap;

    public final QuickTapViewModel uiState;

    public final boolean isVisible;

    public final Function0 onPlay;

    public final Function0 onPause;

    public final Function1 onSeek;

    public final Function0 onShare;

    public final Function1 onLike;

    public final Function0 onClose;

    /**
     * Combined with 1 before use; for changedBits 4 the call receives g_2.Q(5).
     */
    public final int changedBits;



    public QuickTapControlsLambda(QuickTap quickTap,
            QuickTapViewModel uiState,
            boolean isVisible,
            Function0 onPlay,
            Function0 onPause,
            Function1 onSeek,
            Function0 onShare,
            Function1 onLike,
            Function0 onClose,
            int changedBits){
        this.quickTap = quickTap;
        this.uiState = uiState;
        this.isVisible = isVisible;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSeek = onSeek;
        this.onShare = onShare;
        this.onLike = onLike;
        this.onClose = onClose;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        final j_2 c = (j_2) composer;
        final int i = g_2.Q(changedBits | 1);
        // Values go in constructor order: onPlay and onPause are both Function0, as are onShare
        // and onClose, so swapping either pair still compiles but wires the wrong action.
        MediaComposables.QuickTapControls(quickTap, uiState, isVisible, onPlay, onPause, onSeek, onShare, onLike, onClose, (j_2) c, i);
        return Unit.INSTANCE;
    }
}
