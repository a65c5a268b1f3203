package app.galnetec

import android.content.DialogInterface
import android.widget.FrameLayout
import com.fentavio.peltedor.PeltedorView
/* held out until P19 reels feed (com/fentavio/peltedor/zentabex)
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
*/

/**
 * Dismissal is routed by kind: 0 expects owner to be a PeltedorView, and any other value a
 * STRZentaBexView.
 */
class DismissHandler(
    val owner: FrameLayout,
    val kind: Int,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        when (kind) {
            0 -> (owner as PeltedorView).run {
                onStoryDismissed()
                dialog?.setOnDismissListener(null)
            }

            else -> {
                /* held out until P19 reels feed (com/fentavio/peltedor/zentabex)
                STRZentaBexView.b(owner as STRZentaBexView, di)
                return
                */
            }
        }
    }
}
