/*
 * Holds a countdown layer's settings and turns it into a StoryCountDownComponent. The theme string
 * picks fallback colors: "Dark" gives a dark palette background and white text, and any other
 * value, including unknown or differently cased ones, gives white background and grey palette
 * text. The callback is not a constructor parameter, so it stays null unless assigned before
 * toStoryComponent runs.
 */
package com.fentavio.peltedor.data

import android.graphics.Color
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryCountDownComponent
import com.fentavio.peltedor.config.styling.ColorPalette
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class PeltedorCountDownLayer(
    val title: String,
    val theme: String,
    val end: Long,
    val notificationEnd: Long? = 0L,
    val notificationMessage: String? = null,
    val outlink: String? = null,
    val sdkScale: Float = 0F,
    val hasTitle: Boolean = true,

    private val countDownTextFontColor: ColorWrapper? = null,
    val backgroundColor: ColorWrapper? = null,
    val textColor: ColorWrapper? = null,
    val toastBackgroundColor: ColorWrapper? = null,
    val countDownBorderColor: ColorWrapper? = null,
    val isBold: Boolean = true,
    val isItalic: Boolean = false,
) : PeltedorLayer() {
    // Kept out of equals, hashCode and toString
    @Contextual
    var callback: (() -> Unit)? = null

    /**
     * Only the layer id, the callback at call time and the item's payload reach the component;
     * title, colors and times are not passed.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryCountDownComponent(peltedorLayerItem.layerId, callback, peltedorLayerItem.customPayload)
    }

    /**
     * Derived only from theme and ignores backgroundColor, so callers choose between the two
     * themselves.
     */
    val defaultBackgroundColor: ColorWrapper
        get() {
            return when (theme) {
                "Dark" -> ColorPalette.COLOR_141414.color
                else -> ColorWrapper(Color.WHITE)
            }
        }

    /**
     * An explicit countDownTextFontColor wins; otherwise the match is case-sensitive, so "dark"
     * gets the light-theme grey.
     */
    fun getCountDownTextFontColor(): ColorWrapper =
        countDownTextFontColor ?: when (theme) {
            "Dark" -> ColorWrapper(Color.WHITE)
            else -> ColorPalette.COLOR_262626.color
        }
}
