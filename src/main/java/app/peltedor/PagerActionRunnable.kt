/*
 * Runnable that runs one action against a c0_2, selected by an integer code given at construction.
 */
package app.peltedor

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.pager.c0_2
import com.fentavio.peltedor.storylypresenter.storylyfooter.a

/** Runs one of the seek bar holder's deferred actions, selected by [action]. */
internal class PagerActionRunnable(val pager: c0_2, private val action: Int) : Runnable {

    override fun run() {
        // Code 0 sets c_3 to NotShowing. Code 1 hides b. Code 2 sets NotHiding and shows b. Code 3
        // and any other value call b().
        when (action) {
            0 -> {
                pager.c_3 = a.c.NotShowing
            }
            1 -> {
                (pager.b as ViewGroup).visibility = View.GONE
            }
            2 -> {
                pager.c_3 = a.c.NotHiding
                (pager.b as ViewGroup).visibility = View.VISIBLE
            }
            3 -> {
                pager.b()
            }
            else -> {
                pager.b()
            }
        }
    }
}
