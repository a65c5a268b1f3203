/*
 * Supplies one layer container per story to a RecyclerView, reading config, group, stories and the
 * current index from the owning LayerContainerRecyclerView. Each new container gets full-size
 * params and a product request handler, and binding only assigns the owner's group. On attach, the
 * adapter finds the story at the holder's position, installs callbacks only for the current item
 * and hands the story to the container; detach clears the callbacks.
 */
package app.peltedor.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.storylypresenter.storylylayer.b0_2
import com.fentavio.peltedor.storylypresenter.storylylayer.d0_2
import io.ListUtils

class LayerAdapter(private val owner: LayerContainerRecyclerView) :
    RecyclerView.Adapter<LayerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerViewHolder {
        val container = d0_2(
            owner.context,
            owner.peltedorConfig,
            owner.localizationManager
        )
        container.onProductsRequested = b0_2(owner)
        // Layout params filling the parent in both directions, created reflectively
        container.layoutParams = ViewGroup.LayoutParams::class.java
            .getConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return LayerViewHolder(this, container)
    }

    override fun onBindViewHolder(holder: LayerViewHolder, position: Int) {
        holder.peltedorLayerContainerView.peltedorGroupItem = owner.group
    }

    override fun onViewAttachedToWindow(holder: LayerViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A position with no story, such as one outside the list, skips all attach work.
        val story = ListUtils.getOrNull(holder.bindingAdapterPosition, owner.stories) ?: return
        val container = holder.peltedorLayerContainerView

        // Only the item at the owner's current index receives callbacks; the others attach without
        // them.
        if (owner.peltedorCurrentIndex == holder.bindingAdapterPosition) {
            LayerContainerRecyclerView.applyCallbacks(owner, container)
        }
        container.d(story)
    }

    override fun onViewDetachedFromWindow(holder: LayerViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val container = holder.peltedorLayerContainerView
        container.j()
        LayerContainerRecyclerView.clearCallbacks(container)
    }

    override fun getItemCount(): Int {
        return owner.stories.size
    }
}
