package app.galnetec

import android.content.DialogInterface
import android.widget.FrameLayout
import com.fentavio.peltedor.PeltedorView
/* held out until X2 (the import of the held branch below: STRZentaBexView stays out, rule 2, with the reels feed)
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
                /* held out until X2 (STRZentaBexView stays out, rule 2, with the reels feed: nothing opens it; the only DismissHandler made is PeltedorView's kind 0, so this branch is never reached)
                STRZentaBexView.b(owner as STRZentaBexView, di)
                return
                */
            }
        }
    }
}
