package peltedor.productlist

import com.fentavio.peltedor.data.e_2

/**
 * The product list's styling and header settings, as the product layer worked them out: the
 * colours (ARGB), the list's title text and whether it shows, whether the product text keeps its
 * colour and prices show their currency symbol, the header card and the list's call to action.
 */
internal data class ProductListItemEntity(
    val backgroundColor: Int,
    val titleBackgroundColor: Int,
    val productCardBackgroundColor: Int,
    val priceColor: Int,
    val productTextColor: Int,
    val salesPriceColor: Int,
    val lowestPriceColor: Int,
    val text: String,
    val isTextVisible: Boolean,
    val shouldForceTextColor: Boolean,
    val shouldShowCurrencySymbol: Boolean,
    val hasHeaderCard: Boolean,
    val headerCoverIconUrl: String?,
    val shareIcon: String?,
    val productListLayerAction: e_2?,
)
