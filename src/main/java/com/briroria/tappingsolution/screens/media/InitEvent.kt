package com.briroria.tappingsolution.screens.media

import d8.x_2
import t5.h0_2

data class InitEvent(val media: x_2, val mediaItems: ArrayList<h0_2>, val currentIndex: Int) : MediaAction() {
    /**
     * Prints under the name Init, not InitEvent.
     */
    override fun toString(): String =
        "Init(media=$media, mediaItems=$mediaItems, currentIndex=$currentIndex)"
}
