package vk

import app.theme.AppColors
import androidx.compose.ui.graphics.Color

/**
 * The shrinker's name for the app theme's text and surface colors, read through [k_2.a]. Getters
 * return packed color values: [a] the card surface, [f] titles, [g] body text.
 */
class j_2(private val isDark: Boolean) {
    fun a(): Long = (if (isDark) AppColors.darkSurfaceContainer else Color.White).value.toLong()

    fun f(): Long = (if (isDark) Color.White else AppColors.titleText).value.toLong()

    fun g(): Long = (if (isDark) AppColors.darkOnSurfaceVariant else AppColors.bodyText).value.toLong()
}
