/*
 * Replays one of three calls with a captured enabled flag and action, chosen by kind: 0 goes to
 * MediaComposables.ActionButton, 1 to ComposableHelpers.ProgressReportButton, any other value to
 * ActionWidgets.ActionWidget.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import progress.ComposableHelpers;

import widgets.ActionWidgets;

public final class ActionLambda implements Function2 {

    public final int kind;

    public final boolean isEnabled;

    public final Function0 onAction;

    public final int changedBits;



    /**
     * Fixes kind at 0; the third int argument is ignored.
     */
    public ActionLambda(boolean isEnabled,
            Function0 onAction,
            int unused,
            int changedBits){
        this.kind = 0;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    /**
     * The byte parameter is never read; it only gives this overload a different signature from the
     * four-argument one.
     */
    public ActionLambda(boolean isEnabled,
            Function0 onAction,
            int changedBits,
            final int kind,
            byte marker){
        this.kind = kind;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        final int kind = this.kind;
        final j_2 c = (j_2) composer;
        intValue = (Integer) intValue;
        switch (kind) {
            case 0:
                // Kind 0 passes g_2.Q(1) and the raw changedBits as an extra argument, while the
                // other kinds pass only g_2.Q(changedBits | 1).
                final int i = g_2.Q(1);
                MediaComposables.ActionButton(isEnabled, onAction, (j_2) c, i, changedBits);
                return Unit.a;
            case 1:
                ComposableHelpers.ProgressReportButton(isEnabled, onAction, (j_2) c, g_2.Q(changedBits | 1));
                return Unit.a;
            default:
                ActionWidgets.ActionWidget(isEnabled, onAction, (j_2) c, g_2.Q(changedBits | 1));
                return Unit.a;
        }
    }
}
