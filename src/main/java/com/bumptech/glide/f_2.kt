package com.bumptech.glide

import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum

/** A shrinker-merged class of the app's static helpers under a library's package (written from its callers). */
object f_2 {
    /** The feature an upgrade from the tapping list [destination] names: quick tap lists are QUICK_TAP, the others LIBRARY. */
    @JvmStatic
    fun H(destination: DetailsListEnum): TriggeringFeature = when (destination) {
        DetailsListEnum.FEATURED_QUICK_TAPS, DetailsListEnum.CATEGORY_QUICK_TAPS, DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> TriggeringFeature.QUICK_TAP
        else -> TriggeringFeature.LIBRARY
    }
}
