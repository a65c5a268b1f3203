/*
 * Closes the held email setup activity by calling its finish method on every invoke, then returns
 * Unit.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishEmailSetupAction implements Function0<Unit> {
    public final int variant;
    public final EmailSetupActivity activity;

    public FinishEmailSetupAction(EmailSetupActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        int stable = EmailSetupActivity.$stable;
        // The email setup content passes this object to d_2.a as its last callback.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
