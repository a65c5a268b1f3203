/*
 * Calls one of five button composables again as a two-argument Compose function taking (j_2,
 * Integer). It passes along the modifier, click function and flags captured at construction. The
 * four-argument constructor picks the button by index: 0 NotNow, 1 ConnectHealth, 2
 * ConnectedHealth, 3 Cancel. The three-argument one fixes index 4, which falls to the
 * GetStartedButton default.
 */
package com.briroria.tappingsolution.screens.health;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeLambda implements Function2 {
    public final int caseIndex;
    public final androidx.compose.ui.o_2 modifier;
    public final Function0 content;
    public final int changedFlags;

    /**
     * This constructor takes the click function before the modifier, the reverse of the other
     * constructor, and takes caseIndex last.
     */
    public ScreenRecomposeLambda(Function0 function0, androidx.compose.ui.o_2 o_2Var, int i, int i2) {
        this.caseIndex = i2;
        this.content = function0;
        this.modifier = o_2Var;
        this.changedFlags = i;
    }

    public ScreenRecomposeLambda(androidx.compose.ui.o_2 o_2Var, Function0 function0, int i) {
        this.caseIndex = 4;
        this.modifier = o_2Var;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        j_2 composer = (j_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Each branch passes g_2.Q of the stored flags with bit 0 forced on, so flags 6
                // become 7 and flags 7 stay 7.
                HealthComposables.NotNowButton(g_2.Q(this.changedFlags | 1), composer, this.modifier, this.content);
                break;
            case 1:
                HealthComposables.ConnectHealthButton(g_2.Q(this.changedFlags | 1), composer, this.modifier, this.content);
                break;
            case 2:
                HealthComposables.ConnectedHealthButton(g_2.Q(this.changedFlags | 1), composer, this.modifier, this.content);
                break;
            case 3:
                HealthComposables.CancelButton(g_2.Q(this.changedFlags | 1), composer, this.modifier, this.content);
                break;
            default:
                com.briroria.tappingsolution.screens.onboarding.landingcomposables.LandingComposables.GetStartedButton(g_2.Q(this.changedFlags | 1), composer, this.modifier, this.content);
                break;
        }
        return Unit.a;
    }
}
