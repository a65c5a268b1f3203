/*
 * Wraps the LayerView that renders one feed page so the adapter can reach it.
 */
package app.peltedor.zentabex

import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.zentabex.layer.LayerView

class PeltedorGroupViewHolder(adapter: PeltedorFeedAdapter, val peltedorGroupView: LayerView): RecyclerView.ViewHolder(peltedorGroupView)
