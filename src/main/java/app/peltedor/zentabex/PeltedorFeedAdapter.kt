/*
 * Feeds one LayerView page per story group into a RecyclerView, pulling the context, config,
 * tracker and localization from the owning StoryGroupRecyclerView. Content loading waits until a
 * holder is attached, and only the page at the feed's current index gets callbacks; detaching
 * resets the view and clears its callbacks, so attach and detach stay paired.
 */
package app.peltedor.zentabex

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.zentabex.layer.LayerView
import com.fentavio.peltedor.zentabex.layer.ProductsRequestedListener
import io.ResultUtils

class PeltedorFeedAdapter(private val peltedorFeed: StoryGroupRecyclerView) : RecyclerView.Adapter<PeltedorGroupViewHolder>() {

	override fun getItemCount(): Int {
		// The page count follows the feed's story list.
		return peltedorFeed.getStories().size
	}

	override fun onBindViewHolder(holder: PeltedorGroupViewHolder, position: Int) {
		// Every holder gets the feed's peltedorGroupItem; the story for this position is loaded on
		// attach.
		holder.peltedorGroupView.peltedorGroupItem = peltedorFeed.peltedorGroupItem
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeltedorGroupViewHolder {
		val context = peltedorFeed.context
		val config = peltedorFeed.config
		val peltedorTracker = peltedorFeed.getPeltedorTracker()
		val localizationManager = peltedorFeed.localizationManager
		// Each holder gets a new view built from the feed's shared config, with a product-request
		// listener that reports back to the feed.
		val peltedorGroupView = LayerView(context, config, localizationManager).apply {
			onProductsRequested = ProductsRequestedListener(peltedorFeed)
		}
		peltedorGroupView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		return PeltedorGroupViewHolder(this, peltedorGroupView)
	}

	override fun onViewAttachedToWindow(holder: PeltedorGroupViewHolder) {
		super.onViewAttachedToWindow(holder)

		// When no story is found for the holder's binding position, nothing is attached or loaded.
		val peltedorGroupItem = ResultUtils.getOrNull(holder.bindingAdapterPosition, peltedorFeed.getStories()) ?: return
		val peltedorGroupView = holder.peltedorGroupView

		// Only the page at the feed's current index receives callbacks; other pages load without
		// them.
		if (peltedorFeed.peltedorCurrentIndex == holder.bindingAdapterPosition) {
			StoryGroupRecyclerView.attachCallbacks(peltedorFeed, peltedorGroupView)
		}
		peltedorGroupView.startLoading(peltedorGroupItem)
	}

	override fun onViewDetachedFromWindow(holder: PeltedorGroupViewHolder) {
		super.onViewDetachedFromWindow(holder)

		// Undoes the attach step, so a recycled view starts empty and keeps no stale callbacks.
		holder.peltedorGroupView.reset()
		StoryGroupRecyclerView.clearCallbacks(holder.peltedorGroupView)
	}

}
