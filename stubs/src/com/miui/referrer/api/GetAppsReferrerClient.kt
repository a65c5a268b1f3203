// Stand-in for com.miui.referrer.api.GetAppsReferrerClient, Xiaomi's GetApps install-referrer
// client (not served). The AppsFlyer SDK names it, and the JVM under Robolectric, unlike Android,
// needs it present to load the SDK. There is no GetApps store here: a connection reports the
// service unavailable and the client is never ready.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor(private val context: Context) {

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        fun newBuilder(context: Context): Builder = Builder(context)
    }

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient(context)
    }

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)
    }

    fun isReady(): Boolean = false

    fun endConnection() {}

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("GetApps referrer service not connected")
}
