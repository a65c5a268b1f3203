/*
 * Works like ContextAction0, capturing a Context and a selector, but invoke also takes one untyped
 * argument whose expected type depends on the selector. Selector 0 expects a Bundle, 1 expects a
 * Boolean and the fallback expects an Int string resource id, while 2 to 7 ignore the argument. A
 * wrong type or null fails the cast and throws before any work is done. Selector 0 returns the
 * restored object, and every other selector returns Unit.
 */
package androidx.navigation.compose

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsHelpers
import app.analytics.FirebaseEventTracker
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.utils.AppUtils
import app.ui.series.DetailsNavigator
import launchers.TextStyler

/**
 * Runs one of several context-bound actions on its argument, chosen by [selector].
 */
class ContextAction1(
    val context: Context,
    val selector: Int,
) : Function1<Any?, Any?> {

    override fun invoke(`object`: Any?): Any? = when (selector) {
        // Builds the object with n.h(context), restores it from the given Bundle and returns that
        // object rather than Unit.
        0 -> {
            `object` as Bundle
            n.h(context)
                .apply {
                    restoreState(
                        `object`
                    )
                }
        }

        1 -> {
            `object` as Boolean
            // The flag picks between two upgrade flows, d_2.F when true and
            // TextStyler.startUpgrade when false; both receive the same source string and
            // triggering feature.
            if (`object`) {
                val disablePaywall = TriggeredPostFreeTrialUpgradeActivity.DEFAULT_FLAGS
                com.bumptech.glide.d_2.F(
                    context,
                    "from_card_deck",
                    TriggeringFeature.CARD_DECK
                )
            } else {
                val startTappingSolution = TriggeredFreeTrialUpgradeActivity.DEFAULT_VALUE
                TextStyler.startUpgrade(
                    context,
                    "from_card_deck",
                    TriggeringFeature.CARD_DECK
                )
            }
            Unit
        }

        2 -> {
            // Selectors 2, 3, 5, 6 and 7 differ only in which details list they show, and each
            // passes the same value 12.
            val defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS
            DetailsNavigator.showDetails(
                context,
                DetailsListEnum.FAVORITES,
                12
            )
            Unit
        }

        3 -> {
            val defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS
            DetailsNavigator.showDetails(
                context,
                DetailsListEnum.DOWNLOADS,
                12
            )
            Unit
        }

        4 -> {
            // Reuses the shared tracker if one exists; otherwise it creates one and stores it in
            // FirebaseEventTracker.instance so later calls reuse it.
            val tracker = FirebaseEventTracker.instance
                ?: FirebaseEventTracker(
                    AnalyticsHelpers.getFirebaseAnalytics(MyApp, "getInstance(...)")
                )
                    .apply {
                        FirebaseEventTracker.instance = this
                    }
            val bundle = Bundle()
            // The event carries a fixed action and a null label, and it is logged before the
            // history list opens.
            bundle.putString("event_action", "See All My Progress Clicks")
            bundle.putString("event_label", null)
            tracker.logEvent("See_All", bundle)
            val defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS
            DetailsNavigator.showDetails(
                context,
                DetailsListEnum.HISTORY,
                12
            )
            Unit
        }

        5 -> {
            val defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS
            DetailsNavigator.showDetails(
                context,
                DetailsListEnum.SERIES_IN_PROGRESS,
                12
            )
            Unit
        }

        6 -> {
            val defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS
            DetailsNavigator.showDetails(
                context,
                DetailsListEnum.CHALLENGES_IN_PROGRESS,
                12
            )
            Unit
        }

        7 -> {
            val defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS
            DetailsNavigator.showDetails(
                context,
                DetailsListEnum.AUDIOBOOKS_IN_PROGRESS,
                12
            )
            Unit
        }

        else -> {
            // Any selector other than 0 to 7 reads the argument as a string resource id; an id
            // that does not exist makes getString throw Resources.NotFoundException.
            `object` as Int
            context
                .getString(
                    `object`
                )
                .run {
                    AppUtils.showToastOnMainThread(context, this)
                }
            Unit
        }
    }
}
