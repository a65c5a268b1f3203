/*
 * Inflates a duration view into the given holder at construction and fades the whole holder in or
 * out over 200 ms.
 */
package app.reels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.push.DurationViewBinding
import localization.LocalizedStrings

/**
 * Overlay on a reels group that shows the current video's duration.
 */
internal class DurationOverlay(
    val holder: ViewGroup,
    val localizationManager: LocalizedStrings,
) {
    val binding: DurationViewBinding =
        DurationViewBinding.inflate(
            LayoutInflater.from(holder.context),
        )

    init {
        holder.addView(binding.root)
    }

    fun animateVisibility(visible: Boolean) {
        val target = if (visible) 1f else 0f
        // Cancelling first keeps an earlier fade-out's end action from hiding the holder after a
        // newer show request.
        holder.animate().cancel()
        holder.animate()
            .alpha(target)
            .setDuration(200L)
            .withStartAction { holder.visibility = View.VISIBLE }
            .withEndAction { if (!visible) holder.visibility = View.GONE }
    }
}
