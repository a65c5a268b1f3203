/*
 * Routes a click on a layer item by the CTA type of its product layer. A missing product layer, a
 * missing type or Swipe all go to onActionClicked with the group and item ids. ProductSheet opens
 * the product sheet with only the item ids, and any other type is ignored.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.data.PeltedorLayerCtaType
import com.fentavio.peltedor.data.PeltedorLayerItem
import app.reels.ReelsStoryGroupView

internal class LayerItemClickHandler(
    private val presenter: ReelsStoryGroupView,
) : Function3<PeltedorLayerItem, String?, List<String>?, Unit> {

    override fun invoke(
        layerItem: PeltedorLayerItem,
        peltedorGroupId: String?,
        peltedorItemUniqueId: List<String>?
    ) {

        when (layerItem.productLayerItem?.ctaType) {
            null -> {
                presenter.onActionClicked(
                    layerItem, peltedorGroupId, peltedorItemUniqueId
                )
            }

            PeltedorLayerCtaType.ProductSheet -> {
                presenter.showProductSheet(layerItem, peltedorItemUniqueId)
            }

            PeltedorLayerCtaType.Swipe -> {
                presenter.onActionClicked(layerItem, peltedorGroupId, peltedorItemUniqueId)
            }

            else -> {
                // other CTA types trigger nothing here
            }
        }
    }
}
