/*
 * Wraps the RevenueCat Purchases SDK and two authenticated backend calls in one process-wide
 * singleton. configure() must run first, because every other SDK call goes through
 * Purchases.sharedInstance; it then logs in any stored user through setUser(). A successful login,
 * purchase, restore or customer-info fetch stores the returned CustomerInfo in lastCustomerInfo,
 * which backs the customerInfo and premiumEntitlement getters until logOut() clears it. After
 * login, a background coroutine checks free-trial eligibility and sets offeringId to one of two
 * offering keys.
 */
package com.briroria.tappingsolution.managers

import analytics.AnalyticsManager
import analytics.AnalyticsTracker
import analytics.AppsFlyerManager
import android.app.Activity
import android.content.Context
import callbacks.ApiResponseCallback
import callbacks.ResultCallback
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.meditations.ListResponse
import com.briroria.tappingsolution.models.pricing.PurchaseError
import com.briroria.tappingsolution.models.subscription.UserCancelReasonResponse
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.TSRetrofitApi
import com.briroria.tappingsolution.network.utils.Resource
import com.briroria.tappingsolution.utils.PreferenceUtils
import com.briroria.tappingsolution.utils.orFalse
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.models.PurchaseState
import com.revenuecat.purchases.models.StoreTransaction
import extensions.freeTrialOption
import extensions.hasUsedFreeTrial
import extensions.isSubscribed
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kotlin object, so offeringId and the cached CustomerInfo are shared by every caller in the
 * process.
 */
object IAPManager {

    /**
     * Null before the first successful SDK response and again after logOut().
     */
    val customerInfo: CustomerInfo?
        get() = lastCustomerInfo

    /**
     * Recomputed on each read from the cache, so it reflects whatever CustomerInfo was stored
     * last.
     */
    val premiumEntitlement: EntitlementInfo?
        get() = lastCustomerInfo?.entitlements?.findPremiumAccess()

    private val api = TSRetrofitApi.getAuthApi()
    /**
     * Empty until the coroutine in applyUser finishes; after that it is either "Free Trial
     * Upgrade" or "Post Free Trial Upgrade".
     */
    var offeringId = ""
    private var lastCustomerInfo: CustomerInfo? = null
    private val analytics = AnalyticsTracker(MyApp.instance())
    /**
     * Work launched here runs on Dispatchers.IO, so callbacks invoked from it do not run on the
     * main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Sends the selected cancellation reason together with the current user's id and token.
     */
    fun submitCancelReason(cancelReasonId: Int, callBack: ResultCallback) {
        val userId = UserManager.getInstance().userId.value
        val token = UserManager.getInstance().userToken.value

        val call = api.submitUserCancelReason(userId, token, cancelReasonId)

        // The safe call means nothing is enqueued, and callBack is never invoked, when the API
        // returns a null call.
        call?.enqueue(object : ApiResponseCallback<UserCancelReasonResponse>() {
            override fun onError(e: Error) {
                super.onError(e)
                callBack.onError(e)
            }

            override fun onResponse(response: UserCancelReasonResponse?) {
                super.onResponse(response)
                // A response with no body is reported as an error, so onSuccess always receives a
                // non-null value.
                if (response != null) {
                    callBack.onSuccess(response)
                } else {
                    callBack.onError(Error("Unknown error"))
                }
            }
        })
    }

    /**
     * Uses the same pattern as submitCancelReason: a null body becomes Error("Unknown error").
     */
    fun fetchList(callback: ResultCallback) {
        val userId = UserManager.getInstance().userId.value
        val token = UserManager.getInstance().userToken.value

        api.getList(userId, token).enqueue(object : ApiResponseCallback<ListResponse>() {
            override fun onError(e: Error) {
                super.onError(e)
                callback.onError(e)
            }

            override fun onResponse(response: ListResponse?) {
                super.onResponse(response)
                if (response != null) {
                    callback.onSuccess(response)
                } else {
                    callback.onError(Error("Unknown error"))
                }
            }
        })
    }

    /**
     * The error is ignored; only the attempt counter matters, and setUser enforces the limit.
     */
    private fun retryLogIn(
        user: User,
        retryCount: Int,
        isUserPremium: Boolean?,
        callBack: ResultCallback?,
        it: PurchasesError,
    ) {
        setUser(user, retryCount + 1, isUserPremium, callBack)
    }

    /**
     * The listener receives false on failure, which it cannot tell apart from "not subscribed".
     */
    private fun notifyPurchaseFailed(function: (Boolean) -> Unit, it: PurchasesError) {
        function(false)
    }

