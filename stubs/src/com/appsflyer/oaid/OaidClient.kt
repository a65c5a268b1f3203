/*
 * Stand-in for AppsFlyer's OAID module (com.appsflyer:oaid; its Chinese OEM ID providers can't be
 * had here). No OAID provider is on this device, so fetch() finds no ID.
 */
package com.appsflyer.oaid

import android.content.Context

class OaidClient(private val context: Context) {
    fun setLogging(enabled: Boolean) {}

    fun fetch(): Info? = null

    class Info(private val id: String?, private val lat: Boolean?) {
        fun getId(): String? = id

        fun getLat(): Boolean? = lat
    }
}
