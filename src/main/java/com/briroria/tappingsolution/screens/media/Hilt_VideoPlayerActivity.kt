package com.briroria.tappingsolution.screens.media

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The base Hilt generates for @AndroidEntryPoint VideoPlayerActivity (ActivityInjector's case 15). */
abstract class Hilt_VideoPlayerActivity : HiltActivity() {
    /** No injected fields; the component must be the video player's (VideoPlaybackListener). */
    override fun inject(component: ActivityComponent) {
        (component as VideoPlaybackListener).javaClass
    }
}
