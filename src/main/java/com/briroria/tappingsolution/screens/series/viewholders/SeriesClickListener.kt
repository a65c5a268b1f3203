package com.briroria.tappingsolution.screens.series.viewholders

import android.text.TextUtils
import android.view.View
import com.briroria.tappingsolution.R

/**
 * Central click handler for actions related to a series item.
 *
 * @param holder The [SeriesItemViewHolder] instance this listener is bound to.
 * @param type Identifies which UI element was clicked (e.g., favorite icon, read more).
 */
class SeriesClickListener(
    private val holder: SeriesItemViewHolder,
    private val type: Int
) : View.OnClickListener {

    /**
     * type is fixed at construction, so each clickable view needs its own listener created with
     * its own code.
     */
    override fun onClick(v: View?) {
        when (type) {
            // Favorite icon
            0 -> {
                val seriesId = holder.series.seriesId()
                val seriesTitle = holder.series.title

                // Toggle the icon and the favorite state
                val currentState = holder.isFavorite
                // The icon is chosen from the state before the toggle: a favorite shows
                // ic_favorite_white after the tap, a non-favorite shows ic_favorite.
                val newImageRes = if (currentState) {
                    R.drawable.ic_favorite_white
                } else {
                    R.drawable.ic_favorite
                }
                holder.binding.favoriteButtonImageView.setImageResource(newImageRes)
                // The icon and the flag flip even when the callback below is skipped.
                holder.isFavorite = !holder.isFavorite

                // Ids of zero or below never reach the callback, so only the local toggle happens
                // for them.
                if (seriesId > 0) {
                    // Receives the already-flipped value, that is, the new favorite state.
                    holder.onFavoriteToggle(seriesId, seriesTitle, holder.isFavorite) {
                    }
                }
            }

            // Author info
            1 -> {
                holder.onAuthorInfoClick(holder.series)
            }

            // Author info
            2 -> {
                holder.onAuthorInfoClick(holder.series)
            }

            // Share icon
            3 -> {
                holder.onShare(holder.series)
            }

            // Read more / read less
            else -> {
                val binding = holder.binding

                // Expansion state lives on the holder, so repeated clicks alternate between
                // expanded and collapsed.
                if (!holder.isExpanded) {
                    // Expand the description
                    holder.isExpanded = true
                    binding.descriptionTextView.maxLines = Integer.MAX_VALUE
                    binding.descriptionTextView.ellipsize = null
                    binding.readMoreTextView.setText(R.string.read_less)
                } else {
                    // Collapse the description
                    holder.isExpanded = false
                    // The collapsed form shows at most 3 lines ending in an ellipsis. The expanded
                    // branch removes both limits.
                    binding.descriptionTextView.maxLines = 3
                    binding.descriptionTextView.ellipsize = TextUtils.TruncateAt.END
                    binding.readMoreTextView.setText(R.string.read_more)
                }
            }
        }
    }
}
