/*
 * Runs one view action chosen by the kind. Kinds 0, 1, 2, 3 and 5 set the view GONE, and kind 6
 * requests focus. Kind 4 shows the soft keyboard with flags 0, and any other kind shows it with
 * SHOW_IMPLICIT.
 */
package app.reels

import android.view.View
import android.view.inputmethod.InputMethodManager
import compat.ContextColors

class ReelsViewTask(val view: View, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> view.visibility = View.GONE
            1 -> view.visibility = View.GONE
            2 -> view.visibility = View.GONE
            3 -> view.visibility = View.GONE
            4 -> (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            5 -> view.visibility = View.GONE
            6 -> view.requestFocus()
            else -> ContextColors.getSystemService(view.context, InputMethodManager::class.java)
                .showSoftInput(view, 1)
        }
    }
}
