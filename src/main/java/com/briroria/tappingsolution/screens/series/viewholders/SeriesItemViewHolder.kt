package com.briroria.tappingsolution.screens.series.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.databinding.ItemSeriesBinding

/**
 * ViewHolder for displaying series information in a RecyclerView.
 *
 * This class manages user interactions related to a series item, such as
 * marking as favorite, sharing, expanding the description, and viewing
 * author information.
 *
 * @param binding The view binding for the individual series item layout.
 * @param onFavoriteToggle Callback triggered when the favorite icon is toggled.
 * @param onShare Callback triggered when the share icon is clicked.
 * @param onAuthorInfoClick Callback triggered when the author information is clicked.
 */
class SeriesItemViewHolder(
    val binding: ItemSeriesBinding,
    val onFavoriteToggle: (seriesId: Int, title: String, isFavorite: Boolean, action: () -> Unit) -> Any?,
    val onShare: (Series) -> Any?,
    val onAuthorInfoClick: (Series) -> Any?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A recycled holder keeps these values from its previous item unless they are reset for the
     * new one.
     */
    internal var isFavorite: Boolean = false
    /**
     * Must be assigned before any SeriesClickListener click. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var series: Series
    internal var isExpanded: Boolean = false
}
