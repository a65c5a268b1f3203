package com.briroria.tappingsolution.screens.onboarding.tutorial

import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import scopes.AppCoroutineScope

class FinishedTutorialViewModel(
    val generalInfoRepository: GeneralInfoRepository,
    val deeplinkManager: DeeplinkManager,
    val brazeManager: BrazeManager,
    val ioScope: AppCoroutineScope,
) : ViewModel() {

    /**
     * Falls back to the default library deep link when nothing is cached or the field is null, so
     * the result is never null.
     */
    suspend fun fetchConfettiScreen(): String? {
        val confettiScreen: String? = generalInfoRepository.getCached()?.confettiScreen
            ?: "tappingsolution://tappingsolution?library=default"
        return confettiScreen
    }
}
