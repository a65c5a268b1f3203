// Stand-in for com.miui.referrer.annotation.GetAppsReferrerResponse, the response codes of Xiaomi's
// GetApps install-referrer client (not served). The Branch SDK reads the OK code from its Companion by
// reflection and compares it with the code the stand-in client (com.miui.referrer.api) reports.
package com.miui.referrer.annotation;

public @interface GetAppsReferrerResponse {

    final class Companion {
        public static final int OK = 0;

        private Companion() {
        }
    }
}
