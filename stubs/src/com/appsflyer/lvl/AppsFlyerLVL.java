// Stand-in for com.appsflyer.lvl.AppsFlyerLVL, AppsFlyer's optional licence-check add-on
// (com.appsflyer:lvl, not served). The AppsFlyer SDK names it, and the JVM under Robolectric,
// unlike Android, needs it present to load the SDK. There is no Play licensing service here, so
// every check reports failure.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {}

    /** What the SDK hands in to get the licence check's answer. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licensing service"));
    }
}
