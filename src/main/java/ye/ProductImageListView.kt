/*
 * Horizontal RecyclerView of product images that owns its ProductImageAdapter; setup replaces the
 * adapter's items with a copy of the given strings.
 */
package ye

import app.ui2.SpacingDecoration
import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.layout.ScreenUtils

/**
 * Horizontal list of product images.
 */
@SuppressLint("ViewConstructor")
internal class ProductImageListView(context: Context) : RecyclerView(context, null, 0) {

    @JvmField
    val adapter = ProductImageAdapter()
    internal lateinit var onUserInteractionStarted: () -> Unit

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setAdapter(adapter)
        isNestedScrollingEnabled = false
        // item spacing scales with the screen width
        val dp5 = ScreenUtils.getScreenRect().width() * 0.0335
        addItemDecoration(SpacingDecoration(dp5.toInt(), 3))
    }

    fun setup(items: List<String>) {
        // toList copies the input, so later changes to the caller's list do not reach the adapter.
        adapter.items = items.toList()
    }
}
