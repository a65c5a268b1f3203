/*
 * Backs the upgrade screen by loading store packages through IAPManager and turning purchase,
 * restore, terms, promo and offering calls into LiveData and StateFlow values for the UI to
 * observe. loadScreen starts two package loads whose callbacks fill the monthly, annual and
 * lifetime holders, the price bundle, the packages bundle and the default selection.
 * purchasePackage and restorePurchases first set a Loading state, then IAPManager callbacks
 * replace it with a result. The reset functions put the purchase, restore and terms states back to
 * Idle after the UI has handled a result, so the next result is seen as a new change.
 */
package com.briroria.tappingsolution.screens.upgrade

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.briroria.tappingsolution.analytics.AmplitudeExperimentsManager
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.analytics.AnalyticsEvents
import com.briroria.tappingsolution.analytics.AnalyticsScreens
import com.briroria.tappingsolution.analytics.constants.NoPaymentNowVariants
import com.briroria.tappingsolution.analytics.constants.TriggeredFreeTrialRedesignFeaturesListVariants
import com.briroria.tappingsolution.callbacks.ResultCallback
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.managers.GeneralInfoManager
import com.briroria.tappingsolution.managers.IAPManager
import com.briroria.tappingsolution.managers.SubscriptionManager
import com.briroria.tappingsolution.managers.algoliaSearch.AlgoliaSearchManager
import com.briroria.tappingsolution.models.GeneralInfoData
import com.briroria.tappingsolution.models.pricing.PurchaseError
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import com.briroria.tappingsolution.models.upgrade.Promo
import com.briroria.tappingsolution.network.TSRetrofitApi
import com.briroria.tappingsolution.network.utils.ApiResource
import com.briroria.tappingsolution.screens.composables.models.PackageTypeEnum
import com.briroria.tappingsolution.usecases.FetchOnboardingFreeTrialOffering
import com.briroria.tappingsolution.usecases.FetchTriggeredFreeTrialOffering
import com.briroria.tappingsolution.usecases.FreeTrialEligible
import com.briroria.tappingsolution.utils.BooleanUtils
import com.briroria.tappingsolution.utils.ManagerHelper
import com.briroria.tappingsolution.utils.PreferenceUtils
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds its collaborators as constructor parameters, so tests can pass their own managers and use
 * cases while the Factory below supplies the real singletons.
 */
