/*
 * Describes a serializable product tag layer: its constructor holds the tag's title, price
 * strings, font flags and optional colors, and createComponent turns it plus a PeltedorLayerItem
 * into a StoryProductTagComponent. The two OrDefault getters fill a missing primary or secondary
 * color from the theme, so code that draws the tag should read them rather than the raw fields.
 * equals, hashCode and toString cover every constructor property but not the derived defaults. So
 * a layer with an explicit white primaryColor and one that gets white from the "Dark" theme are
 * not equal.
 */
package com.fentavio.peltedor.data

import android.graphics.Color
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryProductTagComponent
import com.fentavio.peltedor.config.styling.ColorPalette
import kotlinx.serialization.Serializable
import layer.StorylyLayerBase

/**
 * Every property except title and theme has a default, so only those two must be supplied when
 * building or decoding one. An omitted tooltipPlacement becomes UpMiddle, isBold starts true and
 * the other font flags start false.
 */
@Serializable
internal class ProductTagLayer(
    val title: String,
    val theme: String,
    val actionUrl: String? = null,
    val tooltipPlacement: TooltipPlacement = TooltipPlacement.UpMiddle,
    val primaryColor: ColorWrapper? = null,
    val secondaryColor: ColorWrapper? = null,
    internal val backgroundColor: ColorWrapper? = null,
    internal val borderColor: ColorWrapper? = null,
    internal val titleColor: ColorWrapper? = null,
    internal val priceColor: ColorWrapper? = null,
    val price: String = "",
    val isBold: Boolean = true,
    val isItalic: Boolean = false,
    val priceIsBold: Boolean = false,
    val priceIsItalic: Boolean = false,
    val oldPriceIsBold: Boolean = false,
    val oldPriceIsItalic: Boolean = false,
    internal val priceBackgroundColor: ColorWrapper? = null,
    internal val oldPrice: String? = null,
    internal val lowestPrice: String? = null,
    val oldPriceColor: ColorWrapper? = null,
    val lowestPriceColor: ColorWrapper? = null,
    val chevronColor: ColorWrapper? = null,
    val iconType: String? = null,
    val iconColor: ColorWrapper? = null,
    val iconBackgroundColor: ColorWrapper? = null,
    val iconBorderColor: ColorWrapper? = null
) : StorylyLayerBase() {

    /**
     * Takes the layer id and custom payload from the item and actionUrl from this layer. The
     * product list comes from productLayerItem.products() converted with toList, or is null when
     * the item has no productLayerItem. None of the styling fields reach the component here.
     */
    override fun createComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryProductTagComponent(
            peltedorLayerItem.layerId,
            actionUrl,
            peltedorLayerItem.productLayerItem?.let { it.products().toList() },
            peltedorLayerItem.customPayload
        )
    }

    /**
     * Falls back only when primaryColor is null: a theme of exactly "Dark" (case-sensitive) gives
     * white, and any other theme string gives ColorPalette.COLOR_212121. For example, theme
     * "Light" with no primaryColor yields COLOR_212121, while an explicit primaryColor wins
     * whatever the theme.
     */
    internal val primaryColorOrDefault: ColorWrapper
        get() = primaryColor ?: if (theme == "Dark") ColorWrapper(Color.WHITE)
        else ColorPalette.COLOR_212121.toColor()

    /**
     * Mirrors the primary default with the two colors swapped. With no explicit colors, a "Dark"
     * tag gets a white primary and a COLOR_212121 secondary, and any other theme gets the reverse.
     */
    internal val secondaryColorOrDefault: ColorWrapper
        get() = secondaryColor ?: if (theme == "Dark") ColorPalette.COLOR_212121.toColor() else ColorWrapper(Color.WHITE)

    /**
     * Checks identity, then type, then each constructor property in declaration order, returning
     * false at the first mismatch. Colors are compared through ColorWrapper's own equality, and
     * the OrDefault values are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductTagLayer) return false

        if (title != other.title) return false
        if (theme != other.theme) return false
        if (actionUrl != other.actionUrl) return false
        if (tooltipPlacement != other.tooltipPlacement) return false
        if (primaryColor != other.primaryColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (borderColor != other.borderColor) return false
        if (titleColor != other.titleColor) return false
        if (priceColor != other.priceColor) return false
        if (price != other.price) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false
        if (priceIsBold != other.priceIsBold) return false
        if (this.priceIsItalic != other.priceIsItalic) return false
        if (oldPriceIsBold != other.oldPriceIsBold) return false
        if (oldPriceIsItalic != other.oldPriceIsItalic) return false
        if (priceBackgroundColor != other.priceBackgroundColor) return false
        if (oldPrice != other.oldPrice) return false
        if (lowestPrice != other.lowestPrice) return false
        if (oldPriceColor != other.oldPriceColor) return false
        if (lowestPriceColor != other.lowestPriceColor) return false
        if (chevronColor != other.chevronColor) return false
        if (iconType != other.iconType) return false
        if (iconColor != other.iconColor) return false
        if (iconBackgroundColor != other.iconBackgroundColor) return false
        if (iconBorderColor != other.iconBorderColor) return false

        return true
    }

    /**
     * Folds the same properties in the same order into result with the usual multiply-by-31 step.
     * A null adds 0, a Boolean adds 1 or 0, and each color adds the hash of its wrapped color
     * rather than of the wrapper. Int overflow simply wraps around. Example: a title hash of 1 and
     * a theme hash of 2 give 31*1+2 = 33 before actionUrl is folded in.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (actionUrl?.hashCode() ?: 0)
        result = 31 * result + tooltipPlacement.hashCode()
        result = 31 * result + (primaryColor?.color?.hashCode() ?: 0)
        result = 31 * result + (secondaryColor?.color?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.color?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.color?.hashCode() ?: 0)
        result = 31 * result + (titleColor?.color?.hashCode() ?: 0)
        result = 31 * result + (priceColor?.color?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + if (isBold) 1 else 0
        result = 31 * result + if (isItalic) 1 else 0
        result = 31 * result + if (priceIsBold) 1 else 0
        result = 31 * result + if (priceIsItalic) 1 else 0
        result = 31 * result + if (oldPriceIsBold) 1 else 0
        result = 31 * result + if (oldPriceIsItalic) 1 else 0
        result = 31 * result + (priceBackgroundColor?.color?.hashCode() ?: 0)
        result = 31 * result + (oldPrice?.hashCode() ?: 0)
        result = 31 * result + (lowestPrice?.hashCode() ?: 0)
        result = 31 * result + (oldPriceColor?.color?.hashCode() ?: 0)
        result = 31 * result + (lowestPriceColor?.color?.hashCode() ?: 0)
        result = 31 * result + (chevronColor?.color?.hashCode() ?: 0)
        result = 31 * result + (iconType?.hashCode() ?: 0)
        result = 31 * result + (iconColor?.color?.hashCode() ?: 0)
        result = 31 * result + (iconBackgroundColor?.color?.hashCode() ?: 0)
        result = 31 * result + (iconBorderColor?.color?.hashCode() ?: 0)

        return result
    }

    /**
     * The printed label is PeltedorProductTagLayer, not the class name.
     */
    override fun toString(): String {
        // Interpolates each property through string templates, so null fields print as "null" and
        // colors print whatever ColorWrapper's toString yields.
        return "PeltedorProductTagLayer(title=$title, theme=$theme, actionUrl=$actionUrl, tooltipPlacement=$tooltipPlacement" +
            ", primaryColor=$primaryColor, secondaryColor=$secondaryColor, backgroundColor=$backgroundColor, borderColor=$borderColor" +
            ", titleColor=$titleColor, priceColor=$priceColor, price=$price, isBold=$isBold, isItalic=$isItalic" +
            ", priceIsBold=$priceIsBold, priceIsItalic=$priceIsItalic, oldPriceIsBold=$oldPriceIsBold, oldPriceIsItalic=$oldPriceIsItalic" +
            ", priceBackgroundColor=$priceBackgroundColor, oldPrice=$oldPrice, lowestPrice=$lowestPrice, oldPriceColor=$oldPriceColor" +
            ", lowestPriceColor=$lowestPriceColor, chevronColor=$chevronColor, iconType=$iconType, iconColor=$iconColor" +
            ", iconBackgroundColor=$iconBackgroundColor, iconBorderColor=$iconBorderColor)"
    }
}
