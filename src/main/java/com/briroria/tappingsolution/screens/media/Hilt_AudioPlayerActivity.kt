package com.briroria.tappingsolution.screens.media

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity

/** The base Hilt generates for @AndroidEntryPoint AudioPlayerActivity (ActivityInjector's case 14). */
abstract class Hilt_AudioPlayerActivity : HiltCompatActivity() {
    /** No injected fields; the component must be the audio player's (AudioPlayerComponent). */
    override fun inject(component: ActivityComponent) {
        (component as AudioPlayerComponent).javaClass
    }
}
