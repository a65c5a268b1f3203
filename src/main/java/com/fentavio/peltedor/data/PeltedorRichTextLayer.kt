package com.fentavio.peltedor.data

import android.graphics.Color
import com.fentavio.peltedor.config.styling.b_2 as TextBackgroundType
import com.fentavio.peltedor.data.b_2 as AnimatedBy
import com.fentavio.peltedor.data.c_2 as AnimationDirection
import com.fentavio.peltedor.config.styling.c_2 as TextDecoration
import com.fentavio.peltedor.util.font.STRFont
import kotlinx.serialization.Serializable

/**
 * A text layer: its text, sizes in percent of the story's height (fontSize, lineHeight), colours,
 * horizontal (alignment) and vertical (verticalAlignment 0 top, 1 centre, 2 bottom) placement, an
 * optional line limit, background shape, font, decoration and entry animation.
 */
@Serializable
internal data class PeltedorRichTextLayer(
    val text: String,
    val lineHeight: Float? = null,
    val fontSize: Float? = null,
    val maxLines: Int? = null,
    val textColor: ColorWrapper = ColorWrapper(Color.WHITE),
    val alignment: Alignment = Alignment.CENTER,
    val backgroundType: TextBackgroundType? = null,
    val verticalAlignment: Int = 1,
    val backgroundColor: ColorWrapper = ColorWrapper(0),
    val font: STRFont? = null,
    val decoration: TextDecoration? = null,
    val animation: TextAnimation? = null,
) : PeltedorLayer() {

    /** Horizontal alignment; AUTO follows the layout direction. */
    enum class Alignment { LEFT, CENTER, RIGHT, AUTO }

    /**
     * How the text enters: as one box or split into lines, words or letters shown one after
     * another (direction: the order digits roll in a "counter" type).
     */
    @Serializable
    data class TextAnimation(
        val type: String? = null,
        val animatedBy: AnimatedBy = AnimatedBy.Box,
        val direction: AnimationDirection? = null,
    )
}
