package app.reels

import com.fentavio.peltedor.storylypresenter.product.productdetail.a_2
import com.fentavio.peltedor.storylypresenter.product.productdetail.c_2
import com.fentavio.peltedor.storylypresenter.product.productdetail.i_2

/**
 * Runnable that performs a deferred action on a product detail bottom sheet, selected by [action].
 */
internal class ProductSheetRunnable(
    val bottomSheet: i_2,
    val action: Int,
) : Runnable {
    override fun run() {
        // Actions 0 and 1 make the same call; any value other than 0, 1 or 2 calls i_2.a.
        when (action) {
            0 -> bottomSheet.f?.I(4)
            1 -> bottomSheet.f?.I(4)
            // These three steps run in this order: selection state, then state, then the c call.
            2 -> {
                i_2.j(bottomSheet).setSelectionState(true)
                i_2.b(bottomSheet).setState(c_2.Default)
                bottomSheet.c(a_2.WithSuccess)
            }
            else -> i_2.a(bottomSheet)
        }
    }
}
