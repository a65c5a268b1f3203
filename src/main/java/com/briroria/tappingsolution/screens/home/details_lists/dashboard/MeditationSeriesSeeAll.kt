/*
 * Launches the multi-meditation screen for a loaded series with the fixed label "See All", the
 * series title and the SERIES view source. MeditationTileAction uses it as the success callback
 * for loadSeries.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationActivity

internal class MeditationSeriesSeeAll(
    private val context: Context
) : (Series) -> Unit {
    override fun invoke(item: Series) {
        MultiMeditationActivity.launch(
            context,
            item,
            "See All",
            item.seriesTitle,
            viewSource = ScreenViewSource.SERIES,
        )
    }
}
