/*
 * Inflates the sidebar layout into the holder on construction and fades only its root view,
 * leaving the holder visible. Like and share handling is wired through the listener fields, a
 * lazily built preference provider and the observed group item.
 */
package app.reels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.story.ReelsSidebarViewBinding
import com.fentavio.peltedor.data.j0_2
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import com.fentavio.peltedor.zentabex.group.`i1$a`
import com.fentavio.peltedor.zentabex.group.s0_2
import com.fentavio.peltedor.zentabex.group.t0_2

/**
 * Sidebar with the like and share actions of a vertical feed group.
 */
internal class ReelsSidebarView(
    val holder: ViewGroup,
    val config: PeltedorZentaBexConfig,
) {
    internal val binding: ReelsSidebarViewBinding =
        ReelsSidebarViewBinding.inflate(
            LayoutInflater.from(holder.context),
        )

    internal val likeStatePreferencesProvider = lazy(`i1$a`(this))
    internal var onLikeListener: s0_2? = null
    internal var onShareListener: t0_2? = null

    /**
     * Stored through FeedPropertyObserver with kind 2 rather than as a plain field.
     */
    internal var strGroupItem: j0_2? by FeedPropertyObserver(this, 2)
    internal var liked: Boolean? = null

    init {
        holder.addView(binding.root)
    }

    fun animateVisibility(visible: Boolean) {
        val target = if (visible) 1f else 0f
        // Cancelling first keeps a pending fade-out from hiding the root after it was shown again.
        binding.root.animate().cancel()
        binding.root.animate()
            .alpha(target)
            .setDuration(200L)
            .withStartAction { binding.root.visibility = View.VISIBLE }
            .withEndAction { if (!visible) binding.root.visibility = View.GONE }
    }
}
