/*
 * Pushes each collected Boolean into the settings screen's adapter, and redraws every row only
 * when the chosen flag actually changes. A null or non-Boolean value fails the cast.
 */
package com.briroria.tappingsolution.screens.settings

import kotlinx.coroutines.flow.FlowCollector

class SettingsToggleCollector(
    private val activity: SettingsActivity,
    private val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The mode selects which adapter flag the collected value updates
        when (mode) {
            // Mode 0 is premium: the button and the rebuilt items refresh even when the flag is
            // unchanged.
            0 -> {
                val v = value as Boolean
                val adapter = activity.adapter
                if (adapter.isPremium != v) {
                    adapter.isPremium = v
                    adapter.notifyItemRangeChanged(0, adapter.items.size)
                }
                activity.setupPremiumButton(v)
                activity.updateSettings(activity.viewModel.settingsManager.buildSettingsItems())
            }
            else -> {
                val v = value as Boolean
                val adapter = activity.adapter
                if (adapter.isGoogleHealthConnected != v) {
                    adapter.isGoogleHealthConnected = v
                    adapter.notifyItemRangeChanged(0, adapter.items.size)
                }
            }
        }
    }
}
