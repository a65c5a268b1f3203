/*
 * Holds the state of the onboarding post-trial upgrade screen. On creation it requests promo
 * banners and, in separate coroutines, loads the monthly, annual and lifetime packages and fetches
 * attribution; each result lands in its own state flow. The activity then asks for prices by
 * package type, records a selection and calls upgradeToSubscription, which buys the selected
 * package and turns the purchase callback into a navigation event or an error-dialog action. The
 * handler and collector classes in this package also write the internal flows, so these flows are
 * state shared with them.
 */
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import android.app.Activity
import com.briroria.tappingsolution.models.attribution.AttributionFetchResponse
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.upgrade.PromoBanners
import com.briroria.tappingsolution.screens.upgrade.posttrial.Finish
import com.briroria.tappingsolution.screens.upgrade.posttrial.NavigateToNext
import com.briroria.tappingsolution.screens.upgrade.posttrial.SealedResult
import com.briroria.tappingsolution.screens.upgrade.posttrial.ShowErrorDialog
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState as PurchaseEvent
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState.Idle as BannerIdle
import com.briroria.tappingsolution.usecases.states.PurchaseState.Idle as PurchaseIdle
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialEvent as ScreenState
import com.briroria.tappingsolution.screens.upgrade.posttrial.PostTrialAction as DiscountState
import com.briroria.tappingsolution.screens.upgrade.posttrial.ShowErrorDialog as ErrorState
import kotlinx.coroutines.flow.map

