package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryButtonComponent
import com.fentavio.peltedor.StoryComponent
import kotlinx.serialization.Serializable

/**
 * A button layer: its text and the link it opens (actionUrl). horizontalGravity: 0 start,
 * 1 centre, 2 end; the text size and border thickness are steps above the smallest ones;
 * cornerRadius is a percentage of the button's height.
 */
@Serializable
internal data class PeltedorActionButtonLayer(
    val text: String,
    val horizontalGravity: Int = 1,
    val textColor: ColorWrapper = ColorWrapper(0xFF000000.toInt()),
    val textSizeStep: Int = 1,
    val backgroundColor: ColorWrapper = ColorWrapper(0xFFFFFFFF.toInt()),
    val borderColor: ColorWrapper = ColorWrapper(0xFFFFFFFF.toInt()),
    val borderThicknessStep: Int = 0,
    val cornerRadius: Float = 50f,
    val actionUrl: String? = null,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
) : PeltedorLayer() {
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryButtonComponent(peltedorLayerItem.layerId, text, actionUrl, peltedorLayerItem.customPayload)
}
