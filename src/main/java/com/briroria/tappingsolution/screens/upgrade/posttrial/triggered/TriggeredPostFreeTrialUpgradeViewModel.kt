package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialContent
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialScreen
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchPostFreeTrialOfferingsUseCase
import com.briroria.tappingsolution.usecases.FetchPromoBannersUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.PurchasePackageUseCase
import com.briroria.tappingsolution.usecases.RestorePackageUseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import com.briroria.tappingsolution.utils.formatNumber
import com.revenuecat.purchases.PackageType
import app.json.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ui.BannerUiState
import ui.PurchaseResultUiState

/**
 * Backs the triggered post-free-trial upgrade screen: the product list,
 * package selection and the dismissal analytics event.
 */
internal class TriggeredPostFreeTrialUpgradeViewModel(
    private val analyticsManager: AmplitudeTracker,
    private val brazeManager: BrazeManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val purchasePackageUseCase: PurchasePackageUseCase,
    private val restorePackageUseCase: RestorePackageUseCase,
    private val fetchPostFreeTrialOfferingsUseCase: FetchPostFreeTrialOfferingsUseCase,
    fetchPromoBannersUseCase: FetchPromoBannersUseCase,
    algoliaSearchRepository: AlgoliaSearchRepository,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    userManager: UserManager2,
) : ViewModel() {

    /**
     * Starts as LOADING with an empty list, so selectPackage before the fetch completes always
     * selects null.
     */
    private val _products = MutableStateFlow(
        Resource(Status.LOADING, emptyList<SubscriptionData>(), null),
    )
    val products: StateFlow<Resource<List<SubscriptionData>>> = _products

    private val _selectedPackage = MutableStateFlow<SubscriptionData?>(null)

    private val _promoBanners = MutableStateFlow<PurchaseResultUiState>(PurchaseResultUiState.Idle)
    val promoBanners: StateFlow<PurchaseResultUiState> = _promoBanners

    private val generalInfoState = MutableStateFlow<Resource<*>>(
        Resource<Any?>(Status.LOADING, null, null),
    )

    private val _offerings = MutableStateFlow<ChallengeLoadState>(ChallengeLoadState.Loading)
    val offerings: StateFlow<ChallengeLoadState> = _offerings

    private val _banners = MutableStateFlow<BannerUiState>(BannerUiState.Idle)
    val banners: StateFlow<BannerUiState> = _banners

    private val _upgradeClicked = MutableStateFlow(false)
    val upgradeClicked: StateFlow<Boolean> = _upgradeClicked
    private val _closeClicked = MutableStateFlow(false)
    val closeClicked: StateFlow<Boolean> = _closeClicked

    private val screenState = MutableStateFlow<PostTrialScreen>(PostTrialScreen.Offer)
    val screen: StateFlow<PostTrialScreen> = screenState

    private val contentState = MutableStateFlow<PostTrialContent>(PostTrialContent.Back)
    val content: StateFlow<PostTrialContent> = contentState

    private val timeoutMillis = MutableStateFlow(40_000)
    private val countdownSeconds = MutableStateFlow(30)
    private val promoCodeState = MutableStateFlow("")
    private val searchQueryState = MutableStateFlow("")
    private val priceCentsState = MutableStateFlow(750)

    init {
        // Formatted view of the price value, shared while subscribed.
        priceCentsState
            .map { formatNumber(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), formatNumber(750))

        val userFullNameState = MutableStateFlow("")

        // The use case reports through this callback; each delivered state replaces the previous
        // one.
        fetchPromoBannersUseCase { banners -> _promoBanners.value = banners }

        loadProducts()

        // map is used only for its side effect; launchIn collects in viewModelScope, so collection
        // ends when the ViewModel is cleared.
        getGeneralInfoState()
            .map { generalInfoState.value = it }
            .launchIn(viewModelScope)

        // A missing user or a null name both yield an empty string.
        userFullNameState.value = userManager.getCurrentUser()?.userFullName.orEmpty()
    }

    private fun loadProducts() {
        viewModelScope.launch {
            // Replaces the whole Resource, including the LOADING placeholder, with whatever the
            // use case returns.
            _products.value = fetchPostFreeTrialOfferingsUseCase()
        }
    }

    private fun getGeneralInfoState() = wrapUseCaseResult { fetchGeneralInfoDataUseCase() }

    /**
     * Tracks the screen dismissal together with the current upgrade and
     * close click flags.
     */
    fun trackScreenDismissed() {
        // The flags are read once here, so the event reports their values at the time of the call.
        val upgradeButton = _upgradeClicked.value
        val closeButton = _closeClicked.value
        analyticsManager.amplitude.track(
            "Triggered Post Free Trial Upgrade Screen Dismissed",
            mapOf(
                "Upgrade Btn Clicked" to upgradeButton,
                "X Clicked To Close Screen" to closeButton,
            ),
        )
    }

    /**
     * Resolves [packageType] to the matching [SubscriptionData]; any other
     * package type falls back to the first product.
     */
    fun selectPackage(packageType: PackageType) {
        // Null data is treated as an empty list, which leaves the selection null.
        val products = _products.value.data ?: emptyList()
        _selectedPackage.value = when (packageType) {
            // With no matching product, firstOrNull gives null and the earlier selection is
            // cleared rather than kept.
            PackageType.LIFETIME -> products.firstOrNull { it.isLifetime }
            PackageType.ANNUAL -> products.firstOrNull { it.isAnnual }
            PackageType.MONTHLY -> products.firstOrNull { it.isMonthly }
            else -> products.firstOrNull()
        }
    }
}
