/*
 * Returns the activity's ViewModelStore on every call, so view models resolved through it are held
 * by that activity.
 */
package com.briroria.tappingsolution.screens.home.challenges.challengecompleted

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChallengeCompleteActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
