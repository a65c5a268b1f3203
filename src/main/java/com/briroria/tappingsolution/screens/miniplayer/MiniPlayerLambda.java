/*
 * Captures every argument of MiniPlayerKt.MiniPlayerControls so that the call can run later as a
 * Compose (Composer, Int) lambda. The constructor only stores the values. Each invoke casts its
 * first argument to a Composer and forwards every stored value in the order the constructor took
 * them.
 */
package com.briroria.tappingsolution.screens.miniplayer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MiniPlayerLambda implements Function2 {
    /**
     * onExpandClick and onSeek take one argument, while the next, play and previous callbacks take
     * none, so the two groups can't be swapped.
     */
    public final Function1 onExpandClick;
    public final Function0 onNextClick;
    public final Function0 onPlayClick;
    public final Function0 onPreviousClick;
    public final Function1 onSeek;
    public final boolean isVisible;
    public final boolean isExpanded;
    public final long startColor;
    public final long endColor;
    public final MiniPlayerStyle style;
    public final float progress;
    public final Modifier modifier;
    /**
     * This is the change mask captured from the caller. It is stored instead of being read from
     * the invoke argument.
     */
    public final int changed;
    public final int changedFlags;

    /**
     * Parameters keep the positional order that invoke passes on to MiniPlayerControls. If a
     * parameter is added or moved here, the call in invoke has to change to match.
     */
    public MiniPlayerLambda(boolean isVisible, boolean isExpanded, long startColor, long endColor, MiniPlayerStyle style, float progress, Modifier modifier, Function1 onSeek, Function0 onPlayClick, Function1 onExpandClick, Function0 onNextClick, Function0 onPreviousClick, int changed, int changedFlags) {
        this.isVisible = isVisible;
        this.isExpanded = isExpanded;
        this.startColor = startColor;
        this.endColor = endColor;
        this.style = style;
        this.progress = progress;
        this.modifier = modifier;
        this.onSeek = onSeek;
        this.onPlayClick = onPlayClick;
        this.onExpandClick = onExpandClick;
        this.onNextClick = onNextClick;
        this.onPreviousClick = onPreviousClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // A non-Composer first argument fails here with ClassCastException.
        Composer composer = (Composer) composerObject;
        // Callbacks pass in constructor order. The stored changed value is ORed with 1 before
        // g_2.Q, and changedFlags passes unchanged; every argument is given, so no default applies (0).
        // The changed argument of invoke is not used.
        MiniPlayerKt.MiniPlayerControls(isVisible, isExpanded, startColor, endColor, style, progress, modifier, onSeek, onPlayClick, onExpandClick, onNextClick, onPreviousClick, composer, g_2.Q(this.changed | 1), changedFlags, 0);
        return Unit.INSTANCE;
    }
}
