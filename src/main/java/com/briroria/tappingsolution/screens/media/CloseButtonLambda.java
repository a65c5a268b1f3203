/*
 * Re-enters MediaScreenComposables.AudioPlayerScreen with a captured future, player and result
 * callback each time it is invoked with its two arguments, returning Unit.a. The constructor's
 * changedBits argument is not stored, so invoke always passes g_2.Q(1) instead.
 */
package com.briroria.tappingsolution.screens.media;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CloseButtonLambda implements Function2 {

    public final ListenableFuture future;

    public final AudioPlayerViewModel player;

    public final Function1 onResult;


    public CloseButtonLambda(ListenableFuture future,
            AudioPlayerViewModel player,
            Function1 onResult,
            int changedBits){
        this.future = future;
        this.player = player;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        final j_2 c = (j_2) composer;
        intValue = (Integer) intValue;
        final int i = g_2.Q(1);
        MediaScreenComposables.AudioPlayerScreen(future, player, onResult, (j_2) c, i);
        return Unit.a;
    }
}
