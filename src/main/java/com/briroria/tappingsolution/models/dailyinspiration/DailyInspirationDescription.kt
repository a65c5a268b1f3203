/*
 * Carries a header description for the daily inspiration list, read from JSON, and copies its id
 * and text into a DailyInspirationListHeader database model. The id field is renamed to
 * dailyInspirationId on the way.
 */
package com.briroria.tappingsolution.models.dailyinspiration

import androidx.annotation.Keep
import app.meditation.session.DailyInspirationListHeader
import json.JsonName

@Keep
class DailyInspirationDescription(
    @JsonName(value = "dailyInspirationDescriptionId")
    val dailyInspirationDescriptionId: Int,
    @JsonName(value = "dailyInspirationListDescription")
    val dailyInspirationListDescription: String
) {
    fun asDatabaseModel(): DailyInspirationListHeader{
        return DailyInspirationListHeader(
            dailyInspirationId = dailyInspirationDescriptionId,
            dailyInspirationListDescription = dailyInspirationListDescription
        )
    }
}
