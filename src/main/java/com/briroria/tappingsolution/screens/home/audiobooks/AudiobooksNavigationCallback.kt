/*
 * Turns one result into a screen launch, chosen by kind. Kind 0 takes a free-trial eligibility
 * Boolean and opens the free-trial or post-trial upgrade screen, both tagged as coming from
 * audiobooks. Other kinds open a DailyInspiration's reflection.
 */
package com.briroria.tappingsolution.screens.home.audiobooks

import android.content.Context
import app.analytics.ComingFromProvider
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.startDailyInspirationActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity

class AudiobooksNavigationCallback(
    private val context: Context,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Free-trial eligibility result: pick the matching upgrade screen
            0 -> if (p1 as Boolean) {
                TriggeredFreeTrialUpgradeActivity.start(context, "from_audiobook", TriggeringFeature.AUDIOBOOK)
            } else {
                TriggeredPostFreeTrialUpgradeActivity.start(context, "from_audiobook", TriggeringFeature.AUDIOBOOK)
            }
            else -> startDailyInspirationActivity(
                context,
                (p1 as DailyInspiration).dailyReflectionId,
                ComingFromProvider.get()
            )
        }
    }
}
