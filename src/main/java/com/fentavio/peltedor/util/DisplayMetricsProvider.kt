/*
 * Returns display metrics from the system-wide Resources, not from any app or activity Context.
 */
package com.fentavio.peltedor.util

import android.content.res.Resources
import android.util.DisplayMetrics

internal object DisplayMetricsProvider : () -> DisplayMetrics {
    override fun invoke(): DisplayMetrics {
        return Resources.getSystem().displayMetrics
    }
}
