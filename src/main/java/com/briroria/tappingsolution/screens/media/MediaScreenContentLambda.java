/*
 * Holds the nine arguments of MediaScreenComposables.PlayerSettingsScreen plus a flags value, and
 * replays that call with them each time it is invoked with its two arguments. Unlike the lambdas
 * here that pass a fixed g_2.Q(1), it keeps changedBits and passes g_2.Q(changedBits | 1).
 */
package com.briroria.tappingsolution.screens.media;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.enums.ScreenViewSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaScreenContentLambda implements Function2 {

    public final boolean showHeader;

    public final boolean autoPlay;

    public final Function0 onBack;

    public final Function1 onEvent;

    public final Function0 onDismiss;

    public final boolean isExpanded;

    public final Function1 onSeek;

    public final ScreenViewSource source;

    public final PlayerViewModelBase viewModel;

    /**
     * Combined with 1 before each call; for changedBits 6 the value handed to g_2.Q is 7, and for
     * 7 it stays 7.
     */
    public final int changedBits;



    public MediaScreenContentLambda(boolean showHeader,
            boolean autoPlay,
            Function0 onBack,
            Function1 onEvent,
            Function0 onDismiss,
            boolean isExpanded,
            Function1 onSeek,
            ScreenViewSource source,
            PlayerViewModelBase viewModel,
            int changedBits){
        this.showHeader = showHeader;
        this.autoPlay = autoPlay;
        this.onBack = onBack;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
        this.isExpanded = isExpanded;
        this.onSeek = onSeek;
        this.source = source;
        this.viewModel = viewModel;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        final j_2 c = (j_2) composer;
        intValue = (Integer) intValue;
        final int i = g_2.Q(changedBits | 1);
        // Arguments go in constructor order, with the first argument cast to j_2 and the derived
        // flags last; showHeader, autoPlay and isExpanded share a type, so a swap among them
        // compiles but passes the wrong flag.
        MediaScreenComposables.PlayerSettingsScreen(showHeader, autoPlay, onBack, onEvent, onDismiss, isExpanded, onSeek, source, viewModel, (j_2) c, i);
        return Unit.a;
    }
}
