/*
 * Maps each collected user to the view model's freshly built settings items and emits them
 * downstream. A null user emits null instead of building anything.
 */
package com.briroria.tappingsolution.screens.settings

import com.briroria.tappingsolution.models.user.User
import kotlinx.coroutines.flow.FlowCollector

class SettingsUserListCollector(
    private val downstream: FlowCollector<List<com.briroria.tappingsolution.managers.SettingsItem>?>,
    private val viewModel: SettingsViewModel,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        val items = value?.let { viewModel.settingsManager.buildSettingsItems() }
        downstream.emit(items)
    }
}
