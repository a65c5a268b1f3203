/*
 * Fetches a series by id and throws an Exception naming that id when the repository returns null,
 * so callers get a non-null Series or an exception.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.repositories.SeriesRepository
import javax.inject.Inject

class FetchSeriesUseCase @Inject constructor(
    val seriesRepository: SeriesRepository
){
    suspend operator fun invoke(id: Int): Series {
        return seriesRepository.fetchSeries(id)
            ?: throw Exception("Series with the Id($id) is not found")
    }
}
