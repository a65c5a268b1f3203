/*
 * Runs when a customize screen closes, in one of two modes chosen at construction. Mode 0 reloads
 * the volume, saves with no setting text and a false flag, then finishes. Any other mode reads the
 * stored background index, turns it into that background's display name and saves it with a true
 * flag before finishing.
 */
package com.briroria.tappingsolution.screens.settings.customize

import com.briroria.tappingsolution.enums.PlayerBackgroundEnum

class CustomizeTappingCallback(private val activity:CustomizeTappingActivity, private val mode: Int):()->Unit {
    override fun invoke() {
        val viewModel=activity.viewModel
        when (mode) {
            // Volume mode: refreshVolume is called before saveSetting, and the activity finishes
            // only after both calls return.
            0 -> {
                viewModel.refreshVolume()
                viewModel.saveSetting(null, false)
                activity.finish()
            }
            else -> {
                // Re-apply the stored background, falling back to dark blue
                val selected = viewModel.preferences.getInt("BACKGROUND_SELECTED", PlayerBackgroundEnum.DARK_BLUE.value)
                // Maps the stored index to a name resource. For example, a stored 4 yields
                // SANDY_BEACH's name, while a negative value or anything above 22 falls back to
                // DARK_BLUE.
                val backgroundRes = when (selected) {
                    0 -> PlayerBackgroundEnum.MOUNTAINS.nameRes()
                    1 -> PlayerBackgroundEnum.RAINBOW.nameRes()
                    2 -> PlayerBackgroundEnum.STARRY_NIGHT.nameRes()
                    3 -> PlayerBackgroundEnum.LOTUS.nameRes()
                    4 -> PlayerBackgroundEnum.SANDY_BEACH.nameRes()
                    5 -> PlayerBackgroundEnum.MOONLIGHT.nameRes()
                    6 -> PlayerBackgroundEnum.FOREST.nameRes()
                    7 -> PlayerBackgroundEnum.TROPICAL.nameRes()
                    8 -> PlayerBackgroundEnum.RAINDROPS.nameRes()
                    9 -> PlayerBackgroundEnum.AUTUMN_DAY.nameRes()
                    10 -> PlayerBackgroundEnum.SUNSET.nameRes()
                    11 -> PlayerBackgroundEnum.LIGHT_BLUE.nameRes()
                    12 -> PlayerBackgroundEnum.DARK_BLUE.nameRes()
                    13 -> PlayerBackgroundEnum.DEEP_CALM.nameRes()
                    14 -> PlayerBackgroundEnum.NEW_DAY.nameRes()
                    15 -> PlayerBackgroundEnum.DAYS_END_GLOW.nameRes()
                    16 -> PlayerBackgroundEnum.BACKGROUND_16.nameRes()
                    17 -> PlayerBackgroundEnum.MIRROR_LAKE.nameRes()
                    18 -> PlayerBackgroundEnum.IN_BLOOM.nameRes()
                    19 -> PlayerBackgroundEnum.SACRED_GROVE.nameRes()
                    20 -> PlayerBackgroundEnum.GREEN_SANCTUARY.nameRes()
                    21 -> PlayerBackgroundEnum.HOPEFUL_SKY.nameRes()
                    22 -> PlayerBackgroundEnum.HARVEST_LIGHT.nameRes()
                    else -> PlayerBackgroundEnum.DARK_BLUE.nameRes()
                }
                // The resource id is resolved to text with the activity's current resources before
                // it is saved.
                viewModel.saveSetting(activity.getString(backgroundRes), true)
                activity.finish()
            }
        }
    }

}
