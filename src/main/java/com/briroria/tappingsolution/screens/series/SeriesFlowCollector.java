/*
 * Wraps a source flow so that collecting it passes each value through an intermediate collector
 * before the downstream collector. Variant 0 uses SeriesMapCollector, and every other variant uses
 * SeriesStateCollector. Both intermediate collectors are given the downstream collector and the
 * same SeriesViewModel. The return follows the Kotlin coroutine convention: the suspension marker
 * is handed back unchanged, and anything else becomes Unit.
 */
package com.briroria.tappingsolution.screens.series;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.m0_2;

public final class SeriesFlowCollector implements kotlinx.coroutines.flow.g_2 {
    public final int variant;
    public final m0_2 source;
    public final SeriesViewModel viewModel;

    public SeriesFlowCollector(m0_2 source, SeriesViewModel viewModel, int variant) {
        this.variant = variant;
        this.source = source;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.h_2 collector, Continuation continuation) {
        // Collects the source flow through a collector that maps values for the downstream collector
        switch (variant) {
            case 0:
                {
                    SeriesMapCollector mapCollector = new SeriesMapCollector(collector, viewModel);
                    Object result = source.collect(mapCollector, continuation);
                    // A suspended source must return COROUTINE_SUSPENDED to the caller so the
                    // continuation can resume later. A completed collect reports Unit rather than
                    // the source's own result.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
                }
            default:
                {
                    SeriesStateCollector stateCollector = new SeriesStateCollector(collector, viewModel);
                    Object result = source.collect(stateCollector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
                }
        }
    }
}
