package com.briroria.tappingsolution.screens.settings.subscriptions

import analytics.AmplitudeAnalyticsManager
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.IAPManager
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.repositories.CancellationReasonsRepository
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.useCaseFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

/**
 * Loading general info starts in init, so constructing this class triggers a fetch.
 */
class SubscriptionViewModel(
    val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val iapManager: IAPManager,
    private val cancellationReasonsRepository: CancellationReasonsRepository,
    val amplitudeAnalyticsManager: AmplitudeAnalyticsManager,
    val brazeManager: BrazeManager,
): ViewModel() {

    val cancellationReasons = MutableStateFlow<List<SubscriptionCancellationReasonItem>>(emptyList())
    val cancellationReasonsFlow = cancellationReasons.asStateFlow()

    val generalInfoState = MutableStateFlow<UseCaseResult<GeneralInfo>>(UseCaseResult.Loading)
    /**
     * This starts at 750 and keeps that value until a Success result arrives, per
     * GeneralInfoCollector.
     */
    val appSessionsPlusState = MutableStateFlow(750)
    val appSessionsPlus = appSessionsPlusState

    init {
        // The collection is launched in viewModelScope, so it stops when the view model is
        // cleared. Every result, including Loading, passes through GeneralInfoCollector.
        val generalInfoResults = useCaseFlow { fetchGeneralInfoDataUseCase() }
        flow<Unit> { generalInfoResults.collect(GeneralInfoCollector(this, this@SubscriptionViewModel)) }
            .launchIn(viewModelScope)
    }

    fun fetchCancellationReasons(onError: () -> Unit) {
        // A null result calls onError and leaves the previous list untouched. An empty list is not
        // null, so it replaces the current reasons.
        cancellationReasonsRepository.fetchCancellationReasons { reasons ->
            if (reasons != null) {
                cancellationReasons.value = reasons
            } else {
                onError()
            }
        }
    }
}
