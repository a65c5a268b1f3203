package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint DashboardDetailsListActivity (ActivityInjector's case 11). */
abstract class Hilt_DashboardDetailsListActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (DetailsListMarker). */
    override fun inject(component: ActivityComponent) {
        (component as DetailsListMarker).javaClass
    }
}
