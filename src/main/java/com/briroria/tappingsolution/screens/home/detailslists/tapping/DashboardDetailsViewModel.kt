package com.briroria.tappingsolution.screens.home.detailslists.tapping

import androidx.lifecycle.ViewModel

/** The list screens' home view model (written from DetailsListActivity.2.kt, which only passes it on). */
class DashboardDetailsViewModel : ViewModel()
