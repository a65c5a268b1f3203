package com.briroria.tappingsolution.screens.search

import android.content.Context
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity

/**
 * Opens the triggered upgrade offer from a locked search result (written from the search screen's
 * calls). [comingFrom] names the locked content ("Tapping Sessions", "Daily Inspiration"), which
 * matches no triggering feature, so the offer logs UNKNOWN; [trialModeEnabled] is the older
 * paywall's flag, and the triggered offer reads its trial from its own offering.
 */
fun Context.launchPremiumUpgradeActivity(trialModeEnabled: Boolean, comingFrom: String) =
    TriggeredFreeTrialUpgradeActivity.start(this, comingFrom, TriggeringFeature.UNKNOWN)
