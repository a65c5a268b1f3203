package com.briroria.tappingsolution.screens.series

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint SeriesActivity. */
abstract class Hilt_SeriesActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the series screen's (SeriesComponent). */
    override fun inject(component: ActivityComponent) {
        (component as SeriesComponent).javaClass
    }
}
