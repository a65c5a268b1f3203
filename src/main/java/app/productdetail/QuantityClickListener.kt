/*
 * Handles a ProductDetailView's buy-now and quantity buttons, chosen by action.
 */
package app.productdetail

import android.view.View
import com.fentavio.peltedor.storylypresenter.product.productdetail.c_2

class QuantityClickListener(
    private val owner: ProductDetailView,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Loading is set before the buy callback runs.
                owner.setState(c_2.Loading)
                owner.onBuyNowClick.invoke()
            }
            // Action 1 decrements and any other action increments, with no bound applied here.
            1 -> owner.quantity -= 1
            else -> owner.quantity += 1
        }
    }
}
