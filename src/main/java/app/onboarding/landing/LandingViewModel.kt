/*
 * Holds the two analytics trackers that the landing callbacks reach through viewModel.value.
 */
package app.onboarding.landing

import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeTracker
import app.analytics.FirebaseEventTracker

class LandingViewModel(val amplitudeAnalyticsManager: AmplitudeTracker, val firebaseAnalyticsManager: FirebaseEventTracker) : ViewModel()
