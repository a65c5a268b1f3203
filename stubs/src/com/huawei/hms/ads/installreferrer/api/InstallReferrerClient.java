/*
 * Stand-in for Huawei's AppGallery install-referrer client (com.huawei.hms:ads-installreferrer,
 * not on Maven Central), which the Branch SDK asks when a session starts. AppGallery is not on
 * this device, so the connection reports the service as unavailable and no referrer is read.
 */
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    /** The response code for a store that is not installed or not reachable. */
    public static final int SERVICE_UNAVAILABLE = 1;

    private InstallReferrerClient() {}

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Not connected to the AppGallery referrer service");
    }

    public void endConnection() {}

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
