/*
 * Wraps one SettingsActivity action as a no-argument Kotlin function that returns Unit in every
 * branch. The action is chosen by the number fixed at construction: 0 calls handleNavigation, 1
 * refreshSettings and 2 showShareOptions.
 */
package com.briroria.tappingsolution.screens.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsActionFunction implements Function0 {
    public final int action;
    public final SettingsActivity activity;

    public SettingsActionFunction(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        SettingsActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    int stableFlags = SettingsActivity.stableFlags;
                    activity.handleNavigation();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int stableFlags = SettingsActivity.stableFlags;
                    activity.refreshSettings();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int stableFlags = SettingsActivity.stableFlags;
                    activity.showShareOptions();
                    return Unit.INSTANCE;
                }
            default:
                // Any other action number, negative included, calls no activity method. It only
                // sets needsRefresh, leaving further work to whatever code reads that flag later.
                activity.needsRefresh = true;
                return Unit.INSTANCE;
        }
    }
}
