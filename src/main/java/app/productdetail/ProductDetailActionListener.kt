/*
 * Forwards every click to owner.c with a_2.Default, because both branches of the action check pass
 * that same value.
 */
package app.productdetail

import android.view.View
import com.fentavio.peltedor.storylypresenter.product.productdetail.a_2
import com.fentavio.peltedor.storylypresenter.product.productdetail.i_2

class ProductDetailActionListener(
    private val owner: i_2,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.c(
            when (action) {
                0 -> a_2.Default
                else -> a_2.Default
            }
        )
    }
}
