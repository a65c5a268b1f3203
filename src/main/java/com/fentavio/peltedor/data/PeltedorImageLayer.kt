package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryComponentType
import com.fentavio.peltedor.data.t as Position
import com.fentavio.peltedor.data.v_2 as Sizing

/**
 * An image layer: a picture (imageUrl), a plain colour (bgColor) or a gradient (gradientColors),
 * with rounded corners (borderRadius, percent of the layer's shorter side), an optional link
 * (outlink) and a text for screen readers (altText). isBg: the layer is the story's background.
 */
internal class PeltedorImageLayer(
    val sizing: Sizing? = null,
    val position: Position? = null,
    val imageUrl: String? = null,
    val bgColor: ColorWrapper? = null,
    val gradientColors: List<ColorWrapper>? = null,
    val borderRadius: Float = 0f,
    val outlink: String? = null,
    val isBg: Boolean = false,
    val altText: String? = null,
    val imageSource: ImageSourceType = if (bgColor != null) ImageSourceType.Color else if (gradientColors != null) ImageSourceType.Gradient else ImageSourceType.Image,
) : PeltedorLayer() {

    /** What the layer shows. */
    enum class ImageSourceType { Image, Color, Gradient }

    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Image, peltedorLayerItem.customPayload)
}
