/*
 * Gives the multi-meditation screen two checks. Subscription status is read synchronously from the
 * shared UserManager. Free-trial eligibility is computed in a coroutine and delivered through a
 * callback. The companion factory supplies both dependencies.
 */
package com.briroria.tappingsolution.screens.multi_meditation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.usecases.FreeTrialEligible
import kotlinx.coroutines.launch

class MultiMeditationViewModel(
    private val userManager: UserManager,
    private val freeTrialEligible: FreeTrialEligible
) : ViewModel() {

    fun checkFreeTrialEligibility(onSuccess: (Boolean) -> Unit) {
        // onSuccess runs in viewModelScope, whose default dispatcher is the main thread.
        viewModelScope.launch {
            onSuccess(freeTrialEligible())
        }
    }

    fun isSubscribed(): Boolean {
        return userManager.isSubscribed()
    }

    companion object {
        val initializer = InitializerViewModelFactoryBuilder().apply {
            addInitializer(
                MultiMeditationViewModel::class
            ) {
                // The user manager is the shared instance, but each ViewModel gets its own new
                // FreeTrialEligible.
                val userManager = UserManager.getInstance()
                MultiMeditationViewModel(userManager, FreeTrialEligible())
            }
        }.build()
    }
}
