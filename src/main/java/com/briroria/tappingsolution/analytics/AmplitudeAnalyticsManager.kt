package com.briroria.tappingsolution.analytics

/** The Amplitude tracker, under the name the new welcome's view model takes it by. */
typealias AmplitudeAnalyticsManager = app.analytics.AmplitudeTracker