class OnboardingPostFreeTrialUpgradeViewModel(
    val analyticsManager: AmplitudeTracker,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val purchasePackageUseCase: PurchasePackageUseCase,
    private val restorePackageUseCase: RestorePackageUseCase,
    private val fetchPostFreeTrialOfferingsUseCase: FetchPostFreeTrialOfferingsUseCase,
    fetchPromoBannersUseCase: FetchPromoBannersUseCase,
    algoliaSearchRepository: AlgoliaSearchRepository,
    val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val firebaseAnalyticsManager: FirebaseEventTracker,
    private val attributionRepository: AttributionRepository,
) : ViewModel() {
    /**
     * Starts as LOADING and only loadProducts moves it to success, so it stays LOADING until all
     * three package slots are written.
     */
    private val _loadingState = MutableStateFlow<Resource<Unit>>(Resource(Status.LOADING, null, null))
    val loadingState = _loadingState

    /**
     * Stays null until selectPackageType runs; a type with no matching slot, or a selection made
     * before loading ends, stores null again.
     */
    private val _selectedPackage = MutableStateFlow<Package?>(null)
    /**
     * Internal so PurchaseStateHandler can write it; upgradeToSubscription's purchase callback
     * writes it as well.
     */
    internal val _purchaseState = MutableStateFlow<PurchaseState>(PurchaseIdle)
    val purchaseState = _purchaseState

    // Promo banner results, loading until the banners arrive
    internal val offeringsMutable = MutableStateFlow<SealedResult<List<PromoBanners>>>(UseCaseResult.Loading)
    /**
     * The three slots are filled once by loadProducts, each with the first matching offering's
     * package, or null when no offering matches.
     */
    private val monthlyPackage = MutableStateFlow<Package?>(null)
    private val annualPackage = MutableStateFlow<Package?>(null)
    private val lifetimePackage = MutableStateFlow<Package?>(null)

    /**
     * Starts as ChallengeLoadState; UserInfoCollector replaces it with each value it receives.
     */
    internal val userInfoMutable = MutableStateFlow<UseCase?>(ChallengeLoadState)
    val userInfo = userInfoMutable

    /**
     * PurchaseEventHandler overwrites this with each event it receives.
     */
    internal val promoBannerMutable = MutableStateFlow<PurchaseEvent?>(BannerIdle)
    val promoBanner = promoBannerMutable

    private val _isPurchasing = MutableStateFlow(false)

    private val _isRestoring = MutableStateFlow(false)

    // Screen State
    private val screenStateMutable = MutableStateFlow<ScreenState>(CloseAction.instance)
    /**
     * Exposes the mutable flow itself; navigationEvent offers the same flow read-only.
     */
    val screenState = screenStateMutable

    /**
     * Starts as PostTrialBack.instance; upgradeToSubscription replaces it with a ShowErrorDialog
     * when a purchase fails.
     */
    private val discountStateMutable = MutableStateFlow<DiscountState>(PostTrialBack.instance)
    val discountState = discountStateMutable

    private val errorMutable = MutableStateFlow<ErrorState?>(null)
    val error = errorMutable

    // Written from the activity's calls: the screen's events, the click flags, the general info for
    // the terms link and the attribution answer for the next screen.
    val navigationEvent: StateFlow<ScreenState> get() = screenStateMutable
    val dialogEvent: StateFlow<DiscountState> get() = discountStateMutable
    /**
     * Emits the selected package's type, or null while nothing is selected.
     */
    val selectedPackageMutable = _selectedPackage.map { it?.packageType }
    /**
     * Both flags are set to true by the click methods below and never reset here.
     */
    val upgradeButtonClicked = MutableStateFlow(false)
    val closeButtonClicked = MutableStateFlow(false)
    val attributionResponse = MutableStateFlow<AttributionFetchResponse?>(null)
    /**
     * Stays Idle until getGeneralInfoState runs, then follows each result of the wrapped use case.
     */
    val generalInfoState = MutableStateFlow<UseCaseResult<GeneralInfo>>(UseCaseResult.Idle)

    init {
        // A null banner list becomes UseCaseResult.Error(null) rather than an empty success.
        fetchPromoBannersUseCase { banners -> offeringsMutable.value = banners?.let { UseCaseResult.Success(it) } ?: UseCaseResult.Error(null) }

        // Products and attribution load independently, so their completion order isn't fixed; both
        // are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadProducts()
        }

        viewModelScope.launch {
            attributionResponse.value = attributionRepository.fetchAttribution()
        }
    }

    private suspend fun loadProducts() {
        val offering = fetchPostFreeTrialOfferingsUseCase()
        // Only the first match counts: offerings [annual A, monthly M1, monthly M2] give monthly
        // M1, annual A and lifetime null.
        monthlyPackage.value = offering.firstOrNull { it.isMonthly }?.subscriptionPackage
        annualPackage.value = offering.firstOrNull { it.isAnnual }?.subscriptionPackage
        lifetimePackage.value = offering.firstOrNull { it.isLifetime }?.subscriptionPackage
        // Set after all three slots are written, so an observer reacting to success already sees
        // the packages.
        _loadingState.value = Resource.success(Unit)
    }

    /**
     * Returns the formatted price, or "" when the package or its price is missing, which is always
     * the case before loading ends; any type other than monthly or annual reads the lifetime slot,
     * so WEEKLY gives the lifetime price.
     */
    fun priceForPackageType(packageType: PackageType): String =
        when (packageType) {
            PackageType.MONTHLY -> monthlyPackage.value
            PackageType.ANNUAL -> annualPackage.value
            PackageType.LIFETIME -> lifetimePackage.value
            else -> lifetimePackage.value
        }?.product?.price?.formatted ?: ""

    /**
     * Unlike priceForPackageType, a type other than the three listed clears the selection instead
     * of choosing lifetime.
     */
    fun selectPackageType(packageType: PackageType) {
        _selectedPackage.value = when (packageType) {
            PackageType.MONTHLY -> monthlyPackage.value
            PackageType.ANNUAL -> annualPackage.value
            PackageType.LIFETIME -> lifetimePackage.value
            else -> null
        }
    }

    // Written from the activity's calls: the general info for the terms link, eligibility, close and
    // purchase.

    fun getGeneralInfoState() {
        // Each call starts another collection in viewModelScope, so repeated calls run side by
        // side and the last result to arrive wins.
        wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }.map { generalInfoState.value = it }.launchIn(viewModelScope)
    }

    fun checkFreeTrialEligible(onResult: (Boolean) -> Unit) {
        // onResult runs on the main thread once the check returns, and never if the ViewModel is
        // cleared first.
        viewModelScope.launch { onResult(freeTrialEligibleUseCase()) }
    }

    fun onCloseButtonClicked() {
        closeButtonClicked.value = true
        screenStateMutable.value = Finish(true)
    }

    /** Buys the selected plan (the lifetime one the screen marks when none is picked); a declined purchase shows its message. */
    fun upgradeToSubscription(activity: Activity) {
        // The flag is set even when no package is available and the method returns early.
        upgradeButtonClicked.value = true
        // With nothing picked it defaults to lifetime; before products load that slot is null too,
        // so nothing is bought.
        if (_selectedPackage.value == null) selectPackageType(PackageType.LIFETIME)
        val pkg = _selectedPackage.value ?: return
        // States other than Success and Error are only stored; a null error message yields an
        // empty dialog message.
        purchasePackageUseCase(activity, pkg) { result ->
            _purchaseState.value = result as PurchaseState
            when (result) {
                is PurchaseState.Success -> screenStateMutable.value = NavigateToNext()
                is PurchaseState.Error -> discountStateMutable.value = ShowErrorDialog(result.message.orEmpty(), null, true)
                else -> Unit
            }
        }
    }

    companion object {
        val MONTHLY_PRODUCT = PackageType.MONTHLY
        val YEARLY_PRODUCT = PackageType.ANNUAL
    }
}
