/*
 * Wraps a call to MiniPlayerKt.timeDisplay as a Compose (Composer, Int) lambda: invoke casts its
 * first argument to a Composer and passes the stored start and end colors.
 */
package com.briroria.tappingsolution.screens.miniplayer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MiniPlayerBackgroundLambda implements Function2 {
    public final long endColor;
    public final long startColor;

    public MiniPlayerBackgroundLambda(long startColor, long endColor, int changed) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The changed argument of invoke is not used; a fixed 1 goes through g_2.Q.
        MiniPlayerKt.timeDisplay(startColor, endColor, composer, g_2.Q(1));
        return Unit.INSTANCE;
    }
}
