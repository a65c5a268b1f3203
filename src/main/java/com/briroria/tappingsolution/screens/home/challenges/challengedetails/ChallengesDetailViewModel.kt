/*
 * Asks the free-trial eligibility use case for an answer inside a coroutine and hands the result
 * to the caller's callback. The companion supplies the factory that builds the view model.
 */
package com.briroria.tappingsolution.screens.home.challenges.challengedetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.briroria.tappingsolution.usecases.FreeTrialEligible
import kotlinx.coroutines.launch

class ChallengesDetailViewModel(
    private val freeTrialEligible: FreeTrialEligible
) : ViewModel() {
    fun checkFreeTrialEligible(
        onSuccess: (Boolean) -> Unit
    ) {
        // Launched in viewModelScope, so the work is tied to this view model and is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            val eligible = freeTrialEligible()
            onSuccess(eligible)
        }
    }

    companion object {
        fun getViewModelFactory() = viewModelFactory {
            initializer {
                ChallengesDetailViewModel(
                    FreeTrialEligible()
                )
            }
        }
    }
}
