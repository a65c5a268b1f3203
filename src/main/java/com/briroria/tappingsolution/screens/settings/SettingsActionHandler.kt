/*
 * Receives untyped results from SettingsViewModel and acts on their runtime type. A Boolean is the
 * free-trial eligibility answer and opens one of two upgrade screens. A List is the settings
 * items, which go to updateSettings. Anything else, including null, is ignored. The same class
 * serves both getSettings and isFreeTrialEligible, so each caller's result must have a distinct
 * type.
 */
package com.briroria.tappingsolution.screens.settings

import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity

class SettingsActionHandler(
        private val activity: SettingsActivity,
    ) : (Any?) -> Unit {
        override fun invoke(value: Any?) {
            when (value) {
                is Boolean -> {
                    if (value) {
                        // Both branches pass the same source tag and triggering feature. Only the
                        // destination screen differs: true leads to the free-trial offer, false to
                        // the post-trial offer.
                        TriggeredFreeTrialUpgradeActivity.launch(
                            context = activity,
                            comingFrom = "from_settings",
                            triggeringFeature = TriggeringFeature.SETTINGS,
                        )
                    } else {
                        TriggeredPostFreeTrialUpgradeActivity.launch(
                            context = activity,
                            comingFrom = "from_settings",
                            triggeringFeature = TriggeringFeature.SETTINGS,
                        )
                    }
                }
                is List<*> -> activity.updateSettings(value as List<Any>)
                else -> Unit
            }
        }
    }
