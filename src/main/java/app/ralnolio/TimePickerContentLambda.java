/*
 * Supplies four composable bodies over one i7_2 state, chosen by kind. Kinds 0 and 2 call
 * ProvideContentColor. Kind 1 copies the q0 read through r0_2.a with AppColors.textColor and hands
 * c3_2.b a nested kind-3 instance. Any other kind calls g7_2.c with TimePickerDefaults.colors and
 * the state.
 */
package app.ralnolio;

import androidx.compose.material3.c3_2;
import androidx.compose.material3.g7_2;
import androidx.compose.material3.i7_2;
import androidx.compose.material3.q0;
import androidx.compose.material3.r0_2;
import androidx.compose.material3.s6_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.o_2;
import androidx.compose.ui.platform.l1_2;

import compose.ComposableLambdaKt;

import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimePickerContentLambda implements Function2 {
    public final int kind;
    public final i7_2 $state;

    /**
     * The int argument is ignored, so this overload always builds kind 2.
     */
    public TimePickerContentLambda(i7_2 state, int i) {
        this.kind = 2;
        this.$state = state;
    }

    /**
     * The byte marker is unused and only keeps this overload apart from the two-argument one, so
     * kind is taken as given.
     */
    public TimePickerContentLambda(i7_2 state, int kind, byte marker) {
        this.kind = kind;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                j_2 composer = (j_2) obj;
                int changed = (Integer) obj2;
                e0_2 composerImpl = (e0_2) composer;
                // P receives bit 0 of changed and whether the low two bits differ from 2; when it
                // returns false the body is skipped and S is called instead.
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    RalnoLioComposablesKt.ProvideContentColor(this.$state, composer, 0);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                j_2 composer = (j_2) obj;
                int changed = (Integer) obj2;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    q0 q0Value = (q0) composerImpl.k(r0_2.a);
                    c3_2.b(q0.a(q0Value, AppColors.textColor, 0L, -2), null, null, ComposableLambdaKt.composableLambda(1819280755, new TimePickerContentLambda(this.$state, 3, (byte) 0), composer), composer, 3072, 6);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                j_2 composer = (j_2) obj;
                // Unlike the other kinds, this one does no skip check, ignores the second argument
                // and passes g_2.Q(1) as the flags.
                RalnoLioComposablesKt.ProvideContentColor(this.$state, composer, g_2.Q(1));
                return Unit.INSTANCE;
            }
            // Covers the kind 3 that case 1 creates for the content it passes to c3_2.b.
            default: {
                j_2 composer = (j_2) obj;
                int changed = (Integer) obj2;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    s6_2 colors = TimePickerDefaults.colors;
                    o_2 m = l1_2.m("time_picker");
                    g7_2.c(432, colors, this.$state, composer, m);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
