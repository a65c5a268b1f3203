package peltedor.productlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem

/**
 * The product list's cards: one per product group (its first product shown), as tall as the
 * list, styled by the entity. A tap on a card hands on its group, its cart button its product.
 */
internal class ProductListAdapter(private val config: STRConfig) : RecyclerView.Adapter<ProductViewHolder>() {

    internal var onProductClick: ((productList: List<STRProductItem>) -> Unit) = {}
    internal var onAddToCart: ((product: STRProductItem) -> Unit) = {}
    internal lateinit var onUserInteractionStarted: () -> Unit
    internal lateinit var onUserInteractionEnded: () -> Unit
    internal var componentHeight: Int = 0

    internal var productListItemEntity: ProductListItemEntity? = null

    internal var items: MutableList<List<STRProductItem>> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(ProductItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams((componentHeight * 0.75f).toInt(), componentHeight)
        })

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val group = items[position]
        holder.productItemView.apply {
            entity = productListItemEntity
            onClick = { onProductClick(group) }
            onCartClick = { product -> onAddToCart(product) }
            updateProduct(product = group.firstOrNull(), backgroundResId = defaultBackground, isHeader = false)
        }
    }
}
