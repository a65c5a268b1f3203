/*
 * Wraps one ReelsStoryGroupView as the item view of a RecyclerView page.
 */
package app.reels

import androidx.recyclerview.widget.RecyclerView

class ReelsGroupViewHolder(adapter: ReelsGroupAdapter, val groupView: ReelsStoryGroupView) :
    RecyclerView.ViewHolder(groupView)
