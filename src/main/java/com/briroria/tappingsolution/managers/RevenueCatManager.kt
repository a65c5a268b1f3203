package com.briroria.tappingsolution.managers

import app.analytics.AmplitudeTracker
import app.analytics.AppsFlyerTracker
import app.analytics.FacebookEventLogger
import android.content.Context
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.NetworkMonitor
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.models.PurchaseState
import android.app.Activity
import app.json.Resource
import com.briroria.tappingsolution.models.upgrade.SuccessfulPurchaseModel
import com.briroria.tappingsolution.usecases.states.PurchaseState as UpgradePurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import listeners.BooleanCallback

/**
 * Manages in-app subscriptions through the RevenueCat SDK: fetching subscription offerings
 * and identifying the user.
 */
class RevenueCatManager(
    private val context: Context,
    private val facebookEventsManager: FacebookEventLogger,
    private val networkManager: NetworkMonitor,
    private val amplitudeAnalyticsManager: AmplitudeTracker,
    private val appsFlyerManager: AppsFlyerTracker,
    private val userPreferenceManager: UserPreferenceManager,
    userManager: UserManager2
) {

    /**
     * Customer information containing subscription status and other user-specific data.
     */
    var customerInfo: CustomerInfo? = null

    /**
     * Configures the RevenueCat SDK with info logging and logs in the current user, if any.
     */
    init {
        Purchases.logLevel = LogLevel.INFO
        // The system property "revenuecat.base.url", as "api.base.url" does for the app's API,
        // points the SDK at another server (the stand-in on this machine).
        System.getProperty("revenuecat.base.url")?.let { Purchases.proxyURL = URL(it) }
        val configuration = PurchasesConfiguration.Builder(
            context,
            context.getString(R.string.revenue_cat_api_key)
        ).build()
        // Configuration must come before any use of Purchases.sharedInstance, including the login
        // just below.
        Purchases.configure(configuration)

        // With no current user, no login is attempted at startup.
        userManager.getCurrentUser()?.let { logInUser(it) }
    }

    /**
     * Fetches the offering with the given identifier from RevenueCat.
     * Returns an error resource if the fetch fails.
     */
    suspend fun fetchOfferings(
        errorEmail: String? = null
    ): Resource<Offering?> =
        suspendCoroutine { continuation ->
            Purchases.sharedInstance.getOfferingsWith(
                onError = { error ->
                    continuation.resume(Resource.error(error.message))
                },
                onSuccess = { offerings ->
                    continuation.resume(Resource.success(errorEmail?.let { offerings[it] }))
                }
            )
        }

    /**
     * Buys the package through the store. Success only when the store completed the purchase
     * and the "Premium Access" entitlement is active; anything else is an error.
     */
    suspend fun purchasePackage(activity: Activity, packageToPurchase: Package): Resource<UpgradePurchaseState> =
        // The store's purchase sheet is shown over the activity, so the purchase starts on the main thread.
        withContext(Dispatchers.Main) { suspendCoroutine { continuation ->
            Purchases.sharedInstance.purchaseWith(
                PurchaseParams.Builder(activity, packageToPurchase).build(),
                onError = { error, userCancelled ->
                    continuation.resume(Resource.success(UpgradePurchaseState.Error("Failed to make a purchase. Please try again later", userCancelled)))
                },
                onSuccess = { transaction, info ->
                    customerInfo = info
                    val premium = info.entitlements.active["Premium Access"] != null
                    continuation.resume(Resource.success(
                        if (transaction?.purchaseState == PurchaseState.PURCHASED && premium) {
                            UpgradePurchaseState.Success(SuccessfulPurchaseModel(transaction, info))
                        } else {
                            UpgradePurchaseState.Error("Failed to make a purchase. Please try again later")
                        }
                    ))
                }
            )
        } }

    /** Restores the user's purchases: Success when they give an active "Premium Access". */
    suspend fun restorePurchases(): RestorePurchaseState =
        suspendCoroutine { continuation ->
            Purchases.sharedInstance.restorePurchasesWith(
                onError = { error -> continuation.resume(RestorePurchaseState.Error(error.message, false)) },
                onSuccess = { info ->
                    customerInfo = info
                    continuation.resume(
                        if (info.entitlements.active["Premium Access"] != null) RestorePurchaseState.Success
                        else RestorePurchaseState.Error(null, true)
                    )
                }
            )
        }

    /** Asks the store for the customer's info, keeps it and tells [onPremium] whether "Premium Access" is active (an error tells nothing). */
    fun refreshCustomerInfo(onPremium: (Boolean) -> Unit) = Purchases.sharedInstance.getCustomerInfoWith(onError = {}) { info ->
        customerInfo = info
        onPremium(info.entitlements.active["Premium Access"] != null)
    }

    /** Logs the current user out of RevenueCat and forgets their customer info. */
    fun logoutCurrentUser() {
        customerInfo = null
        if (!Purchases.sharedInstance.isAnonymous) Purchases.sharedInstance.logOut()
    }

    /**
     * Logs in a user to RevenueCat with their user ID.
     * Retries up to 3 times if login fails; once the retries are used up, the last error
     * is tracked when it is known whether the call came from login or account creation.
     */
    fun logInUser(
        user: User,
        counter: Int = 0,
        fromLogin: Boolean? = null,
        error: PurchasesError? = null,
        listener: BooleanCallback? = null
    ) {
        // Attempts run with counter 0, 1, 2 and 3, giving one try plus three retries. At 4 the
        // method stops.
        if (counter > 3) {
            // When fromLogin or the error is null, final failure is dropped silently. The listener
            // is never called on failure.
            if (fromLogin != null && error != null) {
                val errorMessage = error.toString()
                val properties = mapOf(
                    "From Login" to fromLogin,
                    "From Create Account" to !fromLogin,
                    "Error Message" to errorMessage
                )
                com.amplitude.core.a_2.m(amplitudeAnalyticsManager.amplitude, "RC Failed Login", properties, 4)
            }
            return
        }

        // The RevenueCat app user id is the app's user id converted to a string.
        val customerId = user.userId.toString()

        // onError retries at once with no delay and carries the newest error. The tracked message
        // therefore comes from the last attempt.
        Purchases.sharedInstance.logInWith(
            customerId,
            onError = { loginError ->
                logInUser(user, counter + 1, fromLogin, loginError, listener)
            },
            onSuccess = { customerInfo, created ->
                appsFlyerManager.logInEvent(created)
                amplitudeAnalyticsManager.logUserLogin(user, created)
                facebookEventsManager.logLoginEvent("fb", created)
                listener?.callback(created)
            }
        )
    }

}
