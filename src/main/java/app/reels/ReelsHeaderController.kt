/*
 * Builds and drives the reels header. Construction inflates the header binding and adds it to
 * holder, and two ReelsHeaderProperty delegates (codes 0 and 1) refresh the binding when the group
 * item or the current index changes. setVisible fades the root view in or out.
 */
package app.reels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.z_2
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import databinding.ReelsHeaderViewBinding
import localization.StoryLocalizer

class ReelsHeaderController(
    val holder: ViewGroup,
    val config: PeltedorZentaBexConfig,
    val localizationManager: StoryLocalizer,
) {
    /**
     * Must be assigned before the close button is tapped, since DispatchClickListener code 0
     * invokes it.
     */
    lateinit var onClosed: () -> Unit

    val binding = ReelsHeaderViewBinding.inflate(LayoutInflater.from(holder.context)).also {
        holder.addView(it.root)
    }

    val peltedorGroupItemDelegate = ReelsHeaderProperty(this, 0)

    val peltedorCurrentIndexDelegate = ReelsHeaderProperty(this, 1)

    companion object {
        @JvmField
        val delegatedProperties = arrayOf(
            z_2.w(
                ReelsHeaderController::class.java,
                "peltedorGroupItem",
                "getPeltedorGroupItem\$peltedor_release()Lcom/fentavio/peltedor/data/PeltedorGroupItem;",
                0,
            ),
            z_2.w(
                ReelsHeaderController::class.java,
                "peltedorCurrentIndex",
                "getPeltedorCurrentIndex()Ljava/lang/Integer;",
                0,
            ),
        )
    }

    /**
     * Fades the header in or out.
     */
    fun setVisible(isVisible: Boolean) {
        if (isVisible) {
            val view: View = binding.root
            // Cancelling first stops a fade that is still running, so that fade's end action does
            // not run. The new 200 ms fade then starts from the current alpha.
            view.animate().cancel()
            view.animate().alpha(1.0f).setDuration(200L).withStartAction(OwnerViewRunnable(1, this, view))
            return
        }
        val view: View = binding.root
        view.animate().cancel()
        view.animate().alpha(0.0f).setDuration(200L).withStartAction(OwnerRunnable(this, 1))
            .withEndAction(ViewRunnable(view, 1))
    }
}
