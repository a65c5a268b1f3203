/*
 * Horizontal list of product variants, placed after a one-item header. Settings for clickability,
 * height and the selection callback are forwarded to the variant state, and height also goes to
 * the header adapter. `setup` sorts the variants and names the header after the first one.
 * `setSelectedItem` maps a variant to its index in that sorted list.
 */
package app.ui2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.layout.ScreenUtils
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductVariant
import androidx.compose.ui.semantics.a0_2
import kotlin.comparisons.naturalOrder
import r8.c_2

internal class VariantListView(context: Context, config: STRConfig) : RecyclerView(context, null, 0) {

    private val variantState = VariantState(config)
    internal val headerAdapter = VariantHeaderAdapter(config)

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = c_2(headerAdapter, variantState)
        isNestedScrollingEnabled = false
        // The spacing is 3.35% of the screen width, truncated, so a 1080 px wide screen gives 36
        // px.
        addItemDecoration(
            SpacingDecoration(
                (ScreenUtils.screenRect.width() * 0.0335).toInt(),
                0
            )
        )
    }

    internal var clickEnabled: Boolean = true
        set(value) {
            field = value
            variantState.clickEnabled = value
        }

    /**
     * Set this before the header view is created, because the header adapter reads it only in
     * onCreateViewHolder.
     */
    internal var componentHeight: Int = 0
        set(value) {
            variantState.componentHeight = value
            headerAdapter.componentHeight = value
            field = value
        }

    internal var onVariantSelection: ((STRProductVariant) -> Unit)? = null
        set(value) {
            field = value
            variantState.onVariantSelection = field
        }

    fun setSelectedItem(variant: STRProductVariant?) {
        // A null variant first clears the selection with index -1. The lookup below then changes
        // it again only if the list itself holds null.
        if (variant == null) variantState.setSelectedIndex(-1)
        variantState.getVariants().let {
            val index = it.indexOf(variant)
            // A variant not in the current list leaves the previous selection unchanged.
            if (index != -1) {
                variantState.setSelectedIndex(index)
            }
        }
    }

    fun setup(items: List<STRProductVariant>) {
        // Type 0 compares variants by their `order` field through the comparator built here.
        val comp = SortingComparator(a0_2(naturalOrder<Int>(), 5), 0)
        val sortedItems = items.sortedWith(comp)

        variantState.setVariants(sortedItems.toMutableList())

        // The header takes the first sorted variant's name, or stays empty when there are no
        // variants.
        headerAdapter.headerText = sortedItems.firstOrNull()?.name ?: ""
        headerAdapter.notifyDataSetChanged()
    }
}
