/*
 * Finds a navigation event dispatcher for composable code. It first checks the value provided
 * under dispatcherKey in the composer. If that is null, it searches upward from the view stored
 * under f0_2.f. The two branches pass different constants to Y, and each then calls q(false)
 * before returning.
 */
package app.navigation

import android.view.View
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.platform.f0_2
import com.briroria.tappingsolution.R
import m8.d_2
import app.compose.textfield.i0_2
import wr.c_2

internal object NavEventDispatcherLookup {
    val dispatcherKey = g_2.p(i0_2(1))

    fun findNavEventDispatcher(composer: j_2): d_2? {
        val impl = composer as e0_2
        val provided = impl.k(dispatcherKey) as d_2?
        if (provided == null) {
            impl.Y(950836184)
            val found = (impl.k(f0_2.f) as View).getNavEventDispatcher()
            impl.q(false)
            return found
        }
        impl.Y(950834231)
        impl.q(false)
        return provided
    }

    // Walks up the view tree until a view tagged with a dispatcher owner is found.
    private fun View.getNavEventDispatcher(): d_2? {
        var current: View? = this
        while (current != null) {
            val dispatcher = current.getTag(R.id.view_tree_navigation_event_dispatcher_owner) as? d_2
            if (dispatcher != null) {
                return dispatcher
            }
            // Each step moves to the view that c_2.W returns, and a result that is not a View ends
            // the loop with null.
            current = c_2.W(current) as? View
        }
        return null
    }
}
