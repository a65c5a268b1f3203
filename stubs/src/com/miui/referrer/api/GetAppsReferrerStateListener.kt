// Stand-in for com.miui.referrer.api.GetAppsReferrerStateListener, Xiaomi's GetApps install-referrer
// callback (not served), which the AppsFlyer SDK implements.
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
