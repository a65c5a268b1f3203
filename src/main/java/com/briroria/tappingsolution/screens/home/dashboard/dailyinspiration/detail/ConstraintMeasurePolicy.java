/*
 * Implements the measure step shared by three constraint-based layouts: the love section, the
 * daily inspiration item and the notification setup screen. Each branch asks scope.f for the
 * overall size, given the incoming constraints, layout direction, ref and measurables. It then
 * passes that size and a layout-specific placement block to q0 and returns the result.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail;

import androidx.compose.runtime.b1_2;
import androidx.compose.ui.layout.u0_2;
import androidx.compose.ui.layout.v0_2;
import androidx.compose.ui.layout.w0_2;
import androidx.constraintlayout.compose.i_2;
import androidx.constraintlayout.compose.l_2;

import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall.DailyInspirationItemKt$DailyInspirationItem$$inlined$ConstraintLayout$2$1;
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components.AllowNotificationsComponentsKt$SetupScreen$lambda$0$$inlined$ConstraintLayout$2$1;

import java.util.LinkedHashMap;
import java.util.List;

// Measures the constraint layout children and places them through the layout-specific placement block.
public final class ConstraintMeasurePolicy implements u0_2 {
    public final int kind;
    public final b1_2 leftState;
    public final l_2 scope;
    public final i_2 ref;
    public final b1_2 rightState;

    public ConstraintMeasurePolicy(b1_2 leftState, l_2 scope, i_2 ref, b1_2 rightState, int kind) {
        this.kind = kind;
        this.leftState = leftState;
        this.scope = scope;
        this.ref = ref;
        this.rightState = rightState;
    }

    @Override
    public final v0_2 a(w0_2 Layout, List measurables, long constraints) {
        // Kind 0 builds the love section block, kind 1 the daily inspiration item block, and any
        // other kind the setup screen block; the measuring steps are otherwise the same.
        switch (this.kind) {
            case 0:
                // A fresh map is made for each pass and given to both f and the placement block,
                // so placement receives the same map instance that f was given.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.leftState.getValue();
                long j = this.scope.f(constraints, Layout.getLayoutDirection(), this.ref, measurables, linkedHashMap);
                this.rightState.getValue();
                // f packs the size into one long, with width in the high 32 bits and height in the
                // low 32 bits. For example, 0x0000012C000000C8 yields width 300 and height 200.
                int width = (int) (j >> 32);
                int height = (int) (j & 4294967295L);
                return w0_2.q0(Layout, width, height, new LoveSectionKt$LoveSection$$inlined$ConstraintLayout$2$1(this.scope, measurables, linkedHashMap));
            case 1:
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                this.leftState.getValue();
                long j2 = this.scope.f(constraints, Layout.getLayoutDirection(), this.ref, measurables, linkedHashMap2);
                this.rightState.getValue();
                int width2 = (int) (j2 >> 32);
                int height2 = (int) (j2 & 4294967295L);
                return w0_2.q0(Layout, width2, height2, new DailyInspirationItemKt$DailyInspirationItem$$inlined$ConstraintLayout$2$1(this.scope, measurables, linkedHashMap2));
            default:
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                this.leftState.getValue();
                long j3 = this.scope.f(constraints, Layout.getLayoutDirection(), this.ref, measurables, linkedHashMap3);
                this.rightState.getValue();
                int width3 = (int) (j3 >> 32);
                int height3 = (int) (j3 & 4294967295L);
                return w0_2.q0(Layout, width3, height3, new AllowNotificationsComponentsKt$SetupScreen$lambda$0$$inlined$ConstraintLayout$2$1(this.scope, measurables, linkedHashMap3));
        }
    }
}
