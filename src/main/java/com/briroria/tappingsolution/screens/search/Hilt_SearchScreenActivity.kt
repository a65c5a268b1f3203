package com.briroria.tappingsolution.screens.search

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint SearchScreenActivity (ActivityInjector's case 21). */
abstract class Hilt_SearchScreenActivity : HiltActivity() {
    /** No injected fields; the component must be the search screen's (SearchCallbacks). */
    override fun inject(component: ActivityComponent) {
        (component as SearchCallbacks).javaClass
    }
}
