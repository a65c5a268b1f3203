/*
 * Turns the feed's `peltedorGroupItems` into RecyclerView pages, one full-size ReelsStoryGroupView
 * per group. Creating a view wires it to the feed's tracker, config, localization and listeners.
 * Binding only stages the group in `tempPeltedorGroupItem`. When the view attaches, that staged
 * item becomes `peltedorGroupItem` and the current story is shown. On detach, pending items are
 * merged back into the group's `f_3` list and the group restarts.
 */
package app.reels

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.zentabex.group.c_2
import com.fentavio.peltedor.zentabex.group.d_2
import com.fentavio.peltedor.zentabex.group.e_2
import io.ResultUtils

class ReelsGroupAdapter(
    val peltedorView: PeltedorGroupRecyclerView
) : RecyclerView.Adapter<ReelsGroupViewHolder>() {

    /**
     * The count is read live from the feed, so replacing the feed's list changes it at once.
     */
    override fun getItemCount(): Int = peltedorView.peltedorGroupItems.size

    override fun onBindViewHolder(holder: ReelsGroupViewHolder, i: Int) {
        holder.groupView.apply {
            peltedorGroupItems = peltedorView.peltedorGroupItems
            // The item is only staged here; it is applied in `onViewAttachedToWindow`, so a bound
            // but unattached view keeps showing its old group.
            tempPeltedorGroupItem = ResultUtils.getOrNull(i, peltedorView.peltedorGroupItems)
            cart = peltedorView.cart
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ReelsGroupViewHolder {
        val reelsGroupView = ReelsStoryGroupView(
            context = viewGroup.context,
            peltedorTracker = peltedorView.peltedorTracker,
            config = peltedorView.config,
            localizationManager = peltedorView.localizationManager
        ).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            // Set callbacks
            onClosed = c_2(peltedorView)
            onBottomSheetDrag = d_2(peltedorView)
            onDismissed = e_2(peltedorView)

            // Forward the feed's listeners
            onPeltedorActionClicked = peltedorView.onPeltedorActionClicked
            onStoryLayerInteraction = peltedorView.onStoryLayerInteraction
            onStoryConditionCheck = peltedorView.onStoryConditionCheck
            onProductsRequested = peltedorView.onProductsRequested
            onWishlistUpdate = peltedorView.onWishlistUpdate
            onPeltedorGroupStart = peltedorView.onPeltedorGroupStart
        }

        return ReelsGroupViewHolder(this, reelsGroupView)
    }

    override fun onViewAttachedToWindow(holder: ReelsGroupViewHolder) {
        super.onViewAttachedToWindow(holder)
        with(holder) {
            groupView.apply {
                peltedorGroupItem = tempPeltedorGroupItem
                showCurrentStory()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ReelsGroupViewHolder) {
        super.onViewDetachedFromWindow(holder)
        with(holder) {
            // Each entry's key is a target position. A key larger than the list size is appended;
            // any other key is inserted at that position. Example: if `f_3` has 3 items, key 5 is
            // appended, key 3 is inserted at the end and key 1 is inserted at 1. When `f_3` or the
            // group is null, nothing is added, but the entry is still removed.
            groupView.pendingGroupItems.iterator().apply {
                while (hasNext()) {
                    next().apply {
                        value.also { peltedorItem ->
                            key.toInt().also {
                                if (it > (groupView.peltedorGroupItem?.f_3?.size ?: 0)) {
                                    groupView.peltedorGroupItem?.f_3?.add(peltedorItem)
                                } else {
                                    groupView.peltedorGroupItem?.f_3?.add(it, peltedorItem)
                                }
                            }
                        }
                    }

                    // Removing entries through the iterator leaves `pendingGroupItems` empty after
                    // the loop without a concurrent-modification error.
                    remove()
                }
            }
            groupView.restartGroup()
        }
    }
}
