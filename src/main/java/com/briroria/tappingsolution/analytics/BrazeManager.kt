package com.briroria.tappingsolution.analytics

/** The Braze manager, under the name the older UserManager takes. */
typealias BrazeManager = app.analytics.BrazeManager
