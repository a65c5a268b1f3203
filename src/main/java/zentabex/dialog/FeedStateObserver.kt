package zentabex.dialog

import androidx.compose.runtime.l2_2
import com.fentavio.peltedor.data.managers.product.STRCart
import kotlin.collections.p0
import kotlin.reflect.KProperty

// kind 0 forwards the group items to the feed view, kind 1 forwards the cart
internal class FeedStateObserver<T> private constructor(
    initialValue: T,
    private val kind: Int,
    private val dialog: ZentaBexDialog
) : l2_2<T>(initialValue) {

    constructor(initialValue: T, dialog: ZentaBexDialog) : this(initialValue, 0, dialog)

    /**
     * Kind 1 starts from null, so the unchecked cast only holds while T is nullable, as STRCart?
     * is.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(dialog: ZentaBexDialog) : this(null as T, 1, dialog)

    override fun a(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ) {
        // The old value is ignored and every new value is pushed to peltedorView; kind 0 throws
        // ClassCastException if the value is not a List.
        when (kind) {
            0 ->
                dialog.peltedorView.peltedorGroupItems =
                    (newValue as List<*>).p0()
            else ->
                dialog.peltedorView.cart = newValue as STRCart?
        }
    }
}
