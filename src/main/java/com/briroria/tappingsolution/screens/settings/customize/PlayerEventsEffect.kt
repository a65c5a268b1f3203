/*
 * Serves as a DisposableEffect body that starts event collection in the lifecycle owner's
 * lifecycleScope. Mode 0 runs observePlayerEvents and every other mode runs observeSettingsEvents.
 * The launched job is handed to JobCancelObserver, tagged 0 or 1, and returned as the effect's
 * dispose result.
 */
package com.briroria.tappingsolution.screens.settings.customize

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PlayerEventsEffect(private val lifecycleOwner:LifecycleOwner,private val activity:CustomizeTappingActivity, private val mode: Int): (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (mode) {
            0 -> {
                val job=lifecycleOwner.lifecycleScope.launch {
                    observePlayerEvents(lifecycleOwner,activity)
                }

                return JobCancelObserver(job, 0)
            }
            else -> {
                val job=lifecycleOwner.lifecycleScope.launch {
                    observeSettingsEvents(lifecycleOwner,activity)
                }

                return JobCancelObserver(job, 1)
            }
        }
    }

}
