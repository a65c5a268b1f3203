/*
 * A one-argument callback whose type code picks both how target is cast and what happens. Type 0
 * sends the audio player's user to one of two upgrade screens. Type 1 fades out the video player's
 * service and ignores its argument. Any other type turns a percentage into the video view model's
 * playback speed. A target or argument of the wrong kind makes the cast throw.
 */
package com.briroria.tappingsolution.screens.media

import android.content.Intent
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity

/**
 * Callback that dispatches on [type] to the audio player, the video player or the video player's view model.
 */
class MediaCallback<T>(
    private val target: Any,
    private val type: Int
) : Function1<T, Unit> {
    override fun invoke(p1: T) {
        when (type) {
            0 -> {
                val activity = target as AudioPlayerActivity
                // p1 must be a non-null Boolean; both paths tag the screen as coming from a
                // session with MEDITATION as the trigger.
                val wasSubscriptionPause = p1 as Boolean
                if (wasSubscriptionPause) {
                    val intent = Intent(activity, TriggeredPostFreeTrialUpgradeActivity::class.java)
                    intent.putExtra("coming_from", "from_session")
                    intent.putExtra("triggering_view_source", TriggeringFeature.MEDITATION)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, TriggeredFreeTrialUpgradeActivity::class.java)
                    // Only the free-trial path uses CLEAR_TOP and SINGLE_TOP, so an existing
                    // instance of that screen is brought forward instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("coming_from", "from_session")
                    intent.putExtra("triggering_view_source", TriggeringFeature.MEDITATION)
                    activity.startActivity(intent)
                }
            }
            1 -> {
                val activity = target as VideoPlayerActivity
                // Nothing happens while playerService is null.
                activity.playerService?.stopWithFadeOut(activity.stopCallback)
            }
            else -> {
                val viewModel = target as VideoPlayerViewModel
                // The value is divided by 100, so 150f becomes a speed of 1.5f.
                val progressPercentage = (p1 as Float) / 100
                viewModel._playbackSpeed.value = progressPercentage
            }
        }
    }
}
