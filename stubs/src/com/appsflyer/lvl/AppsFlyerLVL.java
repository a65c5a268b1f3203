/*
 * Stand-in for AppsFlyer's optional license-verification module (com.appsflyer:lvl, not served),
 * which the AppsFlyer SDK loads when it starts. Google Play's licensing service is not on this
 * machine, so every check reports a failure, as the module does when Play can't be reached.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {}

    /** What the SDK is told once a check ends. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("Google Play licensing service is not available"));
    }
}
