/*
 * Holds the state of the onboarding free-trial upgrade screen as StateFlows and starts filling it
 * as soon as the view model is built. The init block launches the offerings fetch and a
 * general-info flow in viewModelScope, then reads the current user's name synchronously. Each
 * general-info result passes through GeneralInfoStateCollector, which writes generalInfoState and
 * the two counter flows. Several public properties are a second name for the same
 * MutableStateFlow, so a write through either name is seen through both.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2 as UserManager
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchOnboardingFreeTrialOfferingsUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.PurchasePackageUseCase
import com.briroria.tappingsolution.usecases.RestorePackageUseCase
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import app.analytics.AmplitudeTracker
import app.analytics.FirebaseEventTracker
import app.json.Resource
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import com.briroria.tappingsolution.usecases.states.PurchaseState.Idle as PurchaseIdle
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState.Idle as RestorePurchaseIdle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingFreeTrialUpgradeViewModel @Inject constructor(
	val analyticsManager: AmplitudeTracker,
	freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
	private val fetchOnboardingFreeTrialOfferingsUseCase: FetchOnboardingFreeTrialOfferingsUseCase,
	val purchasePackageUseCase: PurchasePackageUseCase,
	val restorePackage: RestorePackageUseCase,
	algoliaSearchRepository: AlgoliaSearchRepository,
	private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
	val firebaseAnalyticsManager: FirebaseEventTracker,
	userManager: UserManager
) : ViewModel() {

	val purchaseState: MutableStateFlow<PurchaseState> = MutableStateFlow(PurchaseIdle)
	val purchaseStatus: MutableStateFlow<PurchaseState> = purchaseState

	/**
	 * Starts in the IDLE status with nulls until the launched fetch stores a success result;
	 * offerings exposes the same flow read-only.
	 */
	val offeringsState = MutableStateFlow(Resource<List<SubscriptionData>>(Status.IDLE, null, null))
	val offerings: StateFlow<Resource<List<SubscriptionData>>> = offeringsState.asStateFlow()

	/**
	 * ChallengeLoadState is the starting value, and the collector treats it as a no-op, so only
	 * later results change the counters.
	 */
	val generalInfoState: MutableStateFlow<UseCase> = MutableStateFlow(ChallengeLoadState)
	val generalInfo: MutableStateFlow<UseCase> = generalInfoState

	/**
	 * 750 equals the collector's error fallback, so the value reads 750 both before loading and
	 * after a failed load; a success may set it to null.
	 */
	val appSessionsPlusState: MutableStateFlow<Int?> = MutableStateFlow(750)
	val appSessionsPlus: MutableStateFlow<Int?> = appSessionsPlusState

	val restoreState: MutableStateFlow<RestorePurchaseState> = MutableStateFlow(RestorePurchaseIdle)
	val restoreStatus: MutableStateFlow<RestorePurchaseState> = restoreState

	val userNameState: MutableStateFlow<String> = MutableStateFlow("")

	/**
	 * Same pattern as appSessionsPlusState, with 40000 as both the starting value and the error
	 * fallback.
	 */
	val fiveStarReviewCountState: MutableStateFlow<Int?> = MutableStateFlow(40000)
	val fiveStarReviewCount: MutableStateFlow<Int?> = fiveStarReviewCountState

	init {
		fetchOnboardingFreeTrialData()

		// Fetch general info (app sessions plus and five-star review count)
		val generalInfoResults = wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }
		// The wrapping flow gives GeneralInfoStateCollector a FlowCollector to forward Unit into
		// after each result; launchIn collects it until viewModelScope is cancelled.
		flow<Unit> {
			generalInfoResults.collect(
				GeneralInfoStateCollector(this, this@OnboardingFreeTrialUpgradeViewModel)
			)
		}.launchIn(viewModelScope)

		val currentUser = userManager.getCurrentUser()
		// Empty when there is no current user or the user has no full name.
		userNameState.value =
			currentUser?.userFullName ?: ""
	}

	/**
	 * Fetches the offerings for the onboarding free trial screen.
	 */
	private fun fetchOnboardingFreeTrialData() {
		viewModelScope.launch {
			// Only a success is written; if the use case throws, offeringsState keeps its IDLE
			// value.
			offeringsState.value = Resource.success(fetchOnboardingFreeTrialOfferingsUseCase())
		}
	}

	/**
	 * For example, trackScreenDismissed(true) sends Upgrade Btn Clicked as true, while X Clicked
	 * To Close Screen is always true.
	 */
	fun trackScreenDismissed(isDismissed: Boolean) {
		val eventProperties: Map<String, Any> = mapOf(
			"Upgrade Btn Clicked" to isDismissed,
			"X Clicked To Close Screen" to true
		)
		analyticsManager.amplitude.track(
			"Onboarding Free Trial Upgrade Screen Dismissed",
			eventProperties
		)
	}
}
