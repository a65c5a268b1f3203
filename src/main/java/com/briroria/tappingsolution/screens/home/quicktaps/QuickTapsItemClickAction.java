/*
 * A zero-argument callback holding a function and two arguments whose types depend on kind. Kind 0
 * is the refresh action the screen lambda remembers. Any other kind passes a media item's title to
 * a one-argument callback, then opens that media's details screen from a Context.
 */
package com.briroria.tappingsolution.screens.home.quicktaps;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.briroria.tappingsolution.models.tapping.TappingMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import navigation.DetailsListNavigator;

public final class QuickTapsItemClickAction implements Function0 {
    public final int kind;
    /**
     * Cast to Function0 for kind 0 and to Function1 otherwise; a kind that does not match the
     * callback throws ClassCastException.
     */
    public final kotlin.Function callback;
    public final Object firstArg;
    public final Object secondArg;

    public QuickTapsItemClickAction(kotlin.Function callback, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        kotlin.Function callback = this.callback;
        switch (kind) {
            case 0:
                {
                    // Shows the refresh indicator, reloads, and lets a coroutine hide it again.
                    Function0 loadAction = (Function0) callback;
                    CoroutineScope scope = (CoroutineScope) firstArg;
                    MutableState refreshingState = (MutableState) secondArg;
                    // The flag is set before the load runs; with LoadQuickTapsAction as the load,
                    // a false network value makes the load do nothing while the indicator still
                    // turns on and its reset is still launched.
                    refreshingState.setValue(Boolean.TRUE);
                    loadAction.invoke();
                    kotlinx.coroutines.c0_2.y(scope, null, null,
                            new RefreshIndicatorReset(refreshingState, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 onItemClick = (Function1) callback;
                    TappingMedia tappingMedia = (TappingMedia) firstArg;
                    Context context = (Context) secondArg;
                    // The title callback runs first, and the details screen then receives the
                    // media's id rather than its title.
                    onItemClick.invoke(tappingMedia.getMediaTitle());
                    DetailsListNavigator.startForMedia(context, "Quick Taps", tappingMedia.getMediaId(), false, false,
                            56);
                    return Unit.INSTANCE;
                }
        }
    }
}
