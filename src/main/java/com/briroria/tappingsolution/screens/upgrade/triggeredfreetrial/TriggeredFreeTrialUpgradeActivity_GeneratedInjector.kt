package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

/** Hilt's member injector for the activity (the activity component implements it; no injected fields). */
interface TriggeredFreeTrialUpgradeActivity_GeneratedInjector {
    fun injectTriggeredFreeTrialUpgradeActivity(activity: TriggeredFreeTrialUpgradeActivity) {}
}
