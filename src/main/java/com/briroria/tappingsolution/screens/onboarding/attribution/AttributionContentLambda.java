/*
 * Builds the attribution screen's composable content as one Function2 whose behavior depends on
 * classId. With classId 0 it wraps AppTheme.AppThemeFromPrefs around a new instance of itself with
 * classId 1, which carries the same list and activity. That inner instance calls
 * AttributionComposablesKt.AttributionScreen with the list and a callback built from the activity.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;
import androidx.work.impl.l_2;

import c1.g_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class AttributionContentLambda implements Function2 {
    public final int classId;
    public final List $uiState;
    public final AttributionActivity $this_AttributionContent;

    public AttributionContentLambda(List list, AttributionActivity attributionActivity, int classId) {
        this.classId = classId;
        this.$uiState = list;
        this.$this_AttributionContent = attributionActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        AttributionActivity attributionActivity = this.$this_AttributionContent;
        List list = this.$uiState;
        j_2 composer = (j_2) obj;
        int changed = (Integer) obj2;
        switch (classId) {
            case 0: {
                // touches the activity class before composing
                int flags = AttributionActivity.defaultFlags;
                // Only the low two bits of changed matter here: changed 2 gives false, and 0, 1 or
                // 3 give true. The low bit goes to P along with that result, and when P returns
                // false only S runs.
                boolean shouldCompose = (changed & 3) != 2;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(changed & 1, shouldCompose)) {
                    // The constants 432 and 1 and the key -1961174833 pass through unchanged; the
                    // inner lambda gets classId 1, so it takes the default branch.
                    AppTheme.AppThemeFromPrefs(false, true, g_2.d(-1961174833, new AttributionContentLambda(list, attributionActivity, 1), composer), composer, 432, 1);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            // Any classId other than 0 lands here, including the 1 given by the outer case.
            default: {
                // touches the activity class before composing
                int flags = AttributionActivity.defaultFlags;
                boolean shouldCompose = (changed & 3) != 2;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(changed & 1, shouldCompose)) {
                    boolean changedInstance = composerImpl.i(attributionActivity);
                    Object remembered = composerImpl.M();
                    // The l_2 built from the activity with 24 is reused from M unless i reports a
                    // change for the activity or M returns i_2.a. In either of those cases a fresh
                    // one is stored through j0.
                    if (changedInstance || remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new l_2(attributionActivity, 24);
                        composerImpl.j0(remembered);
                    }
                    AttributionComposablesKt.AttributionScreen(list, (Function0) remembered, null, composer, 0);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
