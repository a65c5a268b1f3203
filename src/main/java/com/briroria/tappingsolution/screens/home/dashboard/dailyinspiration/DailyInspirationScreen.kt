package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

/** The two pages of the daily inspiration activity: the list of all, and one inspiration. */
enum class DailyInspirationScreen { SEE_ALL_SCREEN, DETAIL_SCREEN }
