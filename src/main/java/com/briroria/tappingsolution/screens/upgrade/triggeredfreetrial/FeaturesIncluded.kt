/*
 * Describes one listed feature with its free, premium and new flags.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

data class FeaturesIncluded(
    val name: String,
    val isFree: Boolean,
    val isPremium: Boolean = true,
    val isNew: Boolean = false,
)
