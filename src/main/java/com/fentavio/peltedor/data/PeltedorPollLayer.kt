/*
 * Models a two-option poll layer read through kotlinx.serialization and turns it into a
 * StoryPollComponent, resolving missing colors from the theme. titleColor and
 * optionsBackgroundColor are computed once at construction from theme, and only the exact string
 * "Dark" selects the dark variants. Both conversion methods build the same id, question and
 * two-item option list and differ only in the vote response.
 */
package com.fentavio.peltedor.data

import android.graphics.Color
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryPollComponent
import com.fentavio.peltedor.config.styling.PresetColor
import kotlinx.serialization.Serializable
import util.QuickTapsListScreen

@Serializable
internal data class PeltedorPollLayer(
    val leftOptionVoteCount: Int,
    val rightOptionVoteCount: Int,
    val leftOptionText: String,
    val rightOptionText: String,
    val pollText: String,
    val optionsButtonHeight: Float,
    val theme: String? = null,
    val scale: Int = 2,
    val hasTitle: Boolean = true,
    val primaryColor: ColorWrapper? = null,
    val secondaryColor: ColorWrapper? = null,
    val pollBorderColor: ColorWrapper? = null,
    val pollMiddleColor: ColorWrapper? = null,
    val pollTextColor: ColorWrapper? = null,
    val pollTextShadowColor: ColorWrapper? = null,
    val leftOptionTextColor: ColorWrapper? = null,
    val rightOptionTextColor: ColorWrapper? = null,
    val optionPercentageColor: ColorWrapper? = null,
    val optionsButtonColor: ColorWrapper? = null,
    val isBold: Boolean = true,
    val isItalic: Boolean = false,
    val optionIsBold: Boolean = true,
    val optionIsItalic: Boolean = false,
    val isResult: Boolean = false,
    val percentVisible: Boolean = true
) : PeltedorLayer() {

    // Declared in the body so equals, hashCode and toString leave them out.
    val titleColor: ColorWrapper = when (theme) {
        "Dark" -> ColorWrapper(Color.BLACK)
        else -> ColorWrapper(Color.WHITE)
    }

    /**
     * As with titleColor, a null theme or any value other than "Dark" takes the else branch.
     */
    val optionsBackgroundColor: ColorWrapper =
        if (theme == "Dark") {
            PresetColor.COLOR_CCFFFFFF.toColor()
        } else {
            PresetColor.COLOR_CC000000.toColor()
        }

    /**
     * Passes -1 as the vote response, while toStoryComponentAt passes the caller's value; the left
     * option text always sits at index 0 and the right at index 1.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryPollComponent(
            id = peltedorLayerItem.layerId,
            question = pollText,
            options = listOf(leftOptionText, rightOptionText),
            voteResponse = -1,
            payload = peltedorLayerItem.customPayload
        )
    }

    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, voteResponse: Int): StoryComponent {
        return StoryPollComponent(
            id = peltedorLayerItem.layerId,
            question = pollText,
            options = listOf(leftOptionText, rightOptionText),
            voteResponse = voteResponse,
            payload = peltedorLayerItem.customPayload
        )
    }

    /**
     * The fallback applies alpha 0.166 through applyAlpha to the resolved secondary color. When
     * both pollMiddleColor and secondaryColor are null, the middle color is a faded form of the
     * theme-based optionsBackgroundColor.
     */
    fun resolvedPollMiddleColor(): ColorWrapper {
        return pollMiddleColor ?: ColorWrapper(
            QuickTapsListScreen.applyAlpha(
                color = resolvedSecondaryColor().color,
                alpha = 0.166f
            )
        )
    }

    /**
     * Returns an explicit secondaryColor unchanged, so the theme matters here only when it is
     * null.
     */
    fun resolvedSecondaryColor() = secondaryColor ?: optionsBackgroundColor
}
