package peltedor.productlist

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.layout.ScreenUtils
import app.ui2.SpacingDecoration
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem
import callbacks.WishlistHandler

internal class ProductListView : RecyclerView {

    private val adapter: ProductListAdapter

    /**
     * The setter forwards the new callback to the adapter, so replacing it after construction
     * still reaches the adapter already in use.
     */
    internal var onProductClick: ((productList: List<STRProductItem>) -> Unit) = {}
        set(value) {
            field = value
            adapter.onProductClick = value
        }

    internal lateinit var onUserInteractionStarted: () -> Unit
    internal lateinit var onUserInteractionEnded: () -> Unit
    internal var onWishlistUpdate: WishlistHandler? = null
    internal var onShowToast: ((message: String, duration: Int) -> Unit)? = null

    /** A product's cart button was pressed; forwarded to the adapter like onProductClick. */
    internal var onAddToCart: ((product: STRProductItem) -> Unit) = {}
        set(value) {
            field = value
            adapter.onAddToCart = value
        }

    /**
     * The value is pushed to the adapter before it is stored, so the adapter never holds an older
     * height than this view.
     */
    internal var componentHeight: Int = 0
        set(value) {
            adapter.componentHeight = value
            field = value
        }

    constructor(context: Context, config: STRConfig) : super(context, null, 0) {
        adapter = ProductListAdapter(config)
        super.setLayoutManager(LinearLayoutManager(context, HORIZONTAL, false))

        // These lambdas read the lateinit properties when called, so they may be assigned after
        // construction. Interaction before assignment throws UninitializedPropertyAccessException.
        adapter.onUserInteractionStarted = { onUserInteractionStarted() }
        adapter.onUserInteractionEnded = { onUserInteractionEnded() }

        setAdapter(adapter)

        // Spacing is 4.4% of screen width, truncated. For example, 1080 px gives 47 px.
        val spacing = (ScreenUtils.getScreenRect().width() * 0.044).toInt()
        addItemDecoration(
            SpacingDecoration(
                spacing = spacing,
                type = 1
            )
        )
    }

    // Scroll state changes mark the start and end of user interaction
    override fun onScrollStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_IDLE -> onUserInteractionEnded()
            SCROLL_STATE_DRAGGING -> onUserInteractionStarted()
            // Settling is reported as ended, like idle, so one fling can signal the end twice.
            SCROLL_STATE_SETTLING -> onUserInteractionEnded()
        }
    }

    fun setup(productList: List<List<STRProductItem>>) {
        // This copies into a new mutable list, so the adapter does not share the caller's list.
        adapter.items = productList.toMutableList()
    }

    fun setupEntity(entity: ProductListItemEntity) {
        adapter.productListItemEntity = entity
    }

}
