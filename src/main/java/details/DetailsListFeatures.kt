/*
 * Maps each see-all list kind to the feature an upgrade started from that list is reported under;
 * any list kind not named here falls through to the dashboard.
 */
package details

import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum

/** The feature an upgrade opened from the list [this] is reported under. */
fun DetailsListEnum.toTriggeringFeature(): TriggeringFeature = when (this) {
    DetailsListEnum.SERIES, DetailsListEnum.SERIES_IN_PROGRESS -> TriggeringFeature.SERIES
    DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> TriggeringFeature.AUDIOBOOK
    DetailsListEnum.CHALLENGES_IN_PROGRESS -> TriggeringFeature.CHALLENGE
    DetailsListEnum.FEATURED_QUICK_TAPS, DetailsListEnum.CATEGORY_QUICK_TAPS, DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> TriggeringFeature.QUICK_TAP
    DetailsListEnum.CATEGORY_SESSIONS, DetailsListEnum.SUBCATEGORY_SESSIONS -> TriggeringFeature.LIBRARY
    // UNKNOWN is named here so it reports UNKNOWN instead of falling into the else branch's
    // DASHBOARD.
    DetailsListEnum.UNKNOWN -> TriggeringFeature.UNKNOWN
    else -> TriggeringFeature.DASHBOARD
}
