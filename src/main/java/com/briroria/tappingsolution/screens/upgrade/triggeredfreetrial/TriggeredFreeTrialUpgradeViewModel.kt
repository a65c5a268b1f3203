/*
 * Holds the triggered free-trial upgrade screen's state as MutableStateFlows and starts two loads
 * when created. One stores the triggered offering in resourceState. The other passes general-info
 * results through TriggeredFreeTrialEventMapper, which writes subscriptionState and the counter
 * flows. Both loads run in viewModelScope, so they stop when the view model is cleared.
 * fetchResultState and offerState start at their Idle states, and nothing shown here changes them.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import app.analytics.AmplitudeTracker
import app.json.Resource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchTriggeredFreeTrialOfferingUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.PurchasePackageUseCase
import com.briroria.tappingsolution.usecases.RestorePackageUseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import com.briroria.tappingsolution.usecases.states.PurchaseState.Idle as PurchaseIdle
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState.Idle as BannerIdle

class TriggeredFreeTrialUpgradeViewModel(
    val analyticsManager: AmplitudeTracker,
    freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    val fetchTriggeredFreeTrialOfferingUseCase: FetchTriggeredFreeTrialOfferingUseCase,
    val restorePackageUseCase: RestorePackageUseCase,
    val purchasePackageUseCase: PurchasePackageUseCase,
    algoliaSearchRepository: AlgoliaSearchRepository,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase
) : ViewModel() {
    val fetchResultState = MutableStateFlow<PurchaseState>(PurchaseIdle)
    val fetchResultStateReadOnly = fetchResultState
    val resourceState = MutableStateFlow<Resource<List<SubscriptionData>>>(Resource(Status.IDLE, null, null))
    val resourceStateReadOnly = resourceState.asStateFlow()
    /**
     * Starts as ChallengeLoadState, one of the cases the mapper leaves as a no-op.
     */
    val subscriptionState = MutableStateFlow<UseCaseResult<*>>(ChallengeLoadState)
    val subscriptionStateReadOnly = subscriptionState
    val appSessionsCount = MutableStateFlow(750)
    val appSessionsCountReadOnly = appSessionsCount
    val fiveStarReviewCount = MutableStateFlow(40000)
    val fiveStarReviewCountReadOnly = fiveStarReviewCount
    val millionMeditationCount = MutableStateFlow(30)
    val millionMeditationCountReadOnly = millionMeditationCount
    val offerState = MutableStateFlow<RestorePurchaseState>(BannerIdle)
    val offerStateReadOnly = offerState

    /**
     * Placed after all property initializers, which Kotlin runs in declaration order, so every
     * flow exists before either load can write to it.
     */
    init {

        fetchTriggeredFreeTrialData()

        // The wrapped flow is cold: launchIn starts collecting it, and each result goes through
        // the mapper in the order it arrives.
        getGeneralInfoState()
            .generalInfoEventMapper(this)
            .launchIn(viewModelScope)
    }

    // region Backend Action
    private fun fetchTriggeredFreeTrialData() {
        viewModelScope.launch {
            // The use case is awaited inside the coroutine, so resourceState keeps its IDLE value
            // until it returns, and any result it returns is stored as a success.
            resourceState.value = Resource.success(fetchTriggeredFreeTrialOfferingUseCase())
        }
    }

    private fun getGeneralInfoState() =
        wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }

    /**
     * this@generalInfoEventMapper is the upstream result flow, and the inner this is the new
     * flow's collector. The mapper therefore updates state and emits one Unit for each upstream
     * result.
     */
    private fun Flow<UseCaseResult<*>>.generalInfoEventMapper(viewModel: TriggeredFreeTrialUpgradeViewModel): Flow<Unit> =
        flow { this@generalInfoEventMapper.collect(TriggeredFreeTrialEventMapper(this, viewModel)) }
    // endregion
}
