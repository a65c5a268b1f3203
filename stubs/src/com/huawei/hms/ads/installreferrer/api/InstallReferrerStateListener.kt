// Stand-in for com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener, Huawei
// AppGallery's install-referrer callback (not served), which the Branch SDK implements.
package com.huawei.hms.ads.installreferrer.api

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)

    fun onInstallReferrerServiceDisconnected()
}
