/*
 * Vertical row container that holds the config and a variant selection callback, and keeps a list
 * of variant lists whose clickability can be switched together.
 */
package app.ui2

import android.content.Context
import android.widget.LinearLayout
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductVariant

internal class VariantContainer(
    context: Context,
    val config: STRConfig,
    val onVariantSelection: (STRProductVariant) -> Unit
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    private val variantViews = mutableListOf<VariantListView>()

    /**
     * Pushes one flag to every held list, which forwards it to that list's variant state.
     */
    fun setSelectionState(clickEnabled: Boolean) {
        variantViews.forEach {
            it.clickEnabled = clickEnabled
        }
    }
}
