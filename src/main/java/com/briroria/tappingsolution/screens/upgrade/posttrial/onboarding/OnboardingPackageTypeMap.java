/*
 * Builds a lookup from PackageType ordinal to a case number: MONTHLY gives 1, ANNUAL 2 and
 * LIFETIME 3, and any other type stays 0.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding;

import com.revenuecat.purchases.PackageType;

public abstract class OnboardingPackageTypeMap {
    public static final int[] $SwitchMap$com$revenuecat$purchases$PackageType;

    static {
        // The array is sized by values().length, so every ordinal of the run-time enum is in
        // range; a missing constant's NoSuchFieldError leaves out only its entry.
        int[] iArr = new int[PackageType.values().length];
        try {
            iArr[PackageType.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PackageType.ANNUAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PackageType.LIFETIME.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$revenuecat$purchases$PackageType = iArr;
    }
}
