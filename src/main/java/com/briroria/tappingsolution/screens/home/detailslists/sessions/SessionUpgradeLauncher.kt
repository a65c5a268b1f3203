/*
 * Opens one of two upgrade activities for the meditation feature, chosen by the boolean it is
 * invoked with. Both intents carry the same coming_from and triggering_view_source extras, so
 * either screen sees the session as its source. Only the free-trial intent adds the flag value
 * that the class comment identifies.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions

import android.content.Intent
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity

/**
 * Launches the upgrade screen from [SessionDetailsActivity]: the free-trial upgrade
 * screen (FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP) when the flag is set,
 * otherwise the post-free-trial upgrade screen.
 */
class SessionUpgradeLauncher(
    val activity: SessionDetailsActivity
) : Function1<Boolean, Unit> {

    @Override
    override fun invoke(isFreeTrial: Boolean) {
        if (isFreeTrial) {
            val triggeringFeature = TriggeringFeature.MEDITATION
            // startActivity runs inside apply after the extras are added, so the launched intent
            // already carries them.
            Intent(activity, TriggeredFreeTrialUpgradeActivity::class.java).apply {
                addFlags(603979776)
                putExtra("coming_from", "FROM_SESSION")
                putExtra("triggering_view_source", triggeringFeature)
                activity.startActivity(this)
            }
        } else {
            val triggeringFeature2 = TriggeringFeature.MEDITATION
            // No flags are added here, unlike the free-trial branch, so the activity is launched
            // with default task behavior.
            Intent(activity, TriggeredPostFreeTrialUpgradeActivity::class.java).apply {
                putExtra("coming_from", "FROM_SESSION")
                putExtra("triggering_view_source", triggeringFeature2)
                activity.startActivity(this)
            }
        }
    }
}
