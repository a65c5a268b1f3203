package com.briroria.tappingsolution.screens.settings;

import androidx.compose.runtime.e0_2;
import androidx.compose.ui.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import premium.PremiumButtons;

import app.theme.AppTheme;

/**
 * Compose content for the premium button in settings, run as a Function2 over a composer and an
 * int of changed flags. Variant 0 wraps a new variant-1 instance in AppTheme.Theme under a fixed
 * key. Variant 1, or any other non-zero value, renders PremiumButtons.PremiumButton. The button
 * gets buttonState, enabled, a modifier that d0.c_2.v derives from AppTheme.horizontalPadding, and
 * a cached PremiumButtonClickAction.
 */
public final class SettingsPremiumContent implements Function2 {
    public final int variant;
    public final PremiumButtonStates buttonState;
    public final boolean enabled;
    public final SettingsActivity activity;

    public SettingsPremiumContent(PremiumButtonStates buttonState, boolean enabled, SettingsActivity activity, int variant) {
        this.variant = variant;
        this.buttonState = buttonState;
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        boolean fallback = false;
        SettingsActivity activity = this.activity;
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    int intValue = (Integer) changedArg;
                    int stableFlags = SettingsActivity.stableFlags;
                    // fallback is never reassigned from false, so this equals (changed & 3) != 2.
                    // Changed 2 gives false, while 0, 1 and 3 give true. force keeps bit 0, so 3
                    // gives 1.
                    boolean shouldCompose = (intValue & 3) != 2 ? true : fallback;
                    int force = intValue & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(force, shouldCompose)) {
                        // Each pass builds a new variant-1 instance carrying the same buttonState,
                        // enabled and activity.
                        AppTheme.Theme(false, false, c1.g_2.d(-1602678987, new SettingsPremiumContent(this.buttonState, this.enabled, activity, 1), composer), composer, 384, 3);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.a;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    int intValue = (Integer) changedArg;
                    int stableFlags = SettingsActivity.stableFlags;
                    boolean shouldCompose = (intValue & 3) != 2 ? true : fallback;
                    int force = intValue & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(force, shouldCompose)) {
                        float horizontalPadding = AppTheme.horizontalPadding;
                        o_2 modifier = d0.c_2.v(androidx.compose.ui.l_2.a, horizontalPadding, 0.0F, 2);
                        boolean enabled = this.enabled;
                        boolean enabledChanged = composerImpl.h(enabled);
                        PremiumButtonStates buttonState = this.buttonState;
                        // The enum is compared by its ordinal. Bitwise | runs all of h, e and i on
                        // every pass instead of stopping at the first true.
                        boolean anyChanged = enabledChanged | composerImpl.e(buttonState.ordinal()) | composerImpl.i(activity);
                        Object onClick = composerImpl.M();
                        // A new click action is built and stored through j0 only when a check
                        // returned true or M gave the i_2.a marker. Otherwise the action from M is
                        // reused.
                        if (anyChanged || onClick == androidx.compose.runtime.i_2.a) {
                            onClick = new PremiumButtonClickAction(enabled, buttonState, activity);
                            composerImpl.j0(onClick);
                        }
                        PremiumButtons.PremiumButton(buttonState, enabled, modifier, (Function0) onClick, composer, 384);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.a;
                }
        }
    }
}
