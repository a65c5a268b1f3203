/*
 * Builds the confirm button for the Health Connect dialogs as a two-argument Compose function
 * taking (j_2, Integer). Index 0 pairs a HealthConnectActionHandler of index 1 with the available
 * confirm text. Any other index pairs handler index 2 with the unavailable confirm text. Both
 * branches hand the handler and the text to z_2.m.
 */
package com.briroria.tappingsolution.screens.health;

import android.content.Context;

import androidx.compose.material3.z_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HealthConnectDialogContent implements Function2 {
    public final int caseIndex;
    public final GoogleHealthConnectActivity activity;
    public final Context $context;

    public HealthConnectDialogContent(GoogleHealthConnectActivity healthConnectActivity, Context context, int i10) {
        this.caseIndex = i10;
        this.activity = healthConnectActivity;
        this.$context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                j_2 j_2Var = (j_2) obj;
                int intValue = (Integer) obj2;
                e0_2 e0_2Var = (e0_2) j_2Var;
                // Only bits 0 and 1 of the Integer are read. For 3, P gets (1, true); for 2, P
                // gets (0, false). When P returns false, the code calls S instead of building the
                // button.
                if (e0_2Var.P(intValue & 1, (intValue & 3) != 2)) {
                    // The single | makes both i calls run on every pass; with || the context check
                    // would be skipped whenever the activity check returned true.
                    boolean i8 = e0_2Var.i(this.activity) | e0_2Var.i(this.$context);
                    Object M = e0_2Var.M();
                    // A new handler is built and passed to j0 when either i call returned true or
                    // M returned i_2.a; otherwise the object M returned is used as it is.
                    if (i8 || M == i_2.a) {
                        M = new HealthConnectActionHandler(this.activity, this.$context, 1);
                        e0_2Var.j0(M);
                    }
                    z_2.m((Function0) M, null, false, null, null, null, HealthComposables.AvailableConfirmTextLambda, j_2Var, 805306368, 510);
                } else {
                    e0_2Var.S();
                }
                break;
            }
            default: {
                j_2 j_2Var2 = (j_2) obj;
                int intValue2 = (Integer) obj2;
                e0_2 e0_2Var2 = (e0_2) j_2Var2;
                if (e0_2Var2.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    boolean i10 = e0_2Var2.i(this.activity) | e0_2Var2.i(this.$context);
                    Object M2 = e0_2Var2.M();
                    if (i10 || M2 == i_2.a) {
                        M2 = new HealthConnectActionHandler(this.activity, this.$context, 2);
                        e0_2Var2.j0(M2);
                    }
                    z_2.m((Function0) M2, null, false, null, null, null, HealthComposables.UnavailableConfirmTextLambda, j_2Var2, 805306368, 510);
                } else {
                    e0_2Var2.S();
                }
                break;
            }
        }
        return Unit.a;
    }
}