    private fun applyUser(
        user: User, callBack: ResultCallback?, customerInfo: CustomerInfo, created: Boolean
    ) {
        // The persisted subscription flag is written first, before any attribute calls or the
        // offering lookup.
        PreferenceUtils.setSubscribed(customerInfo.isSubscribed())
        Purchases.sharedInstance.collectDeviceIdentifiers()
        Purchases.sharedInstance.setAppsflyerID(AppsFlyerManager.instance().getAppsFlyerId())
        lastCustomerInfo = customerInfo

        val userName = user.userFullName
        // orFalse() turns a null name into false, so only non-empty names are sent to RevenueCat.
        if (userName?.isNotEmpty().orFalse()) {
            Purchases.sharedInstance.setDisplayName(user.userFullName)
        }

        val userEmail = user.userEmail
        if (userEmail?.isNotEmpty().orFalse()) {
            Purchases.sharedInstance.setEmail(user.userEmail)
        }

        // callBack fires only after the offering lookup, and on an IO thread, so callers cannot
        // rely on offeringId being set before they are called.
        scope.launch {
            val isNewUser = try {
                val offering = fetchOffering("Free Trial Upgrade").data

                // If user has had a trial all available packages should be false
                offering?.availablePackages?.any {
                    // The user counts as new if any package offers a free trial. If the offering
                    // or its package list is null, the result falls back to !hasUsedFreeTrial();
                    // for example, a user who has used a trial and has no offering returned gets
                    // false.
                    it.freeTrialOption() != null
                } ?: !customerInfo.hasUsedFreeTrial()
            } catch (e: Throwable) {
                // fetchOffering throws when the offerings request fails, and that case uses the
                // same hasUsedFreeTrial fallback.
                customerInfo.hasUsedFreeTrial().not()
            }

            offeringId = if (isNewUser) "Free Trial Upgrade" else "Post Free Trial Upgrade"
            callBack?.onSuccess(customerInfo)
        }
    }

    fun setUser(
        user: User,
        retryCount: Int = 0,
        isUserPremium: Boolean? = null,
        callBack: ResultCallback? = null
    ) {
        // Attempts run with retryCount 0, 1, 2 and 3, so there are four tries in total. The call
        // with 4 stops, and it logs a failure only when isUserPremium was given.
        if (retryCount > 3) {
            if (isUserPremium != null) {
                AnalyticsManager.instance().trackLogInFailed(isUserPremium)
            }

            return
        }

        // The RevenueCat app user id is the backend user id converted to a string.
        val userId = user.userId.toString()
        val successHandler: (CustomerInfo, Boolean) -> Unit = { customerInfo, created ->
            applyUser(user, callBack, customerInfo, created)
        }
        val errorHandler: (PurchasesError) -> Unit = {
            retryLogIn(user, retryCount, isUserPremium, callBack, it)
        }

        // Success goes to applyUser, and each error re-enters setUser with the counter raised by
        // one.
        Purchases.sharedInstance.logInWith(
            userId,
            onError = errorHandler,
            onSuccess = successHandler
        )
    }

    /**
     * The cache is updated before the listener runs, so the getters already show the new state
     * inside the listener.
     */
    private fun applyPurchaserInfo(function: (Boolean) -> Unit, purchaserInfo: CustomerInfo) {
        lastCustomerInfo = purchaserInfo
        function(purchaserInfo.isSubscribed())
    }

    private fun reportPurchaseError(function: (String, Boolean) -> Unit, error: PurchasesError, userCancelled: Boolean) {
        // Avoid firing an analytics event when the user has intentionally cancelled the purchase
        if (userCancelled.not()) {
            AnalyticsManager.instance().trackPurchaseFailed(
                errorCode = error.code.code,
                errorDescription = error.message,
                errorMessage = error.underlyingErrorMessage.orEmpty()
            )
        }

        // The message is always the same generic text; the userCancelled flag lets the caller
        // decide whether to show it.
        function("Failed to make a purchase. Please try again later", userCancelled)
    }

