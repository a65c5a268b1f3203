package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.series.UserSeriesMedia

/**
 * Tracks series removal events for analytics.
 * 
 * @property dashboardViewModel ViewModel for dashboard operations
 * @property detailsListEnum The type of details list
 * @property userSeriesMedia The series media being removed
 * @property userSeriesId ID of the user series
 */
class SeriesRemovedTracker(
    private val dashboardViewModel: DashboardDetailsListViewModel,
    private val detailsListEnum: DetailsListEnum,
    private val userSeriesMedia: UserSeriesMedia,
    private val userSeriesId: Int
) : () -> Unit {
    /**
     * Passed as the removal's onSuccess; the list is loaded and refreshed before the analytics
     * event is sent.
     */
    override fun invoke() {
        dashboardViewModel.loadScreen(detailsListEnum)
        dashboardViewModel.refreshData(detailsListEnum)
        // A missing title is sent as an empty name rather than skipping the event.
        val seriesName = userSeriesMedia.mediaTitle.orEmpty()
        dashboardViewModel.amplitudeManager.trackSeriesInDownloadsRemoved(
            seriesName = seriesName,
            userSeriesId = userSeriesId
        )
    }
}
