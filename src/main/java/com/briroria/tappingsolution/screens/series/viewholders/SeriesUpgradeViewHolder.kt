package com.briroria.tappingsolution.screens.series.viewholders

import com.briroria.tappingsolution.databinding.ViewHolderSeriesButtonBinding
import com.briroria.tappingsolution.models.series.Series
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
    val binding: ViewHolderSeriesButtonBinding,
    val isUserFreeTrialEligible: suspend () -> Boolean?,
    val isSeriesSessionCompleted: (Int, Int) -> Any?,
    val onRestartSeries: ((Series) -> Any?),
    val onStartSession: ((Session) -> Any?),
    val startUpgrade: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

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
