/*
 * Property delegate that, when a receives a new value, writes it into
 * presenter.storyGroupUpdateHandler. The constructor fixes a type code that tells whether the
 * value is a story-group list or a cart, and the private constructor keeps those two the only
 * choices.
 */
package app.presenter

import androidx.compose.runtime.l2_2
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.managers.product.STRCart
import kotlin.reflect.KProperty

internal class PresenterPropertyObserver private constructor(
    initialValue: Any?,
    private val type: Int,
    private val presenter: PeltedorErrorHandler
) : l2_2<Any?>(initialValue) {

    /**
     * For story-group lists; the initial list is passed to the superclass as is, without
     * filtering.
     */
    constructor(
        initialValue: ArrayList<StoryGroupItem>,
        presenter: PeltedorErrorHandler
    ) : this(
        initialValue,
        TYPE_PELTEDOR_GROUP_ITEMS,
        presenter
    )

    /**
     * For the cart, which starts as null.
     */
    constructor(
        presenter: PeltedorErrorHandler
    ) : this(null, TYPE_CART, presenter)

    @Suppress("UNCHECKED_CAST")
    override fun a(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (type) {
            TYPE_PELTEDOR_GROUP_ITEMS -> {
                // Redirect groups are removed, so positions in the handler's list count only the
                // groups that remain.
                presenter.storyGroupUpdateHandler.peltedorGroupItems =
                    (newValue as List<StoryGroupItem>).filter {
                        it.type != StoryGroupType.Redirect
                    }.toMutableList()
            }
            TYPE_CART -> {
                // The cart may be null.
                presenter.storyGroupUpdateHandler.cart = newValue as STRCart?
            }
        }
    }

    companion object {
        const val TYPE_PELTEDOR_GROUP_ITEMS = 0
        const val TYPE_CART = 1
    }
}
