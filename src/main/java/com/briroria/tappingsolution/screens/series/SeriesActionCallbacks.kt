/*
 * Maps an integer kind to one action on SeriesActivity, so that a single no-argument callback
 * class can serve many adapter and screen hooks. Kind 1 and the fallback return view-model values.
 * The other kinds perform a side effect and return Unit.
 */
package com.briroria.tappingsolution.screens.series

import android.content.Intent
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity

class SeriesActionCallbacks(
    private val activity: SeriesActivity,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The eligibility answer goes to SeriesCallbacks kind 2, which chooses between the two
            // upgrade screens.
            activity.viewModel.checkFreeTrialEligibility(SeriesCallbacks(activity, 2))
            Unit
        }
        1 -> activity.viewModel.getTimeInMillis()
        2 -> {
            activity.startActivity(
                Intent(activity, CustomizeTappingActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    )
                },
            )
            Unit
        }
        3 -> {
            activity.startActivity(
                Intent(activity, TutorialActivity::class.java).apply {
                    putExtra("coming_from", "Session Details")
                },
            )
            Unit
        }
        4 -> {
            // Re-arms the share guard that SeriesCallbacks kind 4 clears before sharing.
            activity.initialized = true
            Unit
        }
        5 -> {
            activity.finish()
            Unit
        }
        else -> activity.viewModel.isSessionSkipGlobalSwitchOn()
    }
}
