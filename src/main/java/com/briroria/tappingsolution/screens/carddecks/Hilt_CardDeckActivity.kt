package com.briroria.tappingsolution.screens.carddecks

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint CardDeckActivity (ActivityInjector's case 4). */
abstract class Hilt_CardDeckActivity : HiltActivity() {
    /** No injected fields; the component must be the card deck's (CardDeckMarker). */
    override fun inject(component: ActivityComponent) {
        (component as CardDeckMarker).javaClass
    }
}
