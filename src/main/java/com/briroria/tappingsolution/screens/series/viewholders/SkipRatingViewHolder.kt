package com.briroria.tappingsolution.screens.series.viewholders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.databinding.ViewHolderSkipRatingBinding

/**
 * ViewHolder for displaying the skip rating UI.
 *
 * @param binding The view binding of the skip rating row.
 * @param onSkipChanged Callback triggered when the skip rating switch is toggled.
 * @param onResetGlobalSkip Callback for resetting the global skip configuration.
 * @param isGlobalSkipRating Callback telling whether rating is skipped globally.
 * @param isSeriesSkipRating Callback telling whether rating is skipped for a series.
 */
class SkipRatingViewHolder(
    val binding: ViewHolderSkipRatingBinding,
    @JvmField val onSkipChanged: (Boolean) -> Unit,
    val onResetGlobalSkip: () -> Unit,
    private val isGlobalSkipRating: () -> Boolean,
    private val isSeriesSkipRating: (Int) -> Boolean
) : RecyclerView.ViewHolder(binding.root) {
    /** Written from SeriesAdapter: whether the rating is skipped after every session. */
    fun globalSkipRating(): Boolean = isGlobalSkipRating()

    /** Written from SeriesAdapter: whether the rating is skipped after this series' sessions. */
    fun seriesSkipRating(seriesId: Int): Boolean = isSeriesSkipRating(seriesId)
}
