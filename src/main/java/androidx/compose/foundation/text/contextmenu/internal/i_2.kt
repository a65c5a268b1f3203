/*
 * Keeps a view and two callbacks for a text context menu, and holds the current ActionMode in h,
 * which h_2's branch 0 fills in. Its suspend method a runs the show routine, built from this
 * object and the request, through the c1_2 instance d.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.view.ActionMode
import android.view.View
import androidx.compose.foundation.c1_2
import androidx.compose.runtime.snapshots.b0_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class i_2(
    val a: View,
    val b: Function1<Any, Unit>,
    val c: Function0<Unit>
) : androidx.compose.foundation.text.contextmenu.provider.f_2 {

    val d = c1_2()
    var h: ActionMode? = null
    var j: Runnable? = null
    var i: h_2? = null

    val e: b0_2
    val f: a_2
    val g: a_2

    init {
        val observer = a_2(this, 0)
        e = b0_2(observer)
        f = a_2(this, 1)
        g = a_2(this, 2)
    }

    override suspend fun a(request: androidx.compose.foundation.text.contextmenu.provider.e_2) {
        val block = `AndroidTextContextMenuToolbarProvider$showTextContextMenu$2`(this, request, null)
        c1_2.b(d, block)
    }
}
