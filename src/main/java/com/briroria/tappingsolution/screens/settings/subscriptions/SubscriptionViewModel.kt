/*
 * Backs the subscription settings screens. On creation it starts loading general info, and
 * GeneralInfoCollector writes each result into generalInfoState and appSessionsPlusState.
 * Cancellation reasons are fetched on request and held in a state flow. Cancel-flow reasons are
 * sent through the repository and, separately, logged to Braze and Amplitude. Both info state
 * holders start with defaults, Loading and 750, so readers have values before the first result.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import app.analytics.AmplitudeTracker as AmplitudeAnalyticsManager
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.RevenueCatManager as IAPManager
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.repositories.CancellationReasonsRepository
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult as useCaseFlow
import com.briroria.tappingsolution.models.subscription.CancelReason as SubscriptionCancellationReasonItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

class SubscriptionViewModel(
    val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val iapManager: IAPManager,
    private val cancellationReasonsRepository: CancellationReasonsRepository,
    @JvmField val amplitudeAnalyticsManager: AmplitudeAnalyticsManager,
    val brazeManager: BrazeManager,
): ViewModel() {

    /**
     * Stays empty until fetchCancellationReasons gets a non-null list; a null result leaves the
     * previous list untouched.
     */
    val cancellationReasons = MutableStateFlow<List<SubscriptionCancellationReasonItem>>(emptyList())
    val cancellationReasonsFlow = cancellationReasons.asStateFlow()

    val generalInfoState = MutableStateFlow<UseCaseResult<GeneralInfo>>(UseCaseResult.Loading)
    val appSessionsPlusState = MutableStateFlow(750)
    /**
     * Refers to the same object as appSessionsPlusState, so a write through either is seen through
     * both.
     */
    val appSessionsPlus = appSessionsPlusState

    init {
        // The use case is called with false. The outer flow collects the wrapped results through
        // GeneralInfoCollector, passing its own collector as downstream, and launchIn runs it in
        // viewModelScope, so collection stops when the view model is cleared.
        val generalInfoResults = useCaseFlow { fetchGeneralInfoDataUseCase(false) }
        flow<Unit> { generalInfoResults.collect(GeneralInfoCollector(this, this@SubscriptionViewModel)) }
            .launchIn(viewModelScope)
    }

    /**
     * onError runs only for a null list; an empty list is still stored.
     */
    fun fetchCancellationReasons(onError: () -> Unit) {
        cancellationReasonsRepository.fetchCancellationReasons { reasons ->
            if (reasons != null) {
                cancellationReasons.value = reasons
            } else {
                onError()
            }
        }
    }

    /** The manage screen's dialogs (written from the activity's call: the upgrade-success dialog after a plan is bought). */
    val dialogViewModelProvider = SubscriptionDialogs()

    /** Sends the reason the user gave for cancelling (written from its callers). */
    fun submitCancellationReason(cancellationId: Int, onSuccess: () -> Unit = {}, onFailure: (String) -> Unit = {}) =
        cancellationReasonsRepository.submitCancellationReason(cancellationId, onSuccess, onFailure)

    fun logBrazeCancelFlowReason(reason: String) {
        // As the other Braze events: sent only once a user is identified.
        if (brazeManager.isEnabled) brazeManager.braze.logCustomEvent("Cancel Subscription Reason", com.braze.models.outgoing.BrazeProperties().addProperty("reason", reason))
    }

    fun logAmplitudeCancelFlowReason(reason: String) =
        amplitudeAnalyticsManager.amplitude.track("cancel subscription reason selected", mapOf("reason" to reason))
}
