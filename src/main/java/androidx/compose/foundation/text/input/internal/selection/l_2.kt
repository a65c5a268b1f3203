/*
 * Drives a text-field magnifier: it keeps an animated offset derived from the field state,
 * selection manager, offset mapping and a size, and hands semantics, placement and drawing to a
 * single z0_2 node created in the constructor. Changing any of the four inputs through k1 restarts
 * the animation job, and Z0 restarts it too.
 */
package androidx.compose.foundation.text.input.internal.selection

import android.os.Build
import androidx.compose.foundation.a1_2
import androidx.compose.foundation.j1_2
import androidx.compose.foundation.l1_2
import androidx.compose.foundation.n1_2
import androidx.compose.foundation.text.input.internal.v1_2
import androidx.compose.foundation.text.input.internal.y1_2
import androidx.compose.foundation.text.selection.g0_2
import androidx.compose.foundation.z0_2
import androidx.compose.runtime.k1_2
import androidx.compose.ui.node.h0_2
import androidx.compose.ui.semantics.z_2
import drawing.DrawContentScope
import geometry.PackedOffset
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.s1_2
import unit.PackedIntSize

class l_2(
    @JvmField var q: y1_2,
    @JvmField var r: u_2,
    @JvmField var s: v1_2,
    @JvmField var t: Boolean
) : i_2(), androidx.compose.ui.node.h_2 {

    @JvmField
    var x: s1_2? = null

    @JvmField
    val u: k1_2

    @JvmField
    val v: androidx.compose.animation.core.b_2

    @JvmField
    val w: z0_2

    init {
        // u starts at size zero, so the first offset is computed for a zero size.
        u = androidx.compose.runtime.g_2.A(PackedIntSize(0L))
        val offset = h_2.a(q, r, s, (u.value as PackedIntSize).packedValue)
        v = androidx.compose.animation.core.b_2(PackedOffset(offset), g0_2.b, PackedOffset(g0_2.c), 8)
        val sourceCenter = j_2(this, 0)
        val magnifierCenter = j_2(this, 1)
        // Construction throws when a1_2.a() is false, before the delegate node exists.
        if (!a1_2.a()) {
            throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
        }
        // SDK level 28 exactly gets l1_2.a; any other level gets n1_2.a.
        val platformMagnifier: j1_2 = if (Build.VERSION.SDK_INT == 28) l1_2.a else n1_2.a
        val magnifierNode = z0_2(sourceCenter, magnifierCenter, platformMagnifier)
        h1(magnifierNode)
        w = magnifierNode
    }

    override fun M0(semantics: z_2) {
        w.M0(semantics)
    }

    override fun Z0() {
        l1()
    }

    override fun k1(
        state: y1_2,
        textFieldSelectionManager: u_2,
        offsetMapping: v1_2,
        enabled: Boolean
    ) {
        val oldState = q
        val oldManager = r
        val oldOffsetMapping = s
        val oldEnabled = t
        q = state
        r = textFieldSelectionManager
        s = offsetMapping
        t = enabled
        // The fields are always updated, but the job restarts only when at least one input
        // differs.
        if (state == oldState && textFieldSelectionManager == oldManager && offsetMapping == oldOffsetMapping && enabled == oldEnabled) {
            return
        }
        l1()
    }

    fun l1() {
        // The previous job is cancelled before launching, so at most one animation job runs per
        // node; with a1_2.a() false none is started.
        val job: kotlinx.coroutines.k1_2? = x
        job?.d(null)
        x = null
        if (!a1_2.a()) {
            return
        }
        x = c0_2.y(V0(), null, null, `TextFieldMagnifierNodeImpl28$restartAnimationJob$1`(this, null), 3)
    }

    override fun n0(coordinates: androidx.compose.ui.layout.x_2) {
        w.n0(coordinates)
    }

    override fun s(scope: DrawContentScope) {
        val drawScope = scope as h0_2
        drawScope.a()
        w.s(drawScope)
    }
}
