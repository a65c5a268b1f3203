package peltedor.productlist

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.briroria.tappingsolution.R
import com.fentavio.peltedor.PeltedorFeed
import com.fentavio.peltedor.data.managers.product.STRProductItem

/**
 * One product card of the list: its image, title, price (the sales price beside it, struck
 * through, when there is one) and a cart button labelled with the product's call to action.
 * Selected, the card is framed.
 */
internal class ProductItemView(context: Context) : LinearLayout(context) {

    internal var productItem: STRProductItem? = null
    internal var entity: ProductListItemEntity? = null
    internal var onClick: () -> Unit = {}
    internal var onCartClick: (STRProductItem) -> Unit = {}

    /** The card's plain and selected backgrounds (drawable resources). */
    internal val defaultBackground = R.drawable.st_product_card_background
    internal val selectedBackground = R.drawable.st_product_card_selected_background

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val title = TextView(context).apply { maxLines = 2 }
    private val price = TextView(context)
    private val oldPrice = TextView(context).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
    internal val cart = Button(context).apply { isAllCaps = false }

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(title)
        addView(LinearLayout(context).apply {
            addView(price)
            addView(oldPrice)
        })
        addView(cart, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { onClick() }
        cart.setOnClickListener { productItem?.let(onCartClick) }
    }

    /** Shows the product (null: an empty card) on the given background. */
    fun updateProduct(product: STRProductItem?, backgroundResId: Int, isHeader: Boolean) {
        productItem = product
        setBackgroundResource(backgroundResId)
        // The card on the list's background, its texts in the price colour (the old price in the
        // sales price colour), the cart button in the card colours.
        entity?.let { style ->
            (background?.mutate() as? GradientDrawable)?.setColor(style.backgroundColor)
            title.setTextColor(style.priceColor)
            price.setTextColor(style.priceColor)
            oldPrice.setTextColor(style.salesPriceColor)
            cart.setBackgroundColor(style.productCardBackgroundColor)
            cart.setTextColor(style.productTextColor)
        }
        title.text = product?.title
        val shown = product?.formattedSalesPrice ?: product?.salesPrice?.let { priceText(it, product.currency) } ?: product?.formattedPrice ?: product?.let { priceText(it.price, it.currency) }
        price.text = shown
        oldPrice.text = if (product?.salesPrice != null || product?.formattedSalesPrice != null) {
            product.formattedPrice ?: priceText(product.price, product.currency)
        } else null
        cart.text = product?.ctaText ?: context.getString(R.string.st_product_add_to_cart)
        cart.visibility = if (product == null || isHeader) GONE else VISIBLE
        product?.imageUrls?.firstOrNull()?.let { Glide.with(context).load(PeltedorFeed.resolve(it)).into(image) }
    }

    /** The price with its currency symbol when the list shows it. */
    private fun priceText(value: Float, currency: String): String =
        if (entity?.shouldShowCurrencySymbol != false && currency.isNotEmpty()) "$currency%.2f".format(value) else "%.2f".format(value)
}
