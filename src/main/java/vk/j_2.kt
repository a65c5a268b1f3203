package vk

import androidx.compose.ui.graphics.Color

/**
 * The shrinker's name for the app theme's text and surface colors, read through [k_2.a]. Getters
 * return packed color values: [a] the card surface, [f] titles, [g] body text.
 */
class j_2(private val surface: Color, private val title: Color, private val body: Color) {
    fun a(): Long = surface.value.toLong()

    fun f(): Long = title.value.toLong()

    fun g(): Long = body.value.toLong()
}
