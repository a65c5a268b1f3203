package com.briroria.tappingsolution.screens.series.viewholders

import androidx.compose.foundation.text.input.internal.i0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.models.meditations.session.Session

/**
 * ViewHolder for displaying a promotional or upsell view for series upgrades.
 *
 * @param binding The view binding of the upgrade row.
 * @param startUpgrade Lambda function that starts the upgrade.
 */
class SeriesUpgradeViewHolder(
    private val binding: i0_2,
    private val isUserFreeTrialEligible: (isFreeTrialEligible: Boolean) -> Unit,
    private val isSeriesSessionCompleted: (Int, Int) -> Boolean,
    private val onRestartSeries: ((Session) -> Unit),
    private val onStartSession: ((Session) -> Unit),
    private val startUpgrade: () -> Unit
) : RecyclerView.ViewHolder(binding.b as ConstraintLayout) {

    /**
     * Static view type identifier used by the adapter to distinguish this ViewHolder type.
     */
    companion object {
        /**
         * The adapter picks this holder by this value, so it must differ from every other view
         * type returned by the same adapter.
         */
        const val viewType = 0
    }
}
