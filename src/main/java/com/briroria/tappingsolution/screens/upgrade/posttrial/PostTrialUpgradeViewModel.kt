/*
 * Drives a post-trial upgrade screen. On creation it requests promo banners and the
 * post-free-trial offerings, sorts the offerings into monthly, annual and lifetime packages,
 * publishes them with formatted prices and preselects the annual one. The UI observes StateFlows
 * for products, selection, purchase, restore, banners and general info, and calls purchase,
 * restorePurchases or selectPackage. The three package flows feed both price formatting and
 * selection, so selectPackage only yields a package once loadProducts has filled them; before that
 * the selection is null and purchase returns without doing anything.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

import analytics.ActiveTrailManager
import analytics.AnalyticsManager
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.managers.IAPManager
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.models.upgrade.CurrentProducts
import com.briroria.tappingsolution.models.upgrade.ProductWithPrice
import com.briroria.tappingsolution.network.utils.ProductUtils
import com.briroria.tappingsolution.repositories.GeneralInfoRepositoryImpl
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchPostFreeTrialOfferingsUseCase
import com.briroria.tappingsolution.usecases.FetchPromoBannersUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.GeneralInfoState
import com.briroria.tappingsolution.usecases.PurchasePackageUseCase
import com.briroria.tappingsolution.usecases.RestorePackageUseCase
import com.briroria.tappingsolution.usecases.useCaseFlow
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import states.PromoBannerState
import states.PurchaseState2
import states.RestoreState

class PostTrialUpgradeViewModel(
    private val analyticsManager: AnalyticsManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val purchasePackageUseCase: PurchasePackageUseCase,
    private val restorePackageUseCase: RestorePackageUseCase,
    private val fetchPostFreeTrialOfferingsUseCase: FetchPostFreeTrialOfferingsUseCase,
    private val fetchPromoBannersUseCase: FetchPromoBannersUseCase,
    private val algoliaSearchRepository: AlgoliaSearchRepository,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase
) : ViewModel() {

    /**
     * Starts as idle(null) and is replaced only by a success value in updateCurrentProducts, so
     * the UI sees idle until the offerings fetch completes.
     */
    private val _productsState = MutableStateFlow<ProductUtils<CurrentProducts>>(
        ProductUtils.idle(null)
    )
    val products: StateFlow<ProductUtils<CurrentProducts>> = _productsState

    /**
     * Holds a copy of one package flow's value taken at selection time, not a live link; if a
     * package flow changes later, the selection keeps the old package until selectPackage runs
     * again.
     */
    private val _selectedPackage = MutableStateFlow<Package?>(null)

    val selectedPackage: StateFlow<Package?>
        get() = _selectedPackage

    private val _purchaseState = MutableStateFlow<PurchaseState2>(PurchaseState2.Idle)

    val purchaseState: StateFlow<PurchaseState2>
        get() = _purchaseState

    /**
     * Uses a star projection because success wraps whatever data PromoBannerState.Success carries;
     * it is exposed through getPromoBannerState rather than a property.
     */
    private val _promoBannerState = MutableStateFlow<ProductUtils<*>>(
        ProductUtils.loading()
    )

    /**
     * Written once by loadProducts and read by formatPrice and the select helpers, each of which
     * treats null as no package of that kind.
     */
    private val _monthlyPackage = MutableStateFlow<Package?>(null)
    private val _annualPackage = MutableStateFlow<Package?>(null)
    private val _lifetimePackage = MutableStateFlow<Package?>(null)

    /**
     * Starts as Loaded rather than a loading state, so the UI sees Loaded until loadGeneralInfo
     * emits something else.
     */
    private val _generalInfoState = MutableStateFlow<GeneralInfoState>(GeneralInfoState.Loaded)
    val generalInfoState: StateFlow<GeneralInfoState> = _generalInfoState

    private val _restoreState = MutableStateFlow<RestoreState>(RestoreState.Idle)
    val restoreState: StateFlow<RestoreState> = _restoreState

    /**
     * Both calls start asynchronous work and return at once: banners report through a callback,
     * products through a coroutine.
     */
    init {
        loadPromoBanners(isFreeTrial = false)
         loadProducts()
    }

    private fun loadProducts() {
        viewModelScope.launch {
            // Suspends inside viewModelScope, so clearing the ViewModel cancels the load before
            // the package flows are written.
            val offerings = fetchPostFreeTrialOfferingsUseCase()

            // For each kind the first matching offering wins, later offerings of the same kind are
            // ignored, and a kind with no match stays null.
            _monthlyPackage.value =
                offerings.firstOrNull { it.isMonthly() }?.subscriptionPackage
            _annualPackage.value =
                offerings.firstOrNull { it.isAnnual() }?.subscriptionPackage
            _lifetimePackage.value =
                offerings.firstOrNull { it.isLifetime() }?.subscriptionPackage

            // Lifetime is passed in while monthly and annual are read from their fields; all three
            // were just set above, so the result is the same either way.
            updateCurrentProducts(_lifetimePackage.value)

            // Must come after the assignments above; selecting ANNUAL before them would copy null
            // into the selection.
            selectPackage(PackageType.ANNUAL)
        }
    }

    fun checkFreeTrialEligible(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            val isEligible = freeTrialEligibleUseCase.invoke()
            onSuccess(isEligible)
        }
    }

    private fun updateCurrentProducts(lifetime: Package?) {
        val monthlyProductWithPrice =
            _monthlyPackage.value?.let {
                ProductWithPrice(
                    subscriptionPackage = it,
                    priceFormatted = formatPrice(PackageType.MONTHLY)
                )
            }

        val lifetimeProductWithPrice =
            lifetime?.let {
                ProductWithPrice(
                    subscriptionPackage = it,
                    priceFormatted = formatPrice(PackageType.LIFETIME)
                )
            }

        val annualProductWithPrice =
            _annualPackage.value?.let {
                ProductWithPrice(
                    subscriptionPackage = it,
                    priceFormatted = formatPrice(PackageType.ANNUAL)
                )
            }

        _productsState.value =
            ProductUtils.success(
                CurrentProducts(
                    monthlyProduct = monthlyProductWithPrice,
                    annualProduct = annualProductWithPrice,
                    lifetimeProduct = lifetimeProductWithPrice,
                )
            )
    }

    /**
     * Any type other than MONTHLY or ANNUAL, LIFETIME included, falls through to the lifetime
     * package; a missing package or price yields an empty string.
     */
    private fun formatPrice(packageType: PackageType): String {
        val pkg = when (packageType) {
            PackageType.MONTHLY -> _monthlyPackage.value
            PackageType.ANNUAL -> _annualPackage.value
            else -> _lifetimePackage.value
        }
        return pkg?.product?.price?.formatted ?: ""
    }

    /**
     * Does nothing when no package is selected, for example before products load or after choosing
     * a type with no package. Purchasing is set before the call so the UI can show progress, and
     * the callback then overwrites it with each state the use case reports.
     */
    fun purchase(activity: Activity) {
        val selectedPkg = selectedPackage.value ?: return
        _purchaseState.value = PurchaseState2.Purchasing

        purchasePackageUseCase.purchase(activity, selectedPkg) { purchaseState ->
            _purchaseState.value = purchaseState
            // Only Success triggers the follow-up work; every other state is just published.
            if (purchaseState is PurchaseState2.Success) {
                onPurchaseSuccess()
            }
        }
    }

    fun resetRestoreState() {
        _restoreState.value = RestoreState.Idle
    }

    /**
     * The source goes to analytics before the restore starts; Restoring stays until the callback
     * delivers a result, and resetRestoreState returns it to Idle.
     */
    fun restorePurchases(source: String) {
        _restoreState.value = RestoreState.Restoring

        analyticsManager.trackRestoreSource(source)

        restorePackageUseCase.restore {
            _restoreState.value = it
        }
    }

    /**
     * Types other than the three handled ones, such as weekly or custom, clear the selection to
     * null, which makes purchase a no-op.
     */
    fun selectPackage(packageType: PackageType) {
        when (packageType) {
            PackageType.MONTHLY -> selectMonthly()
            PackageType.ANNUAL -> selectAnnual()
            PackageType.LIFETIME -> selectLifetime()
            else -> {
                _selectedPackage.value = null
            }
        }
    }

    private fun onPurchaseSuccess() {
        // Reads the trail from the singleton at the moment of success, so it reflects whatever
        // trail is active then.
        val activeTrail = ActiveTrailManager.getInstance().activeTrail

        analyticsManager.trackScreen(
            currentScreenEnum = CurrentScreenEnum.ONBOARDING_REGULAR_UPGRADE_SCREEN,
            activeTrail = activeTrail
        )

        algoliaSearchRepository.clearSearch()
    }

    /**
     * Each banner state maps one to one onto a ProductUtils value; a null error message becomes an
     * empty string.
     */
    fun loadPromoBanners(isFreeTrial: Boolean) {
        fetchPromoBannersUseCase(isFreeTrial) { promoBannerState ->
            when (promoBannerState) {
                is PromoBannerState.Loading -> {
                    _promoBannerState.value = ProductUtils.loading()
                }
                is PromoBannerState.Success -> {
                    _promoBannerState.value = ProductUtils.success(promoBannerState.data)
                }
                is PromoBannerState.Error -> {
                    _promoBannerState.value = ProductUtils.error(promoBannerState.message ?: "")
                }
            }
        }
    }

    /**
     * map is used only for its side effect of writing each emitted state, and the collection lives
     * in viewModelScope; each call starts another collection.
     */
    fun loadGeneralInfo() {
        useCaseFlow { fetchGeneralInfoDataUseCase() }
            .map { _generalInfoState.value = it }
            .launchIn(viewModelScope)
    }

    fun getPromoBannerState(): StateFlow<ProductUtils<*>> = _promoBannerState


    private fun selectMonthly() {
        _selectedPackage.value = _monthlyPackage.value
    }

    private fun selectAnnual() {
        _selectedPackage.value = _annualPackage.value
    }

    private fun selectLifetime() {
        _selectedPackage.value = _lifetimePackage.value
    }

    companion object {
        /**
         * Builds the factory that constructs the ViewModel from shared singletons and fresh use
         * cases; the purchase, restore and offerings use cases all share IAPManager.
         */
        fun viewModelFactory(): ViewModelProvider.Factory {
            return InitializerViewModelFactoryBuilder().apply {
                addInitializer(PostTrialUpgradeViewModel::class) {
                    PostTrialUpgradeViewModel(
                        analyticsManager = AnalyticsManager.getInstance(),
                        freeTrialEligibleUseCase = FreeTrialEligibleUseCase(),
                        purchasePackageUseCase = PurchasePackageUseCase(IAPManager),
                        restorePackageUseCase = RestorePackageUseCase(IAPManager),
                        fetchPostFreeTrialOfferingsUseCase = FetchPostFreeTrialOfferingsUseCase(IAPManager),
                        fetchPromoBannersUseCase = FetchPromoBannersUseCase(),
                        algoliaSearchRepository = AlgoliaSearchRepository.getInstance(),
                        fetchGeneralInfoDataUseCase = FetchGeneralInfoDataUseCase(
                            GeneralInfoRepositoryImpl.getInstance()
                        )
                    )
                }
            }.build()
        }
    }

}
