/*
 * Acts as a function that yields CreationExtras, using the given producer when one is supplied and
 * otherwise the activity's default view-model creation extras.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class OnboardingFreeTrialUpgradeActivitySpecialCreationExtras constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
