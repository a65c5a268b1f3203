/*
 * Applies a value passed to it to the mini-player view model, chosen by kind. Kinds 0 and 1 seek
 * to the given position in milliseconds; any other kind stores the subscription flag.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardCollectHandler implements Function1 {
    public final int kind;
    public final MiniPlayerViewModel target;

    public DashboardCollectHandler(MiniPlayerViewModel miniPlayerViewModel, int kind) {
        this.kind = kind;
        this.target = miniPlayerViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // The argument must be a non-null Long here, because null fails on unboxing.
                long positionMs = ((Long) argument).longValue();
                this.target.seekTo(positionMs);
                return Unit.INSTANCE;
            case 1:
                long positionMs2 = ((Long) argument).longValue();
                this.target.seekTo(positionMs2);
                return Unit.INSTANCE;
            default:
                // The flag is stored without unboxing, so a null flag is passed through as null.
                Boolean isSubscribed = (Boolean) argument;
                MiniPlayerViewModel miniPlayerViewModel = this.target;
                miniPlayerViewModel.mutableIsSubscribed.setValue(isSubscribed);
                return Unit.INSTANCE;
        }
    }
}