@Suppress("ktlint:standard:blank-line-between-when-conditions")
class UpgradeViewModel(
    amplitudeExperimentsManager: AmplitudeExperimentsManager,
    analyticsManager: AmplitudeManager,
    iapManager: IAPManager,
    freeTrialEligible: FreeTrialEligible,
    fetchTriggeredFreeTrialOffering: FetchTriggeredFreeTrialOffering,
    fetchOnboardingFreeTrialOffering: FetchOnboardingFreeTrialOffering,
) : ViewModel() {
    private val amplitudeExperiments = amplitudeExperimentsManager
    private val analytics = analyticsManager
    private val iapManager = iapManager
    private val freeTrialEligible = freeTrialEligible
    private val triggeredFreeTrialOffering = fetchTriggeredFreeTrialOffering
    private val onboardingFreeTrialOffering = fetchOnboardingFreeTrialOffering

    /**
     * Starts as loading. It becomes a success holding a PackagesBundle once prices load, or an
     * error with the IAPManager message.
     */
    private val priceTextLiveData = MutableLiveData<ApiResource<Any>>(ApiResource.loading(null))
    val priceText: LiveData<ApiResource<Any>> = priceTextLiveData

    /**
     * Holds only monthly and annual packages from fetchPackages; selectPackageType reads its data
     * to pick a package.
     */
    private val packagesLiveData =
        MutableLiveData<ApiResource<ProductPackages>>(
            ApiResource.loading(
                null,
            ),
        )
    val packages: LiveData<ApiResource<ProductPackages>> = packagesLiveData

    /**
     * Set only by the show*Package functions. Each copies whatever the matching holder has at that
     * moment, which is null before prices load.
     */
    private val triggerLiveData = MutableLiveData<Package?>()
    val triggeredPackage: LiveData<Package?>
        get() = triggerLiveData

    /**
     * Starts null and is set to the annual package once fetchPackages succeeds, so annual is the
     * default choice until selectPackageType changes it.
     */
    private val _selectedPackage = MutableStateFlow<Package?>(null)
    val selectedPackage: Flow<Package?> = _selectedPackage

    private val purchaseStateFlow = MutableStateFlow<PurchaseState>(PurchaseState.Idle)
    val purchaseState: StateFlow<PurchaseState> = purchaseStateFlow

    private val promosLiveData = MutableLiveData<ApiResource<List<Any>>>(ApiResource.loading())
    val promos: LiveData<ApiResource<List<Any>>>
        get() = promosLiveData

    private val monthlyPackageData = MutableLiveData<Package?>()
    val monthlyPackage: LiveData<Package?> = monthlyPackageData

    private val annualPackageData = MutableLiveData<Package?>()
    val annualPackage: LiveData<Package?> = annualPackageData

    private val lifetimePackageData = MutableLiveData<Package?>()
    val lifetimePackage: LiveData<Package?> = lifetimePackageData

    /**
     * Shared by the onboarding and triggered offering fetches, so whichever call finishes last
     * decides the value.
     */
    private val _offeringState = MutableStateFlow<ApiResource<List<Any>>>(ApiResource.idle())
    val offeringState: StateFlow<ApiResource<List<Any>>> = _offeringState.asStateFlow()

    /**
     * Written by fetchGeneralInfo and reset to Idle by resetTermsState.
     */
    private val termsStateFlow = MutableStateFlow<TermsAndConditionState>(TermsAndConditionState.Idle)
    val termsState: StateFlow<TermsAndConditionState> = termsStateFlow

    private val generalInfoFlow = MutableStateFlow<GeneralInfoData?>(null)
    private val generalInfo: StateFlow<GeneralInfoData?> = generalInfoFlow.asStateFlow()

    /**
     * Emits 0 while general info is null, both before it loads and after a load error. For
     * example, data with appSessionsCountInt 5 emits 5.
     */
    val appSessionsCountFlow: Flow<Int> = generalInfo.map { it?.appSessionsCountInt ?: 0 }

    /**
     * Despite its name, restorePurchases drives this through Loading, Success and Error.
     */
    private val freeTrialStateFlow = MutableStateFlow<RestorePurchaseState>(RestorePurchaseState.Idle)
    val freeTrialState: StateFlow<RestorePurchaseState> = freeTrialStateFlow

    private fun fetchProducts() {
        iapManager.fetchPrice(
            onSuccess = this::onPackagesLoaded,
            onError = this::setPriceMessage,
        )
    }

    private fun setPriceMessage(message: String) {
        priceTextLiveData.postValue(ApiResource.error(message, null))
    }

    /**
     * The holders are set with value, not postValue, before emitPackagesBundle reads them back.
     * This synchronous write is what lets the bundle contain the monthly and annual packages just
     * received rather than older ones.
     */
    private fun onPackagesLoaded(
        monthly: Package?,
        annual: Package?,
        lifetime: Package?,
    ) {
        monthlyPackageData.value = monthly
        annualPackageData.value = annual
        lifetimePackageData.value = lifetime
        emitPackagesBundle(lifetime)
    }

    private fun fetchPackages() {
        iapManager.fetchPackages(
            onSuccess = this::onDefaultPackageSelected,
            onError = this::setPackagesMessage,
        )
    }

    private fun setPackagesMessage(message: String) {
        packagesLiveData.postValue(ApiResource.error(message, null))
    }

    /**
     * Publishes monthly and annual packages and makes the annual one the selection. If annual is
     * null, the selection becomes null.
     */
    private fun onDefaultPackageSelected(
        monthlyPackage: Package?,
        annualPackage: Package?,
    ) {
        packagesLiveData.postValue(
            ApiResource.success(
                ProductPackages(
                    monthly = monthlyPackage,
                    annual = annualPackage,
                ),
            ),
        )
        _selectedPackage.value = annualPackage
    }

    private fun emitPackagesBundle(lifetime: Package?) {
        priceTextLiveData.postValue(
            ApiResource.success(
                PackagesBundle(
                    monthly = monthlyPackageData.value,
                    annual = annualPackageData.value,
                    lifetime = lifetime,
                ),
            ),
        )
    }

    /**
     * The identifier is not read. A false flag becomes Cancelled, and a true flag returns the
     * state to Idle without a success message.
     */
    private fun onPurchaseStateChanged(
        packageIdentifier: String,
        success: Boolean,
    ) {
        if (!success) {
            purchaseStateFlow.value = PurchaseState.Cancelled
        } else {
            purchaseStateFlow.value = PurchaseState.Idle
        }
    }

    /**
     * Saves the premium flag and updates customer info before emitting Success, so anything
     * reacting to Success already sees the premium status. A missing entitlement counts as not
     * premium through orFalse.
     */
    private fun onPurchaseCompleted(
        storeTransaction: StoreTransaction,
        customerInfo: CustomerInfo,
    ) {
        val entitlement =
            IAPManager.getActiveEntitlement(
                customerInfo.entitlements,
            )
        PreferenceUtils.setPremiumUser(BooleanUtils.orFalse(entitlement?.isActive))
        iapManager.updateCustomerInfo(customerInfo)
        val purchaseData = PurchaseData(storeTransaction, customerInfo)
        productPurchasedSuccessfully()
        purchaseStateFlow.value = PurchaseState.Success(purchaseData, "Enjoy your premium status")
    }

    /**
     * Logs the purchase against the current screen and event. It then clears search history only
     * when a query exists and is non-empty, because orFalse turns a null query into false.
     */
    private fun productPurchasedSuccessfully() {
        analytics.logPurchaseSuccess(
            AnalyticsScreens.getInstance().currentScreen,
            AnalyticsEvents.getInstance().currentEvent,
        )
        val searchQuery = AlgoliaSearchManager.getInstance().searchQuery
        if (BooleanUtils.orFalse(searchQuery?.isNotEmpty())) {
            viewModelScope.launch {
                AlgoliaSearchManager.getInstance().clearSearchHistory()
            }
        }
    }

    /**
     * Used as the error path of restorePurchases, so the message goes to the restore state and not
     * to purchaseState.
     */
    private fun onPurchaseError(purchaseError: PurchasesError) {
        freeTrialStateFlow.value = RestorePurchaseState.Error(purchaseError.message, null)
    }

    /**
     * Customer info and the premium flag are stored whatever the outcome. A restore that finds no
     * active entitlement is reported as Error with a null message and false, not as Success.
     */
    private fun onRestoreCompleted(customerInfo: CustomerInfo) {
        val entitlement =
            IAPManager.getActiveEntitlement(customerInfo.entitlements)
        val isActive = BooleanUtils.orFalse(entitlement?.isActive)
        iapManager.updateCustomerInfo(customerInfo)
        PreferenceUtils.setPremiumUser(isActive)
        if (isActive) {
            freeTrialStateFlow.value = RestorePurchaseState.Success
        } else {
            freeTrialStateFlow.value = RestorePurchaseState.Error(null, false)
        }
    }

    /**
     * Starts both IAPManager loads at once. Their callbacks may arrive in either order, since they
     * write different holders apart from sharing the package objects.
     */
    fun loadScreen() {
        fetchProducts()
        fetchPackages()
        LogInstrumentation.d("currentScreen", AnalyticsScreens.getInstance().currentScreen)
    }

    /**
     * On error, general info is cleared, so appSessionsCountFlow falls back to 0. On success, the
     * terms state becomes Success only when termsUrl is present; a null body or a null URL both
     * give Empty.
     */
    fun fetchGeneralInfo() {
        termsStateFlow.value = TermsAndConditionState.Loading
        GeneralInfoManager.getInstance().getGeneralInfo(false, object : ResultCallback<GeneralInfoData> {
            override fun onError(error: Error) {
                generalInfoFlow.value = null
                termsStateFlow.value = TermsAndConditionState.Empty
            }

            override fun onSuccess(data: GeneralInfoData?) {
                generalInfoFlow.value = data
                val url = data?.termsUrl
                if (url != null) {
                    termsStateFlow.value = TermsAndConditionState.Success(url)
                } else {
                    termsStateFlow.value = TermsAndConditionState.Empty
                }
            }
        })
    }

    fun purchaseSubscription(
        activity: Activity,
        subscription: SubscriptionData,
    ) {
        // Only SubscriptionType is handled. Any other SubscriptionData, or a SubscriptionType with
        // a null package, starts no purchase and leaves purchaseState unchanged.
        when (subscription) {
            is SubscriptionType -> {
                subscription.subscriptionPackage?.let { purchasePackage(activity, it) }
            }
        }
    }

    fun purchasePackage(
        activity: Activity,
        monthlyOrAnnual: Package,
    ) {
        // Loading is set before the store call so the UI can show progress. onPurchaseCompleted or
        // onPurchaseStateChanged later replaces it.
        purchaseStateFlow.value = PurchaseState.Loading

        iapManager.purchase(
            activity,
            monthlyOrAnnual,
            onSuccess = this::onPurchaseCompleted,
            onError = this::onPurchaseStateChanged,
        )
    }

    fun logUpgradeEvent(
        title: Boolean,
        description: Boolean,
    ) {
        analytics.logUpgradeEvent(title, description)
    }

    fun logScreenClosed() {
        analytics.logScreenClosed()
    }

    fun resetPurchaseState() {
        purchaseStateFlow.value = PurchaseState.Idle
    }

    fun resetFreeTrialState() {
        freeTrialStateFlow.value = RestorePurchaseState.Idle
    }

    fun resetTermsState() {
        termsStateFlow.value = TermsAndConditionState.Idle
    }

    /**
     * Logs the source before the store call. The result arrives only through onRestoreCompleted or
     * onPurchaseError, which both write freeTrialState.
     */
    fun restorePurchases(source: String) {
        freeTrialStateFlow.value = RestorePurchaseState.Loading

        analytics.logRestorePurchases(source)

        iapManager.restorePurchases(
            onSuccess = this::onRestoreCompleted,
            onError = this::onPurchaseError,
        )
    }

    fun showAnnualPackage() {
        triggerLiveData.value = annualPackage.value
    }

    fun showLifetimePackage() {
        triggerLiveData.value = lifetimePackage.value
    }

    fun showMonthlyPackage() {
        triggerLiveData.value = monthlyPackage.value
    }

    /**
     * Before fetchPackages succeeds the data is null, so any choice selects null. Any enum value
     * other than MONTHLY and YEARLY also clears the selection.
     */
    fun selectPackageType(packageType: PackageTypeEnum) {
        val currentPackages = packages.value?.data
        val monthly = currentPackages?.monthly
        val annual = currentPackages?.annual
        val selected =
            when (packageType) {
                PackageTypeEnum.MONTHLY -> monthly
                PackageTypeEnum.YEARLY -> annual
                else -> null
            }
        _selectedPackage.value = selected
    }

    fun trackTrialToggle(
        noPaymentFirst: Boolean,
        autoBilling: Boolean,
    ) {
        analytics.logTrialToggle(noPaymentFirst, autoBilling)
    }

    fun trackTriggeringFeature(triggeringFeature: TriggeringFeature) {
        analytics.logTriggeringFeature(triggeringFeature)
    }

    /**
     * Runs in viewModelScope, whose default dispatcher is the main thread, so onSuccess runs on
     * the main thread. If the ViewModel is cleared before the check finishes, onSuccess is never
     * called.
     */
    fun checkFreeTrialEligible(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            val isEligible = freeTrialEligible.invoke()
            onSuccess(isEligible)
        }
    }

    /**
     * Only PurchaseError is turned into an error state. Any other exception ends the coroutine and
     * leaves the state at loading.
     */
    fun fetchOnboardingFreeTrialData() {
        viewModelScope.launch {
            try {
                _offeringState.value = ApiResource.loading()
                LogInstrumentation.d("fetchOnboardingFreeTrialOffering", "Fetching onboarding free trial offering")
                val response = onboardingFreeTrialOffering.invoke()
                LogInstrumentation.d("fetchOnboardingFreeTrialOffering", "Data Fetched $response")
                _offeringState.value = ApiResource.success(response)
            } catch (e: PurchaseError) {
                _offeringState.value = ApiResource.error(e.message, null)
            }
        }
    }

    /**
     * User id and email are read at call time and may be null. Retrofit on Android delivers
     * enqueue callbacks on the main thread, which is why value is set directly. A null call skips
     * the request, and a thrown exception is only printed; in both cases promos keeps its previous
     * value, which starts as loading.
     */
    fun fetchPromos(query: Boolean) {
        try {
            val userId = SubscriptionManager.getInstance().userId.value
            val email = SubscriptionManager.getInstance().userEmail.value
            TSRetrofitApi.getAuthApi().getPromos(userId, email, ManagerHelper().getDeviceId(), query)?.enqueue(
                object : Callback<Promo?> {
                    override fun onFailure(
                        call: Call<Promo?>,
                        t: Throwable,
                    ) {
                        promosLiveData.value = ApiResource.error("There was an error loading")
                    }

                    override fun onResponse(
                        call: Call<Promo?>,
                        response: Response<Promo?>,
                    ) {
                        // A missing body still counts as success, with null data, because the HTTP
                        // status is not checked here.
                        val promo = response.body()
                        val data = promo?.objects
                        promosLiveData.value = ApiResource.success(data)
                    }
                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same flow as fetchOnboardingFreeTrialData but uses the triggered offering use
     * case. It writes the same offering state, so the two fetches should not overlap.
     */
    fun fetchTriggeredFreeTrialData() {
        viewModelScope.launch {
            try {
                _offeringState.value = ApiResource.loading()
                LogInstrumentation.d("fetchTriggeredFreeTrialData", "fetchTriggeredFreeTrialData")
                val response = triggeredFreeTrialOffering.invoke()
                LogInstrumentation.d("fetchTriggeredFreeTrialData", "fetchTriggeredFreeTrialData $response")
                _offeringState.value = ApiResource.success(response)
            } catch (e: PurchaseError) {
                _offeringState.value = ApiResource.error(e.message, null)
            }
        }
    }

    /**
     * Reads the experiment variant synchronously from the experiments manager each time it is
     * called.
     */
    fun getNoPaymentNowVariant(): NoPaymentNowVariants {
        return amplitudeExperiments.noPaymentNowVariant()
    }

    fun getFreeTrialFeaturesVariant(): TriggeredFreeTrialRedesignFeaturesListVariants {
        return amplitudeExperiments.freeTrialFeaturesListVariant()
    }

    companion object {
        /**
         * The getter builds a new factory on each access. Every ViewModel it creates uses the same
         * singletons, and both offering use cases receive the same IAPManager object as the
         * ViewModel itself.
         */
        val Factory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer {
                    UpgradeViewModel(
                        amplitudeExperimentsManager = AmplitudeExperimentsManager.getInstance(),
                        analyticsManager = AmplitudeManager.getInstance(),
                        iapManager = IAPManager,
                        freeTrialEligible = FreeTrialEligible(),
                        fetchTriggeredFreeTrialOffering = FetchTriggeredFreeTrialOffering(IAPManager),
                        fetchOnboardingFreeTrialOffering = FetchOnboardingFreeTrialOffering(IAPManager),
                    )
                }
            }
    }
}
