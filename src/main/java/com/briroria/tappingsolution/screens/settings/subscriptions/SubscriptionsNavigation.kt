package com.briroria.tappingsolution.screens.settings.subscriptions

import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import androidx.navigation.NavType
import com.revenuecat.purchases.EntitlementInfo
import kotlinx.coroutines.flow.MutableStateFlow

/** The routes and arguments of ManageSubscriptionsActivity's navigation graph (written from the activity's calls). */
object SubscriptionsScreen {
    const val FEATURE_NAME = "featureName"
    const val ENTITLEMENT_INFO = "entitlementInfo"
    const val MANAGE_SUBSCRIPTIONS = "manage_subscriptions"
    const val CANCEL_SUBSCRIPTION = "cancel_subscription/{$ENTITLEMENT_INFO}"
    const val FINISH_WITHOUT_ERROR = "finish_without_error"
    const val ROUTE_CHECK_UPGRADE_ELIGIBILITY = "check_upgrade_eligibility/{$FEATURE_NAME}"
    const val SELECT_SUBSCRIPTION = "select_subscription"
}

/** The entitlement as a route argument: kept as a parcelable in the arguments, in a route as its parcel in Base64. */
class SubscriptionNavType : NavType<EntitlementInfo?>(isNullableAllowed = true) {
    override fun get(bundle: Bundle, key: String): EntitlementInfo? = bundle.getSubscriptions(key)

    override fun put(bundle: Bundle, key: String, value: EntitlementInfo?) = bundle.putParcelable(key, value)

    override fun parseValue(value: String): EntitlementInfo? {
        val bytes = Base64.decode(value, Base64.URL_SAFE)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return parcel.readParcelable(EntitlementInfo::class.java.classLoader)
        } finally {
            parcel.recycle()
        }
    }

    override fun serializeAsValue(value: EntitlementInfo?): String {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            return Base64.encodeToString(parcel.marshall(), Base64.URL_SAFE or Base64.NO_WRAP)
        } finally {
            parcel.recycle()
        }
    }
}

/** A parcelable route argument read back from the entry's arguments. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Bundle.getSubscriptions(key: String): T? = get(key) as T?

/** The manage screen's dialogs: the upgrade-success dialog opened after a plan is bought. */
class SubscriptionDialogs {
    val upgradeSuccessDialog = MutableStateFlow(false)

    fun openUpgradeSuccessDialog() {
        upgradeSuccessDialog.value = true
    }

    fun closeUpgradeSuccessDialog() {
        upgradeSuccessDialog.value = false
    }
}
