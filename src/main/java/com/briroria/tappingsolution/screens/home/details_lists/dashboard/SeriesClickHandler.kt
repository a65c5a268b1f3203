package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationActivity

/**
 * Handles navigation to the [MultiMeditationActivity] when a series is clicked.
 *
 * This class is invoked when a user selects a series from the dashboard list.
 * It opens the multi-meditation details screen using the provided [context].
 *
 * @param context The [Context] used to launch the series details screen.
 */
internal class SeriesClickHandler(
    private val context: Context
) : (Series) -> Unit {

    /**
     * Launches the multi-meditation screen with the selected [series] data.
     *
     * @param series The [Series] object representing the clicked series.
     */
    override fun invoke(series: Series) {
        // Every series opened here gets the fixed "See All" label and the SERIES source, whichever
        // list the tile came from.
        MultiMeditationActivity.start(
            context,
            series,
            "See All",
            series.seriesTitle,
            screenViewSource = ScreenViewSource.SERIES
        )
    }
}
