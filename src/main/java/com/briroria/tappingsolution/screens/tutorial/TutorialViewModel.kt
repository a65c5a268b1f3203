/*
 * Loads general info through FetchGeneralInfoDataUseCase wrapped by wrapUseCaseResult and
 * publishes each emitted result, starting from Loading. A Success result also sets
 * appSessionsPlusState from its data, and any other result sets it to 750.
 */
package com.briroria.tappingsolution.screens.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2 as UserManager
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult as ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import javax.inject.Inject

@HiltViewModel
class TutorialViewModel @Inject constructor(
    private val userManager: UserManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val userPreferenceManager: UserPreferenceManager
): ViewModel() {
    /**
     * Typed Any? so it can hold whatever wrapUseCaseResult emits. generalInfoFlow is this same
     * object, exposed read-only.
     */
    val generalInfoState = MutableStateFlow<Any?>(ChallengeLoadState.Loading)
    val generalInfoFlow: StateFlow<Any?> = generalInfoState
    /**
     * Stays 750 until a Success arrives, and a later non-Success result sets it back to 750.
     */
    val appSessionsPlusState : MutableStateFlow<Int> = MutableStateFlow<Int>(750)

    /**
     * Fetches the general info and stores the result and its app sessions value.
     */
    fun getGeneralInfoState() {
        // Each call starts another collection in viewModelScope, which ends when the view model is
        // cleared.
        wrapUseCaseResult {
            fetchGeneralInfoDataUseCase(false)
        }.map { value ->
            generalInfoState.value = value
            // The state is written before the session value, so a collector of generalInfoFlow may
            // briefly see the new result with the old number.
            appSessionsPlusState.value = when (value) {
                is UseCaseResult.Success<*> -> {(value as UseCaseResult.Success<GeneralInfo>).data.appSessionsPlus}
                else -> {750}
            }
        }.launchIn(viewModelScope)
    }

}
