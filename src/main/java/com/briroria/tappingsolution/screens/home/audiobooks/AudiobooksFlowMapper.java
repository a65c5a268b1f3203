/*
 * Wraps a source flow so that each collection passes the source's values to a GeneralInfoCollector
 * that is bound to the downstream collector and the audiobooks view model.
 */
package com.briroria.tappingsolution.screens.home.audiobooks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.m0_2;

public final class AudiobooksFlowMapper implements kotlinx.coroutines.flow.g_2 {
    public final m0_2 sourceFlow;
    public final AudiobooksViewModel viewModel;

    public AudiobooksFlowMapper(m0_2 m0_2Var, AudiobooksViewModel audiobooksViewModel) {
        this.sourceFlow = m0_2Var;
        this.viewModel = audiobooksViewModel;
    }

    @Override
    public final Object collect(h_2 collector, Continuation continuation) {
        // A fresh collector is built for every collect call, so concurrent collections do not
        // share one.
        GeneralInfoCollector generalInfoCollector = new GeneralInfoCollector(collector, this.viewModel);
        Object collect = this.sourceFlow.collect(generalInfoCollector, continuation);
        // The suspension marker is handed back unchanged so that the caller suspends; any other
        // result means collection finished, and Unit is returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
