/*
 * Collects sourceFlow through a GeneralInfoCollector built from the downstream collector and the
 * captured view model, so each collection gets a fresh wrapper.
 */
package com.briroria.tappingsolution.screens.media;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.m0_2;

public final class ScreenStateFlow implements g_2 {

    public final m0_2 sourceFlow;

    public final PlayerViewModelBase viewModel;



    public ScreenStateFlow(m0_2 sourceFlow, PlayerViewModelBase viewModel){
        this.sourceFlow = sourceFlow;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(h_2 collector, Continuation completion) {
        final GeneralInfoCollector generalInfoCollector = new GeneralInfoCollector(collector, viewModel);
        final Object result = sourceFlow.collect(generalInfoCollector, completion);
        // Passes back the suspension marker as is when sourceFlow suspends; any other result is
        // replaced by Unit.a.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
    }
}
