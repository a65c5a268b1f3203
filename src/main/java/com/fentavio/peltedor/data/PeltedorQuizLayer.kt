package com.fentavio.peltedor.data

import android.graphics.Color
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.config.styling.PresetColor
import com.fentavio.peltedor.StoryQuizComponent
import kotlinx.serialization.Serializable

/**
 * A quiz: its title, its options and the index of the right one (null: no right answer, every
 * answer is accepted). The theme "Dark" gives dark text on a light background.
 */
@Serializable
internal data class PeltedorQuizLayer(
    val quizTitle: String,
    val quizOptions: List<String>,
    val rightAnswerIndex: Int? = null,
    val theme: String? = null,
) : PeltedorLayer() {

    val titleColor: ColorWrapper get() = ColorWrapper(if (theme == "Dark") Color.BLACK else Color.WHITE)

    val optionsBackgroundColor: ColorWrapper get() = (if (theme == "Dark") PresetColor.COLOR_CCFFFFFF else PresetColor.COLOR_CC000000).toColor()

    /** -1: no answer yet. */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryQuizComponent(peltedorLayerItem.layerId, quizTitle, quizOptions, rightAnswerIndex, -1, peltedorLayerItem.customPayload)

    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, index: Int): StoryComponent =
        StoryQuizComponent(peltedorLayerItem.layerId, quizTitle, quizOptions, rightAnswerIndex, index, peltedorLayerItem.customPayload)
}
