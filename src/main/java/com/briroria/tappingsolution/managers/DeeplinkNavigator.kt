package com.briroria.tappingsolution.managers

import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeTracker
import app.analytics.AppsFlyerTracker

/**
 * The view model of the deep-link entry screen (key 15 of the DI graph's view-model map), built by
 * the DI case that is its one caller, with the user, router, attribution, deep-link state,
 * preferences and analytics it is given. Written from that caller; nothing in the first commit
 * calls a member of it.
 */
class DeeplinkNavigator(
    val userManager: UserManager2,
    val deeplinkRouter: DeeplinkRouter,
    val appsFlyerTracker: AppsFlyerTracker,
    val deeplinkManager: DeeplinkManager,
    val settingsManager: UserPreferenceManager,
    val analyticsTracker: AmplitudeTracker
) : ViewModel()
