/*
 * Feeds values from a flow into MiniPlayerViewModel, and kind selects how each value is read. With
 * kind 0 the value is a duration, and each one starts a new
 * MiniPlayerViewModel$checkCompletionAndUpdateProgress$1 body through c0_2.y. With any other kind
 * the value is a UseCase, which becomes the player status and also sets the seek debounce.
 */
package com.briroria.tappingsolution.screens.miniplayer;

import androidx.lifecycle.u_2;

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo;
import com.briroria.tappingsolution.usecases.UseCaseSuccess;
import com.briroria.tappingsolution.usecases.UseCase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.x0_2;

public final class MiniPlayerFlowCollector implements FlowCollector {
    public final int kind;
    public final MiniPlayerViewModel viewModel;

    public MiniPlayerFlowCollector(MiniPlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    // The value must be a Number, or the cast throws ClassCastException.
                    long duration = ((Number) value).longValue();
                    MiniPlayerViewModel viewModel = this.viewModel;
                    c0_2.y(u_2.i(viewModel), null, null,
                            new MiniPlayerViewModel$checkCompletionAndUpdateProgress$1(viewModel, duration, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    UseCase useCase = (UseCase) value;
                    MiniPlayerViewModel viewModel = this.viewModel;
                    viewModel.mutablePlayerStatus.j(useCase);
                    x0_2 mutableSeekDebounceMs = viewModel.mutableSeekDebounceMs;
                    // A UseCaseSuccess supplies appSessionsPlus from its GeneralInfo data. Any
                    // other UseCase falls back to 750.
                    com.algolia.client.model.abtestingv3.b_2.o(useCase instanceof UseCaseSuccess
                            ? ((GeneralInfo) ((UseCaseSuccess) useCase).data).appSessionsPlus : 750, mutableSeekDebounceMs, null);
                    return Unit.INSTANCE;
                }
        }
    }
}
