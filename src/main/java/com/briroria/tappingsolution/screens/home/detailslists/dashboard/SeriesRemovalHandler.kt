package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.UserSeriesMedia

/**
 * Handler for series removal operations.
 * 
 * @property seriesViewModel ViewModel for series operations
 * @property userSeriesId ID of the user series
 * @property dashboardViewModel ViewModel for dashboard operations
 * @property detailsListEnum The type of details list
 * @property userSeriesMedia The series media being removed
 * @property context Android context
 */
class SeriesRemovalHandler(
    private val seriesViewModel: SeriesViewModel,
    private val userSeriesId: Int,
    private val dashboardViewModel: DashboardDetailsListViewModel,
    private val detailsListEnum: DetailsListEnum,
    private val userSeriesMedia: UserSeriesMedia,
    private val context: Context
) : (Any?) -> Unit {
    /**
     * data must be a non-null Series; anything else makes the cast throw before removal starts.
     */
    override fun invoke(data: Any?) {
        val series = data as Series
        // The fetched Series goes to removeUserSeries while the tracker keeps the original
        // UserSeriesMedia; a failed removal goes to DashboardResetStateAction instead.
        seriesViewModel.removeUserSeries(
            userSeriesId = userSeriesId,
            onSuccess = SeriesRemovedTracker(
                dashboardViewModel, detailsListEnum, userSeriesMedia, userSeriesId
            ),
            userSeriesMedia = series,
            onFailure = DashboardResetStateAction(context, 9)
        )
    }
}
