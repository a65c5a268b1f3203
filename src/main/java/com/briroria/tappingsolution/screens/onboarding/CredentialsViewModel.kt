/*
 * Gives the onboarding credentials screen a free-trial eligibility check. The check runs in the
 * ViewModel's coroutine scope and reports its result through a callback. The companion initializer
 * builds it with a new FreeTrialEligible.
 */
package com.briroria.tappingsolution.screens.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.briroria.tappingsolution.usecases.FreeTrialEligible
import kotlinx.coroutines.launch

internal class CredentialsViewModel(private val freeTrialEligible: FreeTrialEligible) : ViewModel() {

    fun checkFreeTrialEligibility(onSuccess: (Boolean) -> Unit) {
        // The callback fires on viewModelScope's main dispatcher once eligibility returns.
        viewModelScope.launch {
            onSuccess(freeTrialEligible())
        }
    }

    internal companion object {
        val initializer = InitializerViewModelFactoryBuilder().apply {
            addInitializer(CredentialsViewModel::class) {
                CredentialsViewModel(FreeTrialEligible())
            }
        }.build()
    }
}
