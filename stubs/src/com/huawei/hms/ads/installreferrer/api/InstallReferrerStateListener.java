/* Stand-in for Huawei's AppGallery install-referrer listener (see InstallReferrerClient). */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
