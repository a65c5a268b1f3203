/*
 * Media action that hands a player, its media items and a start index to MediaEventCollector for
 * setup.
 */
package com.briroria.tappingsolution.screens.media

import androidx.media3.common.MediaItem as h0_2
import androidx.media3.common.Player as x_2

data class InitEvent(@JvmField val media: x_2, @JvmField val mediaItems: ArrayList<h0_2>, @JvmField val currentIndex: Int) : MediaAction() {
    override fun toString(): String =
        "Init(media=$media, mediaItems=$mediaItems, currentIndex=$currentIndex)"
}
