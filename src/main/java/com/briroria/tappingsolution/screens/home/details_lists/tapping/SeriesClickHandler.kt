/*
 * Click callback for a series tile: the context and destination are fixed at construction, and
 * each call starts MultiMeditationActivity for the clicked series, titled by the destination, with
 * the series title and SERIES as the view source.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationActivity

internal class SeriesClickHandler(
    private val context: Context,
    private val destination: DetailsListEnum,
) : (Series) -> Unit {
    override fun invoke(series: Series) {
        MultiMeditationActivity.start(
            context,
            series,
            destination.title,
            seriesTitle = series.seriesTitle,
            source = ScreenViewSource.SERIES,
        )
    }
}
