/*
 * Holds the general-info load state as a flow that starts as Uninitialized. The mutable flow is
 * public so GeneralInfoStateCollector can write each new state into it.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import androidx.lifecycle.ViewModel
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GeneralInfoViewModel(
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val userPreferenceManager: UserPreferenceManager
) : ViewModel() {

    /**
     * Both properties refer to the same flow object, so a write here is seen at once by collectors
     * of generalInfoState.
     */
    val mutableGeneralInfoState = MutableStateFlow<ChallengeLoadState>(ChallengeLoadState.Uninitialized)
    val generalInfoState: StateFlow<ChallengeLoadState> = mutableGeneralInfoState

}
