/*
 * Builds the choose-your-path screen's composable content as a Function2 with three modes chosen
 * by classId. Mode 1 wraps AppTheme.AppThemeFromPrefs around a new mode-0 instance for the same
 * activity. Mode 0 first registers a remembered ChooseYourPathActivity$onCreate$1$1$1$1 through
 * g_2.i, keyed on Unit. It then calls ChooseYourPathScreenKt.ChooseYourPathContent with a
 * remembered PathSelectionHandler. Mode 2 calls the same content function directly with a captured
 * Function1.
 */
package com.briroria.tappingsolution.screens.onboarding.chooseyourpath;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class ChooseYourPathContentLambda implements Function2 {
    public final int classId;
    public final Object $this_ChooseYourPathContent;

    /**
     * classId is fixed at 2 and the changed argument is dropped; the captured value is the
     * selection Function1, not an activity.
     */
    public ChooseYourPathContentLambda(int changed, Function1 onPathSelected) {
        this.classId = 2;
        this.$this_ChooseYourPathContent = onPathSelected;
    }

    public ChooseYourPathContentLambda(ChooseYourPathActivity chooseYourPathActivity, int classId) {
        this.classId = classId;
        this.$this_ChooseYourPathContent = chooseYourPathActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        // captured holds an activity for classIds 0 and 1 and a Function1 for classId 2, so each
        // case casts it to the type it needs.
        Object captured = this.$this_ChooseYourPathContent;
        switch (classId) {
            case 0: {
                ChooseYourPathActivity chooseYourPathActivity = (ChooseYourPathActivity) captured;
                j_2 composer = (j_2) obj;
                int changed = (Integer) obj2;
                // touches the activity class before composing
                int flags = ChooseYourPathActivity.defaultFlags;
                // changed 2 makes shouldCompose false, and 0, 1 or 3 make it true. When P returns
                // false, only S runs.
                boolean shouldCompose = (changed & 3) != 2;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(changed & 1, shouldCompose)) {
                    Unit unit = Unit.INSTANCE;
                    boolean changedInstance = composerImpl.i(chooseYourPathActivity);
                    Object remembered = composerImpl.M();
                    androidx.compose.runtime.d_2 empty = i_2.a;
                    // Each of the two remembered objects is rebuilt and passed to j0 only when i
                    // reports a changed activity or M returns i_2.a; otherwise the earlier one is
                    // reused.
                    if (changedInstance || remembered == empty) {
                        remembered = new ChooseYourPathActivity$onCreate$1$1$1$1(chooseYourPathActivity, null);
                        composerImpl.j0(remembered);
                    }
                    // Unit is passed with the remembered object to g_2.i before the content call
                    // below.
                    androidx.compose.runtime.g_2.i(composer, unit, (Function2) remembered);
                    boolean changedInstance2 = composerImpl.i(chooseYourPathActivity);
                    Object remembered2 = composerImpl.M();
                    if (changedInstance2 || remembered2 == empty) {
                        remembered2 = new PathSelectionHandler(chooseYourPathActivity);
                        composerImpl.j0(remembered2);
                    }
                    ChooseYourPathScreenKt.ChooseYourPathContent((Function1) remembered2, composer, 0);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChooseYourPathActivity chooseYourPathActivity2 = (ChooseYourPathActivity) captured;
                j_2 composer = (j_2) obj;
                int changed = (Integer) obj2;
                // touches the activity class before composing
                int flags = ChooseYourPathActivity.defaultFlags;
                boolean shouldCompose = (changed & 3) != 2;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(changed & 1, shouldCompose)) {
                    // Key -113682837 and a mode-0 instance go to c1.g_2.d; 384 and 3 go unchanged
                    // to the theme call.
                    AppTheme.AppThemeFromPrefs(false, false, c1.g_2.d(-113682837, new ChooseYourPathContentLambda(chooseYourPathActivity2, 0), composer), composer, 384, 3);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 function1 = (Function1) captured;
                j_2 composer = (j_2) obj;
                ((Integer) obj2).getClass();
                // Flags are always Q(1) here, because the constructor discarded its changed value.
                ChooseYourPathScreenKt.ChooseYourPathContent(function1, composer, androidx.compose.runtime.g_2.Q(1));
                return Unit.INSTANCE;
            }
        }
    }
}
