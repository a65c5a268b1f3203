package com.briroria.tappingsolution.screens.tutorial

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint TutorialActivity (TutorialContextListener's case 0). */
abstract class Hilt_TutorialActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the screen's (TutorialListener). */
    override fun inject(component: ActivityComponent) {
        (component as TutorialListener).javaClass
    }
}
