/*
 * Wraps one upstream flow and, on each collect, pairs the downstream collector with one of three
 * wrapper collectors picked by kind, then collects upstream through that wrapper. The upstream
 * result is passed back unchanged when it is the suspension marker and replaced by Unit.a
 * otherwise.
 */
package com.briroria.tappingsolution.screens.media;

import com.briroria.tappingsolution.utils.ThemeModeCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.b_2;
import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.h_2;

public final class FilteredStateFlow implements g_2 {

    /**
     * Selects the wrapper: 0 uses PlayerBackgroundCollector, 1 uses AvatarIdCollector, and any
     * other value, negatives included, uses ThemeModeCollector.
     */
    public final int kind;

    public final b_2 upstream;



    public FilteredStateFlow(b_2 upstream, final int kind){
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(h_2 collector, Continuation completion) {
        switch (kind) {
            case 0:
                final PlayerBackgroundCollector playerBackgroundCollector = new PlayerBackgroundCollector(collector);
                final Object darkTheme = upstream.collect(playerBackgroundCollector, completion);
                // Example: if upstream returns COROUTINE_SUSPENDED, that marker is returned as is;
                // any other result, whatever its value, becomes Unit.a.
                return darkTheme != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : darkTheme;
            case 1:
                final AvatarIdCollector avatarIdCollector = new AvatarIdCollector(collector);
                final Object avatarId = upstream.collect(avatarIdCollector, completion);
                return avatarId != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : avatarId;
            default:
                final ThemeModeCollector themeModeCollector = new ThemeModeCollector(collector);
                final Object result = upstream.collect(themeModeCollector, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
        }
    }
}
