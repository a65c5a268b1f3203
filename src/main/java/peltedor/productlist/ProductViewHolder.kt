package peltedor.productlist

import androidx.recyclerview.widget.RecyclerView

/** A product list row: one product card. */
internal class ProductViewHolder(val productItemView: ProductItemView) : RecyclerView.ViewHolder(productItemView)
