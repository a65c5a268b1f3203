package com.briroria.tappingsolution.screens.miniplayer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of one progressSlider call so it can be repeated with the same values.
 */
public final class MiniPlayerContentLambda implements Function2 {
    public final long endColor;
    public final MiniPlayerStyle style;
    public final Function1 onCloseClick;
    public final Function1 onPlayClick;
    public final float progress;
    public final long startColor;

    public MiniPlayerContentLambda(long startColor, long endColor, MiniPlayerStyle style, float progress, Function1 onPlayClick, Function1 onCloseClick, int changed) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.style = style;
        this.progress = progress;
        this.onPlayClick = onPlayClick;
        this.onCloseClick = onCloseClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Arguments go to progressSlider in constructor order, with onPlayClick fifth and onCloseClick
        // sixth. The incoming changed value is ignored and a fixed 1 is passed through g_2.Q.
        MiniPlayerKt.progressSlider(startColor, endColor, style, progress, onPlayClick, onCloseClick, composer, g_2.Q(1));
        return Unit.INSTANCE;
    }
}
