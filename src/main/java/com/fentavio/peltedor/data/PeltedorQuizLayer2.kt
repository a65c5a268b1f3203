package com.fentavio.peltedor.data

import android.graphics.Color
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryImageQuizComponent
import kotlinx.serialization.Serializable

/**
 * An image quiz: its title over one image per option (the options are image addresses) and the
 * index of the right one (null: no right answer, every answer is accepted). The theme "Dark" gives
 * dark text on a light background.
 */
@Serializable
internal data class PeltedorQuizLayer2(
    val quizTitle: String,
    val optionImageUrls: List<String>,
    val rightAnswerIndex: Int? = null,
    val theme: String? = null,
) : PeltedorLayer() {

    val titleColor: ColorWrapper get() = ColorWrapper(if (theme == "Dark") Color.BLACK else Color.WHITE)

    /** -1: no answer yet. */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryImageQuizComponent(peltedorLayerItem.layerId, quizTitle, optionImageUrls, rightAnswerIndex, -1, peltedorLayerItem.customPayload)

    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, index: Int): StoryComponent =
        StoryImageQuizComponent(peltedorLayerItem.layerId, quizTitle, optionImageUrls, rightAnswerIndex, index, peltedorLayerItem.customPayload)
}
