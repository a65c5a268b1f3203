/*
 * A ViewModel that takes a Braze manager, an Amplitude tracker and a settings provider as private
 * constructor values and declares no members of its own.
 */
package com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess

import androidx.lifecycle.ViewModel

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager

import com.briroria.tappingsolution.managers.SettingsItemsProvider

class JoinSuccessViewModel(
    private val brazeManager: BrazeManager,
    private val amplitudeAnalyticsManager: AmplitudeTracker,
    private val settingsManager: SettingsItemsProvider
) : ViewModel() {

}
