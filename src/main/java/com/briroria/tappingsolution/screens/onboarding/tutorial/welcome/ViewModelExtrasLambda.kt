package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras, falling back to the activity's default creation extras
internal class ViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer is given. A producer's result is used as
        // returned.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
