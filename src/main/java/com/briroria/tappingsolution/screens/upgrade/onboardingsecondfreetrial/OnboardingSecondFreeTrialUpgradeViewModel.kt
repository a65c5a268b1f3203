/*
 * Holds the state for the onboarding second free-trial upgrade screen as state flows that the
 * screen reads, and for the selected package, purchase state and banner state also writes.
 * Construction starts three independent coroutines in viewModelScope: one loads the onboarding
 * offerings and then the second-offer lifetime package to rebuild the product list, one reads
 * general info to set the delay, and one prefetches attribution. The free-trial length follows the
 * selected package through FreeTrialDaysCollector. Dismissal of the screen is reported to
 * Amplitude.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import app.analytics.AmplitudeTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.models.upgrade.CurrentProducts
import com.briroria.tappingsolution.models.upgrade.ProductWithPrice
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.repositories.AttributionRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchOnboardingFreeTrialOfferingsUseCase
import com.briroria.tappingsolution.usecases.FetchSecondOfferOfferingsUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.PurchasePackageUseCase
import com.briroria.tappingsolution.usecases.RestorePackageUseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import app.json.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState.Idle as BannerIdle
import com.briroria.tappingsolution.usecases.states.PurchaseState.Idle as ContentIdle

class OnboardingSecondFreeTrialUpgradeViewModel(
    val analyticsManager: AmplitudeTracker,
    freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchOnboardingFreeTrialOfferingsUseCase: FetchOnboardingFreeTrialOfferingsUseCase,
    private val fetchSecondOfferOfferingsUseCase: FetchSecondOfferOfferingsUseCase,
    val restorePackageUseCase: RestorePackageUseCase,
    val purchasePackageUseCase: PurchasePackageUseCase,
    algoliaSearchRepository: AlgoliaSearchRepository,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val attributionRepository: AttributionRepository,
) : ViewModel() {

    /**
     * Starts as LOADING and is replaced by a success value in updateProducts.
     */
    private val _products = MutableStateFlow<Resource<CurrentProducts>>(Resource(Status.LOADING, null, null))

    /**
     * Set to success with the onboarding offerings once fetchOfferings gets them; stays LOADING
     * until then.
     */
    private val _offeringsStatus = MutableStateFlow<Resource<List<SubscriptionType>>>(Resource(Status.LOADING, null, null))
    val offeringsStatus: StateFlow<Resource<List<SubscriptionType>>> = _offeringsStatus

    private val _selectedPackage = MutableStateFlow<Package?>(null)

    private val _content = MutableStateFlow<PurchaseState>(ContentIdle)
    val content: StateFlow<PurchaseState> = _content

    private val _monthlyPackage = MutableStateFlow<Package?>(null)

    private val _annualPackage = MutableStateFlow<Package?>(null)

    private val _lifetimePackage = MutableStateFlow<Package?>(null)

    private val _restoreStatus = MutableStateFlow<Resource<Unit>>(Resource(Status.IDLE, null, null))

    private val _purchaseStatus = MutableStateFlow<Resource<Unit>>(Resource(Status.IDLE, null, null))
    val purchaseStatus = _purchaseStatus.asStateFlow()

    private val _loadState = MutableStateFlow(ChallengeLoadState)
    val loadState: StateFlow<ChallengeLoadState> = _loadState

    /**
     * Default delay of 750 ms, kept unless general info supplies appSessionsPlus.
     */
    private val _delayMillis = MutableStateFlow(750)
    val delayMillis: StateFlow<Int> = _delayMillis

    private val _bannerState = MutableStateFlow<RestorePurchaseState>(BannerIdle)
    val bannerState: StateFlow<RestorePurchaseState> = _bannerState

    /**
     * True only while the restore status is LOADING; IDLE, success and error all map to false.
     */
    val isRestoring: Flow<Boolean> = _restoreStatus.map { it.status == Status.LOADING }

    // Length of the free trial of the selected package, 30 days when it has none
    val freeTrialDays: Flow<Int?> = flow {
        // Each collector of freeTrialDays starts its own collection of _selectedPackage, so it
        // gets the current selection first and then one value per change; equal packages are
        // conflated by the StateFlow.
        _selectedPackage.collect(FreeTrialDaysCollector(this))
    }

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    // Written from their callers (the screen's handler and callbacks): the selected package, the
    // purchase state and the restore state.
    val selectedPackageState: MutableStateFlow<Package?> get() = _selectedPackage
    /**
     * Each access returns the same backing instance, so writes made here show up in content and
     * bannerState.
     */
    val upsellContentState: MutableStateFlow<PurchaseState> get() = _content
    val screenState: MutableStateFlow<RestorePurchaseState> get() = _bannerState
    val attribution = MutableStateFlow<com.briroria.tappingsolution.models.attribution.AttributionFetchResponse?>(null)

    init {
        fetchOfferings()

        // The flow from wrapUseCaseResult only runs once launchIn collects it below; the map is
        // used for its side effect and yields Unit.
        val delayedTask = getGeneralInfoState()
        delayedTask
            .map { challengeInfoData ->
                val generalInfoDataModel = (challengeInfoData as? com.briroria.tappingsolution.usecases.UseCaseSuccess<com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo>)?.data
                val delay = generalInfoDataModel?.appSessionsPlus
                // Only a non-null value replaces the delay: appSessionsPlus of 1200 sets
                // delayMillis to 1200, while a failure or a null field keeps 750.
                delay?.let { _delayMillis.value = it }
            }.launchIn(viewModelScope)

        prefetchAttribution()
    }

    private fun fetchOfferings() {
        // Both fetches run in order in one coroutine, so the product list is rebuilt only after
        // offeringsStatus has been set.
        viewModelScope.launch {
            _offeringsStatus.value = Resource.success(fetchOnboardingFreeTrialOfferingsUseCase())
            // Takes the first second-offer entry marked isLifetime; when there is none, a null
            // lifetime package is passed on.
            updateProducts(fetchSecondOfferOfferingsUseCase().firstOrNull { it.isLifetime }?.subscriptionPackage)
        }
    }

    private fun getGeneralInfoState() = wrapUseCaseResult {
        // Passes false to the general info use case.
        fetchGeneralInfoDataUseCase(false)
    }

    private fun prefetchAttribution() {
        viewModelScope.launch {
            // Stored so the value is already there when it is read later; it stays null until the
            // fetch returns.
            attribution.value = attributionRepository.fetchAttribution()
        }
    }

    /**
     * Each option is wrapped only when its package is present, so CurrentProducts can hold null
     * for monthly, annual or lifetime.
     */
    private fun updateProducts(lifetimePkg: Package?) {
        val lifetimeProduct = lifetimePkg?.let { pkg ->
            ProductWithPrice(
                product = pkg, price = getFormattedPrice(PackageType.LIFETIME) // Lifetime option
            )
        }

        val monthly = _monthlyPackage.value?.let { pkg ->
            ProductWithPrice(
                product = pkg, price = getFormattedPrice(PackageType.MONTHLY) // Monthly option
            )
        }

        val annual = _annualPackage.value?.let { pkg ->
            ProductWithPrice(
                product = pkg, price = getFormattedPrice(PackageType.ANNUAL) // Annual option
            )
        }

        _products.value = Resource.success(
            CurrentProducts(
                monthly = monthly, annual = annual, lifetime = lifetimeProduct
            )
        )
    }

    /**
     * Reads the stored package for the given type; LIFETIME and every other type share the last
     * branch.
     */
    fun getFormattedPrice(packageType: PackageType): String {
        return when (packageType) {
            PackageType.MONTHLY -> _monthlyPackage.value?.product?.price?.formatted
            PackageType.ANNUAL -> _annualPackage.value?.product?.price?.formatted
            else -> _lifetimePackage.value?.product?.price?.formatted
        } ?: ""
    }

    fun trackScreenDismissed(upgradeBtnClicked: Boolean) {
        // The close flag is sent as true on every call, and only the upgrade-button flag changes.
        val eventProperties = mapOf(
            "Upgrade Btn Clicked" to upgradeBtnClicked,
            "X Clicked To Close Screen" to true,
        )
        analyticsManager.amplitude.track(
            "Onboarding Second Free Trial Upgrade Screen Dismissed", eventProperties
        )
    }

}
