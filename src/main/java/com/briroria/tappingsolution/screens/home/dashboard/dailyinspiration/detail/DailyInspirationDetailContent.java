/*
 * Adapts two parts of the daily inspiration detail screen, the action buttons and the love
 * section, to a Function2 of composer and int. Kind selects which part is drawn, and the flags are
 * carried from construction.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail;

import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DailyInspirationDetailContent implements Function2 {
    public final int kind;
    public final DailyInspirationViewModel state;
    public final int flags;

    public DailyInspirationDetailContent(DailyInspirationViewModel state, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.flags = flags;
    }

    public Object invokeComposable(j_2 composer, int intValue) {
        switch (this.kind) {
            case 0:
                // The flags passed on are Q(flags | 1), which always sets the low bit. For
                // example, flags 4 become Q(5), and flags 5 also give Q(5).
                int i = androidx.compose.runtime.g_2.Q(this.flags | 1);
                DailyInspirationDetailKt.ActionButtons(state, composer, i);
                return Unit.INSTANCE;
            default:
                int i2 = androidx.compose.runtime.g_2.Q(this.flags | 1);
                DailyInspirationDetailKt.LoveSection(state, composer, i2);
                return Unit.INSTANCE;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return this.invokeComposable((j_2) obj, ((Integer) obj2).intValue());
    }
}
