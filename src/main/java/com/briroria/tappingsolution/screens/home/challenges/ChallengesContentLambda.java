/*
 * Two-stage Compose content for a ChallengesFragment. The outer stage wraps a newly created inner
 * instance for the same fragment in the app theme, and the inner stage draws the challenges
 * screen. Each stage runs only when the composer allows it and otherwise skips to the end of its
 * group.
 */
package com.briroria.tappingsolution.screens.home.challenges;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 passes a kind 1 instance as the content of AppThemeFromPrefs; any other kind composes the
 * challenges screen.
 */
public final class ChallengesContentLambda implements Function2 {
    public final int kind;
    public final ChallengesFragment fragment;

    public ChallengesContentLambda(ChallengesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // A value of 2 in the low two bits of changed makes the first argument false, so
                // the composer may skip; any other value forces execution.
                if (((ComposerImpl) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Each execution builds a new kind 1 instance for the same fragment to act as
                    // the themed content.
                    app.theme.AppTheme.INSTANCE.AppThemeFromPrefs(false, false, c1.g_2.d(-1182549438, new ChallengesContentLambda(this.fragment, 1), composer), composer, 384, 3);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer screenComposer = (Composer) composerArg;
                int screenChanged = ((Number) changedArg).intValue();
                if (((ComposerImpl) screenComposer).shouldExecute((screenChanged & 3) != 2, screenChanged & 1)) {
                    // The view model is read through fragment.viewModel.getValue() on every
                    // execution and passed with a change mask of 0.
                    ChallengesFragmentKt.ChallengesScreen(this.fragment.viewModel.getValue(), screenComposer, 0);
                } else {
                    ((ComposerImpl) screenComposer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
