/*
 * Runnable that calls I(4) on the holder's behavior, when present, for every action value.
 */
package app.reels

import bottomsheet.BottomSheetHolder

internal class SheetCollapseRunnable(
    val bottomSheet: BottomSheetHolder,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> bottomSheet.behavior?.I(4)
            else -> bottomSheet.behavior?.I(4)
        }
    }
}
