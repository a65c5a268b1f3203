package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StorySwipeComponent
import kotlinx.serialization.Serializable

/**
 * The call-to-action of a story (the "swipe up" button): its text, colours and the link it opens
 * (outlink).
 */
@Serializable
internal data class PeltedorSwipeActionLayer(
    val buttonText: String,
    val textColor: ColorWrapper? = null,
    val iconColor: ColorWrapper? = null,
    val borderColor: ColorWrapper? = null,
    val outlink: String? = null,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
) : PeltedorLayer() {
    /** The decoder's constructor: bit i of seen1 tells whether element i was in the input. */
    constructor(
        seen1: Int, buttonText: String?, textColor: ColorWrapper?, iconColor: ColorWrapper?, borderColor: ColorWrapper?,
        outlink: String?, isBold: Boolean, isItalic: Boolean
    ) : this(
        buttonText ?: "",
        if (seen1 and 0b10 != 0) textColor else null,
        if (seen1 and 0b100 != 0) iconColor else null,
        if (seen1 and 0b1000 != 0) borderColor else null,
        if (seen1 and 0b10000 != 0) outlink else null,
        if (seen1 and 0b100000 != 0) isBold else false,
        if (seen1 and 0b1000000 != 0) isItalic else false,
    )

    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StorySwipeComponent(peltedorLayerItem.layerId, buttonText, outlink, peltedorLayerItem.customPayload)
}
