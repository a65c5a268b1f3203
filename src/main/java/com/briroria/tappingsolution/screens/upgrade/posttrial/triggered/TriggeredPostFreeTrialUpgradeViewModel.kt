/*
 * Holds the state of the triggered post-free-trial upgrade screen as StateFlows fed from use
 * cases. Construction requests promo banners, loads the post-free-trial offerings into _products
 * and copies general info into generalInfoState. products and selectedPackage are mapped views of
 * private flows, collected eagerly in viewModelScope so they always hold a current value.
 * selectPackage picks from whatever _products holds at that moment, so it can find a plan only
 * after loading succeeds. Upgrade and close presses set click flags that trackScreenDismissed
 * reads later, and their outcomes reach the UI through navigationEvent and dialogEvent.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialAction as PostTrialContent
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialEvent as PostTrialScreen
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.upgrade.PromoBanners
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.upgrade.posttrial.CloseAction
import com.briroria.tappingsolution.screens.upgrade.posttrial.Finish
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialBack
import com.briroria.tappingsolution.screens.upgrade.posttrial.SealedResult
import com.briroria.tappingsolution.screens.upgrade.posttrial.ShowErrorDialog
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.revenuecat.purchases.Package
import android.app.Activity
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchPostFreeTrialOfferingsUseCase
import com.briroria.tappingsolution.usecases.FetchPromoBannersUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.PurchasePackageUseCase
import com.briroria.tappingsolution.usecases.RestorePackageUseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import com.briroria.tappingsolution.utils.NumberFormatCache.formatNumber
import com.revenuecat.purchases.PackageType
import app.json.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.usecases.UseCaseResult as BannerUiState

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
     * Starts as LOADING with an empty list rather than null data, so selectPackage reads an empty
     * list before the fetch completes.
     */
    private val _products = MutableStateFlow(
        Resource(Status.LOADING, emptyList<SubscriptionData>(), null),
    )
    /**
     * Eager sharing starts mapping at construction; ProductsDisplayLoading is only the value seen
     * before the first mapping runs.
     */
    val products: StateFlow<UpgradeUiState> = _products.map { UpgradeUiState.of(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UpgradeUiState.ProductsDisplayLoading)

    private val _selectedPackage = MutableStateFlow<SubscriptionData?>(null)
    /**
     * A null selection also goes through SelectedPackage.of, so the UI gets a mapped value for the
     * no-plan case too.
     */
    val selectedPackage: StateFlow<SelectedPackage> = _selectedPackage.map { SelectedPackage.of(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SelectedPackage.DEFAULT)

    private val _promoBanners = MutableStateFlow<SealedResult<List<PromoBanners>>>(UseCaseResult.Loading)
    val promoBanners: MutableStateFlow<SealedResult<List<PromoBanners>>> = _promoBanners

    val generalInfoState = MutableStateFlow<UseCaseResult<GeneralInfo>>(
        UseCaseResult.Loading,
    )

    private val _offerings = MutableStateFlow<UseCaseResult<*>>(UseCaseResult.Loading)
    val offerings: StateFlow<UseCaseResult<*>> = _offerings

    private val _banners = MutableStateFlow<BannerUiState<*>>(BannerUiState.Idle)
    val banners: StateFlow<BannerUiState<*>> = _banners

    private val _upgradeClicked = MutableStateFlow(false)
    val upgradeClicked: StateFlow<Boolean> = _upgradeClicked
    private val _closeClicked = MutableStateFlow(false)
    val closeClicked: StateFlow<Boolean> = _closeClicked

    private val screenState = MutableStateFlow<PostTrialScreen>(CloseAction.instance)
    val navigationEvent: StateFlow<PostTrialScreen> = screenState

    private val contentState = MutableStateFlow<PostTrialContent>(PostTrialBack.instance)
    val dialogEvent: StateFlow<PostTrialContent> = contentState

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

        // The use case reports through a callback; a null banner list becomes Error(null) instead
        // of staying Loading.
        fetchPromoBannersUseCase { banners -> _promoBanners.value = banners?.let { UseCaseResult.Success(it) } ?: UseCaseResult.Error(null) }

        loadProducts()

        // Each value emitted by the general info flow is written into generalInfoState; launchIn
        // keeps collecting until viewModelScope is cancelled.
        getGeneralInfoState()
            .map { generalInfoState.value = it }
            .launchIn(viewModelScope)

        userFullNameState.value = userManager.getCurrentUser()?.userFullName.orEmpty()
    }

    private fun loadProducts() {
        viewModelScope.launch {
            // The whole fetched list replaces the loading Resource in one step, which re-runs the
            // products mapping.
            _products.value = Resource.success(fetchPostFreeTrialOfferingsUseCase())
        }
    }

    fun getGeneralInfoState() = wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }

    /**
     * Tracks the screen dismissal together with the current upgrade and
     * close click flags.
     */
    fun trackScreenDismissed() {
        // The flags are read when this is called, so presses made after this call are not
        // reported.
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
        // Missing data is treated as an empty list, which makes every branch below yield null.
        val products = _products.value.data ?: emptyList()
        // With products [monthly, annual], ANNUAL selects the annual entry, and UNKNOWN falls to
        // else and selects the monthly one because it is first. A type with no matching product
        // clears the selection to null.
        _selectedPackage.value = when (packageType) {
            PackageType.LIFETIME -> products.firstOrNull { it.isLifetime }
            PackageType.ANNUAL -> products.firstOrNull { it.isAnnual }
            PackageType.MONTHLY -> products.firstOrNull { it.isMonthly }
            else -> products.firstOrNull()
        }
    }

    /** Tracks the screen with the feature whose tap opened it. */
    fun trackScreenViewed(source: TriggeringFeature) {
        analyticsManager.trackScreenViewFromSource("Triggered Post Free Trial Upgrade Screen", source.analyticsString)
    }

    /**
     * The result arrives asynchronously in viewModelScope; if the scope is cancelled first,
     * onResult is never called.
     */
    fun checkFreeTrialEligible(onResult: (Boolean) -> Unit) {
        viewModelScope.launch { onResult(freeTrialEligibleUseCase()) }
    }

    /** The close button and system back: the screen finishes through navigationEvent. */
    fun onBackPressed() {
        // The flag is set before navigation so a later trackScreenDismissed reports the close.
        _closeClicked.value = true
        screenState.value = Finish(true)
    }

    /**
     * Buys the selected plan (the first one when none is picked) through the store; a declined or
     * failed purchase shows its message through dialogEvent.
     */
    fun onUpgradePressed(activity: Activity) {
        _upgradeClicked.value = true
        // UNKNOWN reaches the else branch of selectPackage and picks the first loaded product;
        // with no products loaded the selection stays null.
        if (_selectedPackage.value == null) selectPackage(PackageType.UNKNOWN)
        // If the selection is not a SubscriptionType or carries no package, the press stops here,
        // and only the upgrade flag stays set.
        val pkg = (_selectedPackage.value as? com.briroria.tappingsolution.models.pricing.SubscriptionType)?.subscriptionPackage ?: return
        // A success finishes the screen. An error shows a dialog only when the user did not
        // cancel, with an empty message if none was given. Every other state is ignored.
        purchasePackageUseCase(activity, pkg) { result ->
            when (result) {
                is PurchaseState.Success -> screenState.value = Finish(true)
                is PurchaseState.Error -> if (!result.userCancelled) {
                    contentState.value = ShowErrorDialog(result.message.orEmpty(), null, false)
                }
                else -> Unit
            }
        }
    }

    /** GeneralInfo carries no privacy address, so the link has nothing to open. */
    fun onPrivacyPolicyPressed() = Unit
}
