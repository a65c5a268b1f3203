package com.briroria.tappingsolution.screens.home.detailslists.tapping

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint DetailsListActivity (ActivityInjector's case 13). */
abstract class Hilt_DetailsListActivity : HiltActivity() {
    /** No injected fields; the component must be the screen's (TappingListMarker). */
    override fun inject(component: ActivityComponent) {
        (component as TappingListMarker).javaClass
    }
}
