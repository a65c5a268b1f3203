/*
 * Defers one of several title-and-action composable calls chosen by classId. classId 0 calls
 * AppComposables.TextActionButton, 2 calls DialogsKt.showOptionalTitleDialog, and any value
 * outside 0 to 2 calls DialogsKt.showTitledDialog. Each of these calls receives title, onClick,
 * flags from changed with bit 0 set, and defaults unchanged.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;

/* held out (CredentialScreensKt.CredentialTextAction exists nowhere; nothing builds kind 1: README P04)
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt;
*/

import app.composables.lambdas.DialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionLambda implements Function2 {
    public final int classId;
    public final String title;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * classId is the last parameter and is stored without a check, so any int is accepted.
     */
    public TextActionLambda(String title, Function0 onClick, int changed, int defaults, int classId) {
        this.classId = classId;
        this.title = title;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        // The second argument must be a Number, or the cast throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (classId) {
            case 0: {
                // changed 4 gives 5 before Q.
                int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                AppComposables.TextActionButton(this.title, this.onClick, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                /* held out (CredentialScreensKt.CredentialTextAction exists nowhere; nothing builds kind 1: README P04)
                CredentialScreensKt.CredentialTextAction(this.title, this.onClick, composer, flags, this.defaults);
                */
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                DialogsKt.showOptionalTitleDialog(this.title, this.onClick, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            // Catches 3 and above as well as negative values.
            default: {
                int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                DialogsKt.showTitledDialog(this.title, this.onClick, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
