/*
 * Adapts one of two credential button composables to a two-argument function that takes a composer
 * and an Integer flag argument. The constructor that is called fixes variant. invoke switches on
 * variant to pass the stored label, click handler and flags on to ActionButton or
 * SignUpWithEmailButton.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CredentialsActionButtonContent implements Function2 {
    // 0: ActionButton, 1: SignUpWithEmailButton
    public final int variant;
    public final String label;
    public final Function0 onClick;
    /**
     * For variant 0 these bits are combined with 1 before they are passed on; for variant 1 they
     * go through unchanged as SignUpWithEmailButton's last argument.
     */
    public final int flags;

    public CredentialsActionButtonContent(String label, Function0 onClick, int flags) {
        variant = 0;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    public CredentialsActionButtonContent(String label, Function0 onClick, int changed, int flags) {
        variant = 1;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                {
                    int updatedChanged = androidx.compose.runtime.g_2.Q(flags | 1);
                    CredentialScreensKt.ActionButton(label, this.onClick, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 lands here. The flag argument is built from 1 alone, and
            // the stored flags travel in a separate slot.
            default:
                {
                    int updatedChanged = androidx.compose.runtime.g_2.Q(1);
                    CredentialScreensKt.SignUpWithEmailButton(label, this.onClick, composer, updatedChanged, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
