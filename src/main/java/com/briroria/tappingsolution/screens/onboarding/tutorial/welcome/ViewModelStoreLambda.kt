package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModelStore to the view model lookup
internal class ViewModelStoreLambda(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * The store is read on each call rather than captured when the lambda is built.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
