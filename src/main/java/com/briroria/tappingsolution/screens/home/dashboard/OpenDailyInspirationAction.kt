/*
 * Callback that receives a loaded daily inspiration and opens DailyInspirationActivity with its
 * dailyReflectionId. The source comes from AnalyticsTracker's shared instance, read when the
 * callback runs.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity

class OpenDailyInspirationAction(
    private val context: Context,
) : (DailyInspiration) -> Unit {
    override fun invoke(dailyInspiration: DailyInspiration) {
        DailyInspirationActivity.start(
            context,
            dailyInspiration.dailyReflectionId,
            AnalyticsTracker.getInstance().currentSource()
        )
    }
}
