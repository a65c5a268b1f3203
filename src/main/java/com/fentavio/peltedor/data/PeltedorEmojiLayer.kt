/*
 * Describes an emoji reaction layer, builds StoryEmojiComponents from its emoji codes, and
 * supplies theme-based fallback colors. getTheme is the single source of theme: every color getter
 * and defaultBackgroundColor goes through it, so an explicit theme, else the background color,
 * decides all defaults. The private fields are read only through getters that fill in a default
 * when null.
 */
package com.fentavio.peltedor.data

import android.graphics.Color
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryEmojiComponent
import com.fentavio.peltedor.config.styling.ColorPalette
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PeltedorEmojiLayer(
    val emojiCodes: List<String>,
    @SerialName("theme")
    private val theme: String? = null,
    val backgroundColor: ColorWrapper? = null,
    @SerialName("impressionTextColor")
    private val impressionTextColor: ColorWrapper? = null,
    @SerialName("selectedBgColor")
    private val selectedBgColor: ColorWrapper? = null,
    val borderColor: ColorWrapper? = null,
    val emojiClickNumbers: Map<String, Int>? = null,
    val isResult: Boolean = false,
    val percentVisible: Boolean = true
) : PeltedorLayer() {
    /**
     * Passes -1 where toStoryComponentAt passes the caller's index; the codes list goes through
     * unchanged.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryEmojiComponent(
            peltedorLayerItem.layerId,
            emojiCodes,
            -1,
            peltedorLayerItem.customPayload
        )
    }

    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, index: Int): StoryComponent {
        return StoryEmojiComponent(
            peltedorLayerItem.layerId,
            emojiCodes,
            index,
            peltedorLayerItem.customPayload
        )
    }

    /**
     * Does not return backgroundColor itself, but a non-white backgroundColor flips getTheme and
     * so changes this value.
     */
    val defaultBackgroundColor: ColorWrapper
        get() {
            return when (getTheme()) {
                "Dark" -> ColorPalette.COLOR_212121.color
                else -> ColorPalette.COLOR_F7F7F7.color
            }
        }

    /**
     * An explicit selectedBgColor wins; otherwise black for "Dark" and white for anything else.
     */
    fun getSelectedBgColor(): ColorWrapper {
        return selectedBgColor ?: when (getTheme()) {
            "Dark" -> ColorWrapper(Color.BLACK)
            else -> ColorWrapper(Color.WHITE)
        }
    }

    // Without an explicit theme, a non-white background means the dark theme
    fun getTheme(): String {
        // Alpha is masked off before comparing: 0xFF000000 gives "#000000" and "Dark", while
        // 0x80FFFFFF gives "#FFFFFF" and stays "Light".
        return theme ?: when (backgroundColor?.let { String.format("#%06X", it.color and 0xFFFFFF) }) {
            null -> "Light"
            "#FFFFFF" -> "Light"
            else -> "Dark"
        }
    }

    /**
     * Fallback text contrasts with the theme: white on "Dark", black otherwise.
     */
    fun getImpressionTextColor(): ColorWrapper {
        return impressionTextColor ?: when (getTheme()) {
            "Dark" -> ColorWrapper(Color.WHITE)
            else -> ColorWrapper(Color.BLACK)
        }
    }
}
