/*
 * Builds a lookup from PackageType ordinal to a case number: MONTHLY gives 1, ANNUAL gives 2, and
 * every other type stays 0.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding;

import com.revenuecat.purchases.PackageType;

public abstract class OnboardingMonthlyAnnualMap {
    public static final int[] $SwitchMap$com$revenuecat$purchases$PackageType;

    static {
        int[] iArr = new int[PackageType.values().length];
        // If the run-time enum lacks a constant, its NoSuchFieldError is caught, which skips only
        // that entry.
        try {
            iArr[PackageType.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PackageType.ANNUAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$revenuecat$purchases$PackageType = iArr;
    }
}
