/*
 * Takes a Boolean completion flag and reports it to two callbacks, handing a block built around
 * the pending future to c0_2.y with the captured scope between the two calls.
 */
package com.briroria.tappingsolution.screens.media;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.c0_2;

public final class VideoFinishHandler implements Function1 {

    public final Function1 onFinished;

    public final b0_2 scope;

    public final Function1 onDone;

    public final ListenableFuture pendingFuture;



    public VideoFinishHandler(Function1 onFinished,
            b0_2 scope,
            Function1 onDone,
            ListenableFuture pendingFuture){
        this.onFinished = onFinished;
        this.scope = scope;
        this.onDone = onDone;
        this.pendingFuture = pendingFuture;
    }

    @Override
    public final Object invoke(Object completed) {
        // Unboxing throws if the argument is null or not a Boolean, before any callback runs.
        final boolean it = (Boolean) completed;
        onFinished.invoke(Boolean.valueOf(it));
        final VideoPlayerComposablesKt$VideoPlayerScreen$finish$1$1$1 block = new VideoPlayerComposablesKt$VideoPlayerScreen$finish$1$1$1(pendingFuture, null);
        // Runs after onFinished and before onDone, so onDone is reached only when this call
        // returns without throwing; both callbacks get the same value.
        c0_2.y(scope, null, null, block, 3);
        onDone.invoke(Boolean.valueOf(it));
        return Unit.a;
    }
}
