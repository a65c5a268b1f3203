package com.briroria.tappingsolution.screens.home.challenges;

import androidx.compose.runtime.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 passes a kind 1 instance as the content of vk.i_2.b; any other kind composes the
 * challenges screen.
 */
public final class ChallengesContentLambda implements Function2 {
    public final int kind;
    public final ChallengesFragment fragment;

    public ChallengesContentLambda(ChallengesFragment challengesFragment, int i) {
        this.kind = i;
        this.fragment = challengesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int changed = ((Number) obj2).intValue();
                if (((e0_2) composer).P(changed & 1, (changed & 3) != 2)) {
                    vk.i_2.b(false, false, c1.g_2.d(-1182549438, new ChallengesContentLambda(this.fragment, 1), composer), composer, 384, 3);
                } else {
                    ((e0_2) composer).S();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.j_2 screenComposer = (androidx.compose.runtime.j_2) obj;
                int screenChanged = ((Number) obj2).intValue();
                if (((e0_2) screenComposer).P(screenChanged & 1, (screenChanged & 3) != 2)) {
                    // The view model is read when this content composes, not when the lambda is
                    // created.
                    ChallengesFragmentKt.ChallengesScreen((ChallengesViewModel) this.fragment.viewModel.getValue(), screenComposer, 0);
                } else {
                    ((e0_2) screenComposer).S();
                }
                return Unit.INSTANCE;
        }
    }
}
