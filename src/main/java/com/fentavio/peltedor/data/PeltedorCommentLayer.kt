package com.fentavio.peltedor.data

import android.graphics.Color
import com.fentavio.peltedor.StoryCommentComponent
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.config.styling.PresetColor
import kotlinx.serialization.Serializable

/**
 * A comment layer: a prompt (text) over a field where the viewer writes a comment and sends it.
 * The theme "Dark" gives dark text on a light background.
 */
@Serializable
internal data class PeltedorCommentLayer(
    val text: String,
    val placeholder: String? = null,
    val theme: String? = null,
) : PeltedorLayer() {

    val textColor: ColorWrapper get() = ColorWrapper(if (theme == "Dark") Color.BLACK else Color.WHITE)

    val backgroundColor: ColorWrapper get() = (if (theme == "Dark") PresetColor.COLOR_CCFFFFFF else PresetColor.COLOR_CC000000).toColor()

    /** Before a comment is sent the component carries no text. */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryCommentComponent(peltedorLayerItem.layerId, null, peltedorLayerItem.customPayload)

    override fun toStoryComponentWithResponse(peltedorLayerItem: PeltedorLayerItem, userResponse: String): StoryComponent =
        StoryCommentComponent(peltedorLayerItem.layerId, userResponse, peltedorLayerItem.customPayload)
}
