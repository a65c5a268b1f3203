/*
 * Holds a serializable promo code layer: the code text, theme, optional line height, colors and
 * font flags. toStoryComponent and toStoryComponentAt both build a StoryPromoCodeComponent from
 * the item's layer id and custom payload plus this layer's promoCode. borderColorOrDefault
 * supplies a theme-based border when none was given.
 */
package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryPromoCodeComponent
import com.fentavio.peltedor.config.styling.ColorPalette
import kotlinx.serialization.Serializable

/**
 * Unlike ProductTagLayer this extends PeltedorLayer. Only promoCode and theme are required; the
 * rest take the defaults shown.
 */
@Serializable
internal class PromoCodeLayer(
    val promoCode: String,
    val theme: String,
    val lineHeight: Float? = null,
    val backgroundColor: ColorWrapper? = null,
    val textColor: ColorWrapper? = null,
    internal val borderColor: ColorWrapper? = null,
    val isBold: Boolean = true,
    val isItalic: Boolean = false
) : PeltedorLayer() {

    /**
     * A null borderColor resolves to COLOR_757575 when theme is exactly "Dark" and to COLOR_E0E0E0
     * for every other theme string. A set borderColor is returned unchanged.
     */
    internal val borderColorOrDefault: ColorWrapper
        get() = borderColor
            ?: (if (theme == "Dark") ColorPalette.COLOR_757575 else ColorPalette.COLOR_E0E0E0).toColor()

    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryPromoCodeComponent(
            peltedorLayerItem.layerId,
            promoCode,
            peltedorLayerItem.customPayload
        )
    }

    /**
     * Passes the same three arguments as toStoryComponent, so both entry points build the
     * component from identical data for a given item.
     */
    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, value: Int): StoryComponent {
        return StoryPromoCodeComponent(
            peltedorLayerItem.layerId,
            promoCode,
            peltedorLayerItem.customPayload
        )
    }

    /**
     * Compares all eight constructor properties in declaration order. lineHeight is a nullable
     * Float, so two nulls match, and colors use ColorWrapper equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoCodeLayer) return false

        if (promoCode != other.promoCode) return false
        if (theme != other.theme) return false
        if (lineHeight != other.lineHeight) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (borderColor != other.borderColor) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false

        return true
    }

    /**
     * Uses the same field order as equals with the 31-based fold. Nulls add 0, the flags add 1 or
     * 0, and each color adds the hash of its wrapped color.
     */
    override fun hashCode(): Int {
        var result = promoCode.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (lineHeight?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.color?.hashCode() ?: 0)
        result = 31 * result + (textColor?.color?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.color?.hashCode() ?: 0)
        result = 31 * result + (if (isBold) 1 else 0)
        result = 31 * result + (if (isItalic) 1 else 0)

        return result
    }

    override fun toString(): String {
        return "PeltedorPromoCodeLayer(promoCode=$promoCode, theme=$theme, lineHeight=$lineHeight" +
            ", backgroundColor=$backgroundColor, textColor=$textColor, borderColor=$borderColor" +
            ", isBold=$isBold, isItalic=$isItalic)"
    }
}
