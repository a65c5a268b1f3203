/*
 * A flow collector that takes numbers as whole seconds and writes them into positionState as
 * milliseconds.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SecondsToMillisCollector implements FlowCollector {

    public final int variant;

    public final MutableLongState positionState;

    public SecondsToMillisCollector(MutableLongState positionState, int variant) {
        this.variant = variant;
        this.positionState = positionState;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0:
                ((SnapshotMutableLongStateImpl) this.positionState).setLongValue(((Number) value).intValue() * 1000L);
                return Unit.INSTANCE;
            default:
                ((SnapshotMutableLongStateImpl) this.positionState).setLongValue(((Number) value).intValue() * 1000L);
                return Unit.INSTANCE;
        }
    }
}
