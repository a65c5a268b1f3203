/*
 * Resolves the CreationExtras used to create view models, taking them from the given producer or
 * else from the activity's defaults.
 */
package com.briroria.tappingsolution.screens.home.challenges.challengecompleted

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ChallengeCompleteActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity defaults are used only when no producer was passed.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
