package com.briroria.tappingsolution.repositories

import app.json.Resource
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.network.utils.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A daily inspiration opened by id is picked out of the list answer; an id the list lacks is an error. */
class DailyInspirationLookupTest {
    private fun inspiration(id: Int) = DailyInspiration(dailyReflectionId = id, dailyInspirationTitle = "D$id",
        dailyInspirationImageUrl = null, audioUrl = null, dateEpoch = null, audioLength = 60, favorite = 0)

    @Suppress("UNCHECKED_CAST")
    private fun lookUp(id: Int): List<Resource<DailyInspiration>> = runBlocking {
        val answer = Resource.success(DailyInspirationsList(listOf(inspiration(1), inspiration(2)), ""))
        (IndexedFlow(flowOf(answer), id) as Flow<Resource<DailyInspiration>>).toList()
    }

    @Test
    fun inspirationIsPickedByIdOrReportedMissing() {
        assertEquals(listOf(Resource.success(inspiration(2))), lookUp(2))
        assertEquals(listOf(Resource<DailyInspiration>(Status.ERROR, null, "Daily Inspiration not found")), lookUp(9))
    }
}
