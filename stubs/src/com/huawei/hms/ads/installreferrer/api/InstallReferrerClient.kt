// Stand-in for com.huawei.hms.ads.installreferrer.api.InstallReferrerClient, Huawei AppGallery's
// install-referrer client (not served). The Branch SDK names it when an activity resumes, and the
// JVM under Robolectric, unlike Android, needs it present to load the SDK. There is no AppGallery
// here: a connection reports the service unavailable and the client is never ready.
package com.huawei.hms.ads.installreferrer.api

import android.content.Context

class InstallReferrerClient private constructor(private val context: Context) {

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }

    class Builder(private val context: Context) {
        fun build(): InstallReferrerClient = InstallReferrerClient(context)
    }

    fun startConnection(listener: InstallReferrerStateListener) {
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE)
    }

    fun isReady(): Boolean = false

    fun endConnection() {}

    fun getInstallReferrer(): ReferrerDetails = throw IllegalStateException("AppGallery referrer service not connected")
}
