package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import app.analytics.AmplitudeTracker
import app.analytics.FirebaseEventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.Resource
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.repositories.AttributionRepository
import com.briroria.tappingsolution.screens.upgrade.posttrial.CloseAction
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialBack
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchPostFreeTrialOfferingsUseCase
import com.briroria.tappingsolution.usecases.FetchPromoBannersUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.PurchasePackageUseCase
import com.briroria.tappingsolution.usecases.RestorePackageUseCase
import com.briroria.tappingsolution.usecases.UseCase
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import purchase.BannerIdle
import purchase.PurchaseEvent
import purchase.PurchaseIdle
import purchase.PurchaseState

class OnboardingPostFreeTrialUpgradeViewModel(
    val analyticsManager: AmplitudeTracker,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val purchasePackageUseCase: PurchasePackageUseCase,
    private val restorePackageUseCase: RestorePackageUseCase,
    private val fetchPostFreeTrialOfferingsUseCase: FetchPostFreeTrialOfferingsUseCase,
    fetchPromoBannersUseCase: FetchPromoBannersUseCase,
    algoliaSearchRepository: AlgoliaSearchRepository,
    val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val firebaseAnalyticsManager: FirebaseEventTracker,
    private val attributionRepository: AttributionRepository,
) : ViewModel() {
    /**
     * Starts as LOADING until something replaces it.
     */
    private val _loadingState = MutableStateFlow<Resource<Unit>>(Resource(Status.LOADING, null, null))
    val loadingState = _loadingState

    private val _selectedPackage = MutableStateFlow<Package?>(null)
    internal val _purchaseState = MutableStateFlow<PurchaseState>(PurchaseIdle)
    val purchaseState = _purchaseState

    // Promo banner results, loading until the banners arrive
    internal val offeringsMutable = MutableStateFlow<Resource<*>>(Resource(Status.LOADING, null, null))
    private val monthlyPackage = MutableStateFlow<Package?>(null)
    private val annualPackage = MutableStateFlow<Package?>(null)
    private val lifetimePackage = MutableStateFlow<Package?>(null)

    /**
     * Starts at ChallengeLoadState until UserInfoCollector stores a result.
     */
    internal val userInfoMutable = MutableStateFlow<UseCase?>(ChallengeLoadState)
    val userInfo = userInfoMutable

    internal val promoBannerMutable = MutableStateFlow<PurchaseEvent?>(BannerIdle)
    val promoBanner = promoBannerMutable

    private val _isPurchasing = MutableStateFlow(false)

    private val _isRestoring = MutableStateFlow(false)

    // Screen State
    private val screenStateMutable = MutableStateFlow<ScreenState?>(CloseAction)
    val screenState = screenStateMutable

    private val discountStateMutable = MutableStateFlow<DiscountState?>(PostTrialBack)
    val discountState = discountStateMutable

    private val errorMutable = MutableStateFlow<ErrorState?>(null)
    val error = errorMutable

    init {
        // The banner fetch reports through the handler callback and starts before either coroutine
        // below.
        fetchPromoBannersUseCase(PromoBannerStateHandler(this))

        // Product loading and attribution prefetch run in separate coroutines, so neither waits on
        // the other. Both are cancelled when viewModelScope ends.
        viewModelScope.launch {
            loadProducts()
        }

        viewModelScope.launch {
            attributionRepository.prefetchIfNeeded()
        }
    }

    private suspend fun loadProducts() {
        val offering = fetchPostFreeTrialOfferingsUseCase()
        // A null offering clears all three packages, and any missing package stays null.
        monthlyPackage.value = offering?.monthly
        annualPackage.value = offering?.annual
        lifetimePackage.value = offering?.lifetime
    }

    /**
     * Returns an empty string while the package or its price is unavailable, for example before
     * loadProducts finishes. Types other than these three fall back to the lifetime price.
     */
    fun priceForPackageType(packageType: PackageType): String =
        when (packageType) {
            PackageType.MONTHLY -> monthlyPackage.value
            PackageType.ANNUAL -> annualPackage.value
            PackageType.LIFETIME -> lifetimePackage.value
            else -> lifetimePackage.value
        }?.product?.price?.formatted ?: ""

    fun selectPackageType(packageType: PackageType) {
        // Unlike priceForPackageType, an unlisted type clears the selection to null rather than
        // picking lifetime.
        _selectedPackage.value = when (packageType) {
            PackageType.MONTHLY -> monthlyPackage.value
            PackageType.ANNUAL -> annualPackage.value
            PackageType.LIFETIME -> lifetimePackage.value
            else -> null
        }
    }
}