    private fun handlePurchaseResult(
        function: (StoreTransaction?, CustomerInfo) -> Unit,
        currencyCode: String,
        transaction: StoreTransaction?,
        customerInfo: CustomerInfo,
    ) {
        // Only transactions in the PURCHASED state are handled. For a null transaction or any
        // other state, neither the cache nor onSuccess is touched.
        if (transaction?.purchaseState == PurchaseState.PURCHASED) {
            // Get the active "Premium Access" entitlement
            val premiumStatus = customerInfo.entitlements.active["Premium Access"]

            // Track StartTrial directly if actively transitioning to trial period
            if (premiumStatus?.periodType == PeriodType.TRIAL) {
                // A trial carries no revenue, so _valueToSum is "0". The currency comes from the
                // package's price, captured before the purchase started.
                analytics.logEvent(
                    "StartTrial", mapOf(
                        "fb_currency" to currencyCode,
                        "fb_order_id" to transaction.orderId.orEmpty(),
                        "fb_content_id" to premiumStatus.productIdentifier,
                        "_valueToSum" to "0"
                    )
                )
            }

            // The cache is updated before onSuccess, so the caller sees the new entitlement
            // through premiumEntitlement.
            lastCustomerInfo = customerInfo
            function(transaction, customerInfo)
        }
    }

    /**
     * Caches the CustomerInfo and passes it on.
     */
    private fun applyCustomerInfo(function: (CustomerInfo) -> Unit, it: CustomerInfo) {
        lastCustomerInfo = it
        function(it)
    }

    private fun passError(function: (PurchasesError) -> Unit, it: PurchasesError) {
        // The error is forwarded unchanged and the cache is left as it was.
        function(it)
    }

    /**
     * Returns the "Premium Access" entitlement, if present.
     */
    fun EntitlementInfos.findPremiumAccess(): EntitlementInfo? {
        // Returns the entitlement whether it is active or not; callers must check its active state
        // themselves.
        return this["Premium Access"]
    }

    /**
     * Configures RevenueCat and logs in the stored user, if any.
     *
     * @param context the application context
     */
    fun configure(context: Context) {
        // The log level is set before configure so the SDK's setup is logged at INFO.
        Purchases.logLevel = LogLevel.INFO
        // Must run before any Purchases.sharedInstance access in this object, since all of those
        // calls depend on the configured instance.
        Purchases.configure(
            PurchasesConfiguration.Builder(
                context = context,
                apiKey = context.getString(R.string.revenue_cat_api_key)
            ).build()
        )

        // With no stored user, the SDK keeps whatever identity it has, and the cache stays null.
        UserManager.getInstance().currentUser?.let { user ->
            setUser(user)
        }
    }

    /**
     * Fetches the CustomerInfo and passes whether the user is subscribed to the listener.
     */
    fun addCustomerInfoListener(listener: (Boolean) -> Unit) {
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { notifyPurchaseFailed(listener, it) },
            onSuccess = { applyPurchaserInfo(listener, it) }
        )
    }

    /**
     * Logs out the user.
     */
    fun logOut() {
        // The cache is cleared right after the SDK logout, so the getters return null afterwards.
        Purchases.sharedInstance.logOut()
        lastCustomerInfo = null
    }

    /**
     * Fetches the offering with the given identifier.
     */
    suspend fun fetchOffering(offeringKey: String) = suspendCoroutine { continuation ->
        Purchases.sharedInstance.getOfferingsWith(
            onError = {
                val error = PurchaseError(it)
                AnalyticsManager.instance().trackOfferingFetchFailed(it.message)
                LogInstrumentation.e("IAPManager", "Failed to fetch offering: ${it.message}", error)
                continuation.resumeWithException(error)
            }, onSuccess = { offerings ->
                continuation.resume(Resource.success(offerings[offeringKey]))
            })
    }

    /**
     * Launches the purchase flow for the given package.
     */
    fun purchase(
        activity: Activity,
        packageToPurchase: Package,
        onError: (String, Boolean) -> Unit,
        onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
    ) {
        // Read before the purchase starts so the StartTrial event reports the package's currency
        // code.
        val priceCurrencyCode = packageToPurchase.product.price.currencyCode
        Purchases.sharedInstance.purchaseWith(
            purchaseParams = PurchaseParams.Builder(activity, packageToPurchase).build(),
            onError = { error, userCancelled -> reportPurchaseError(onError, error, userCancelled) },
            onSuccess = { transaction, customerInfo ->
                handlePurchaseResult(onSuccess, priceCurrencyCode, transaction, customerInfo)
            }
        )
    }

    /**
     * Restores the user's purchases.
     *
     * @param onError a block called with an error that occurred performing the restore.
     * @param onSuccess a block called with the latest CustomerInfo.
     */
    fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        // A successful restore replaces the cached CustomerInfo before onSuccess runs.
        Purchases.sharedInstance.restorePurchasesWith(
            onError = { passError(onError, it) },
            onSuccess = { applyCustomerInfo(onSuccess, it) }
        )
    }
}
