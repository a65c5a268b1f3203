package com.briroria.tappingsolution.analytics

/** The Amplitude tracker, under the name the older UserManager takes. */
typealias AmplitudeManager = app.analytics.AmplitudeTracker
