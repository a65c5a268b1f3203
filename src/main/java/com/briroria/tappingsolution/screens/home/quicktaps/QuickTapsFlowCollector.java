/*
 * Wraps an upstream flow so that each collector is routed through an adapter built with the view
 * model. Kind 0 uses GeneralInfoStateCollector and every other kind uses
 * QuickTapsLibraryCollector. LoadQuickTapsAction builds kind 0 around the general-info flow and
 * kind 1 around the library flow, then launches both in the view model's scope.
 */
package com.briroria.tappingsolution.screens.home.quicktaps;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuickTapsFlowCollector implements Flow {
    public final int kind;
    public final Flow flow;
    public final QuickTapsViewModel viewModel;

    public QuickTapsFlowCollector(Flow flow, QuickTapsViewModel viewModel, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    GeneralInfoStateCollector stateCollector = new GeneralInfoStateCollector(collector, viewModel);
                    Object collect = flow.collect(stateCollector, continuation);
                    // When the upstream collect suspends, the suspension marker is passed through;
                    // any other result is reported as Unit.
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            default:
                {
                    QuickTapsLibraryCollector libraryCollector = new QuickTapsLibraryCollector(collector, viewModel);
                    Object collect = flow.collect(libraryCollector, continuation);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
        }
    }
}
