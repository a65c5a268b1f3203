package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryComponentType
import kotlinx.serialization.Serializable

/**
 * A model layer: a picture of the product (imageUrl) the viewer can pinch up to maxScale and
 * drag; let go, it springs back.
 */
@Serializable
internal data class PeltedorModelLayer(
    val imageUrl: String? = null,
    val maxScale: Float = 3f,
) : PeltedorLayer() {

    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Image, peltedorLayerItem.customPayload)
}
