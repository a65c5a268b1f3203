package com.briroria.tappingsolution.utils

import android.os.Build

/**
 * Describes this device for the backend's device_info field.
 */
class CardShareUtils {
    /** OS version, maker and model, e.g. "Android 15; Google Pixel 8". */
    fun getDeviceInfo(): String = "Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}"
}
