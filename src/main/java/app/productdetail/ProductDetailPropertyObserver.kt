/*
 * Reacts to a changed value on a ProductDetailView. Kind 0 passes the new c_2 to setState. Every
 * other kind shows the new number in the quantity text and calls updateQuantity.
 */
package app.productdetail

import androidx.compose.runtime.l2_2
import app.reflect.KProperty
import com.fentavio.peltedor.storylypresenter.product.productdetail.c_2

// Kind 1 observes the quantity, any other kind observes the detail state.
class ProductDetailPropertyObserver(private val owner: ProductDetailView, private val kind: Int) :
    l2_2<Any?>(if (kind == 1) 1 else c_2.Default) {
    override fun a(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> owner.setState(newValue as c_2)
            else -> {
                // The value is read through Number, so any boxed numeric type is accepted.
                val quantity = (newValue as Number).toInt()
                owner.quantityText(owner).text = quantity.toString()
                owner.updateQuantity(quantity, true)
            }
        }
    }
}
