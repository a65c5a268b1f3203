/*
 * Exposes an activity's ViewModelStore as a no-argument function object, usable wherever a
 * store-producer lambda is expected.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class OnboardingFreeTrialUpgradeActivitySpecialViewModelStore constructor(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
