/*
 * Adapts a collector of daily inspiration lists into one that passes a single inspiration, chosen
 * by reflection id, to the wrapped collector. Each incoming list resource is converted inside emit
 * and forwarded at once, so the wrapped collector receives exactly one value per incoming value.
 */
package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.network.utils.Status
import kotlinx.coroutines.flow.FlowCollector
import app.json.Resource

class DailyInspirationFilterCollector(
    private val upstream: FlowCollector<Resource<DailyInspiration>>,
    private val dailyReflectionId: Int
) : FlowCollector<Resource<DailyInspirationsList>> {

    override suspend fun emit(value: Resource<DailyInspirationsList>) {
        // Each status maps to the same status, except SUCCESS with no match, which becomes ERROR.
        // Only a found inspiration carries data downstream.
        val actualInspiration = when (value.status) {
            Status.SUCCESS -> {
                // firstOrNull keeps the first match, so later entries with a duplicate id are
                // ignored. A null list also ends in the not-found error.
                val foundInspiration = value.data?.dailyInspirationList?.firstOrNull {
                    it.dailyReflectionId == dailyReflectionId
                }
                if (foundInspiration != null) {
                    Resource.success(foundInspiration)
                } else {
                    Resource(
                        status = Status.ERROR,
                        data = null,
                        message = "Daily Inspiration not found"
                    )
                }
            }

            Status.ERROR -> Resource(
                status = Status.ERROR,
                data = null,
                message = value.message ?: ""
            )

            Status.LOADING -> Resource(
                status = Status.LOADING,
                data = null,
                message = null
            )

            Status.IDLE -> Resource(
                status = Status.IDLE,
                data = null,
                message = null
            )
        }

        upstream.emit(actualInspiration)
    }
}
