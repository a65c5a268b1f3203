package com.briroria.tappingsolution.screens.agegate;

import androidx.compose.foundation.text.c0_2;
import androidx.compose.runtime.ComposerImpl;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 passes a kind 1 instance of this class into AppTheme.Theme, and kind 1 or any other kind
 * builds AgeGateScreen.
 */
public final class AgeGateContent implements Function2 {
    public final int kind;
    public final AgeGateActivity activity;
    public final boolean verified;

    public AgeGateContent(AgeGateActivity activity, boolean verified, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.verified = verified;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        boolean verified = this.verified;
        AgeGateActivity activity = this.activity;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    // False only when the low two bits of changed are exactly 2. For example, 2 or
                    // 6 gives false, while 0, 1 or 3 gives true. shouldExecute's result, together
                    // with changed & 1, picks between the body and skipToGroupEnd.
                    boolean shouldCompose = (changed & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                        // Wraps the screen content in the app theme
                        AppTheme.INSTANCE.AppThemeFromPrefs(false, false,
                                c1.g_2.d(-1338055065, new AgeGateContent(activity, verified, 1), composer),
                                composer, 384, 3);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                        AgeGateViewModel viewModel = (AgeGateViewModel) activity.viewModelDelegate.getValue();
                        // Uses | rather than || so both changedInstance and changed are always called, even when the
                        // first already reports a change.
                        boolean inputsChanged = composerImpl.changedInstance(activity) | composerImpl.changed(verified);
                        Object onComplete = composerImpl.rememberedValue();
                        // A new callback is built and handed to updateRememberedValue only in these
                        // cases; otherwise the object returned by rememberedValue is passed on as it is.
                        if (inputsChanged || onComplete == androidx.compose.runtime.i_2.a) {
                            onComplete = new c0_2(activity, verified, 6);
                            composerImpl.updateRememberedValue(onComplete);
                        }
                        AgeGateScreenKt.AgeGateScreen(viewModel, (Function0) onComplete, composer, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
