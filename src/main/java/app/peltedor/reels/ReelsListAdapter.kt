/*
 * Lists nullable group items in a RecyclerView and keeps each row view in step with them. The list
 * sits behind an ObservableItemsDelegate that starts with four nulls and is given this adapter, as
 * the content comparer, and the owning list view. Rows are ReelsListItemView2 instances built from
 * the list view's config and settings. A row's item is bound on bind, and on detach its inner view
 * is torn down and that group's video playback is released.
 */
package app.peltedor.reels

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.data.j0_2
import app.peltedor.reels.ReelsListRecyclerView.Companion.getVideoPlayer

/**
 * Adapter to list and update Peltedor Group Items.
 */
internal class ReelsListAdapter(private val reelsListView: ReelsListRecyclerView) :
    RecyclerView.Adapter<ReelsListViewHolder>(), ReelsListDataSource {

    /**
     * Internal list of groups to list
     */
    private val itemsDelegate: ObservableItemsDelegate<j0_2?> = ObservableItemsDelegate(
        0,
        List(4) { null },
        this,
        reelsListView
    )

    /**
     * Peltedor Group Items that're currently listed
     */
    var peltedorGroupItems: List<j0_2?> by itemsDelegate

    /**
     * Two nulls count as the same content, since every safe call gives null on both sides; fields
     * other than a, u, b, c, d, e and h are ignored.
     */
    override fun isSameContent(
        item1: j0_2?,
        item2: j0_2?
    ): Boolean {
        return (item1?.a == item2?.a &&
                item1?.u == item2?.u &&
                item1?.b == item2?.b &&
                item1?.c == item2?.c &&
                item1?.d == item2?.d &&
                item1?.e == item2?.e &&
                item1?.h == item2?.h)
    }

    /**
     * With maxItemCount 3 and four items this returns 3, and with maxItemCount null it returns 4.
     */
    override fun getItemCount(): Int {
        // A configured maxItemCount caps the number of group items listed.
        return reelsListView.feedConfig.maxItemCount?.let { minOf(it, peltedorGroupItems.size) }
            ?: peltedorGroupItems.size
    }

    /**
     * The item is stored on the row as well as pushed into the inner view, so that detach can
     * later find which group to release.
     */
    override fun onBindViewHolder(holder: ReelsListViewHolder, position: Int) {
        (holder.itemView as? ReelsListItemView2)?.apply {
            val item = peltedorGroupItems[position]
            (storyGroupView as? ReelsListItemView)?.setPeltedorGroupItem(item)
            peltedorGroupItem = item
        }
    }

    /**
     * Every row gets the same config and settings from the owning list view; the two listeners are
     * given this adapter so that they can reach the current items.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReelsListViewHolder {
        val viewHolder = ReelsListViewHolder(
            ReelsListItemView2(
                context = parent.context,
                feedConfig = reelsListView.feedConfig,
                settings = reelsListView.settings
            ).apply {
                setOnClickListener(
                    com.braze.ui.inappmessage.i_2(1, this, this@ReelsListAdapter, reelsListView)
                )
                android.support.v4.media.session.b_2.d(
                    this,
                    com.google.android.material.datepicker.n(
                        com.fentavio.peltedor.zentabex.reelslist.h_2(this@ReelsListAdapter)
                    )
                )
            }
        )
        return viewHolder
    }

    /**
     * Rows that were never bound hold no group item, so nothing is released for them.
     */
    override fun onViewDetachedFromWindow(holder: ReelsListViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder.itemView as? ReelsListItemView2)?.apply {
            (storyGroupView as? ReelsListItemView)?.onDestroy()
            val currentGroupItem = peltedorGroupItem
            if (currentGroupItem != null) {
                reelsListView.getVideoPlayer()
                    .releaseItem(
                        group = currentGroupItem
                    )
            }
        }
    }
}
