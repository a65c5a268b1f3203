package app.reels

import successsheet.SuccessSheetHolder

/**
 * Runnable that collapses the bottom sheet of a success sheet.
 */
internal class SuccessSheetCollapseRunnable(
    val successSheet: SuccessSheetHolder,
    val action: Int,
) : Runnable {
    override fun run() {
        // Every action value makes the same call; nothing happens while behavior is null.
        when (action) {
            0 -> successSheet.behavior?.I(4)
            else -> successSheet.behavior?.I(4)
        }
    }
}
