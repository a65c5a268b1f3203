/*
 * Keeps the layer container both as the holder's item view and as a typed property.
 */
package app.peltedor.ui

import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.storylypresenter.storylylayer.d0_2

class LayerViewHolder(
    owner: LayerAdapter,
    val peltedorLayerContainerView: d0_2
) : RecyclerView.ViewHolder(peltedorLayerContainerView)
