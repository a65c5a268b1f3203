/*
 * Starts one of three activities from the captured Context, chosen by kind and, for kind 0, by the
 * Boolean argument. Kind 0 opens an upgrade screen: TriggeredPostFreeTrialUpgradeActivity when the
 * argument is true, TriggeredFreeTrialUpgradeActivity otherwise. Both get the same coming_from and
 * triggering_view_source extras, which mark quick taps as the source. Any other kind opens
 * FeedbackActivity with the QuickTap argument stored under "QUICK_TAP".
 */
package com.briroria.tappingsolution.screens.media

import android.content.Context
import android.content.Intent

import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.screens.feedback.FeedbackActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity

class NavigationAction(private val context: Context, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val enabled = arg as Boolean
                if (enabled) {
                    val intent = Intent(context, TriggeredPostFreeTrialUpgradeActivity::class.java)
                    intent.putExtra("coming_from", "from_quick_taps")
                    intent.putExtra("triggering_view_source", TriggeringFeature.QUICK_TAP)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, TriggeredFreeTrialUpgradeActivity::class.java)
                    // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target in the
                    // task and clears the activities above it, rather than stacking a duplicate.
                    // The true branch sets no flags.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("coming_from", "from_quick_taps")
                    intent.putExtra("triggering_view_source", TriggeringFeature.QUICK_TAP)
                    context.startActivity(intent)
                }
            }
            else -> {
                val quickTap = arg as QuickTap
                val intent = Intent(context, FeedbackActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Intent extras accept only Parcelable or Serializable objects, so QuickTap must
                // be one of these for this call to compile.
                intent.putExtra("QUICK_TAP", quickTap)
                context.startActivity(intent)
            }
        }
    }
}
