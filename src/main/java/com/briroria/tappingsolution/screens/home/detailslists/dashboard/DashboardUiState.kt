package com.briroria.tappingsolution.screens.home.detailslists.dashboard

/** Which kind of list the see-all screen's view model last published (INITIAL before any). */
enum class DashboardUiState { INITIAL, SeriesInProgress }
