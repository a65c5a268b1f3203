/*
 * Holds one layer's drawing values as lazy properties, each computed on its first read and then
 * cached.
 */
package app.peltedor.layout

import android.graphics.Point
import com.fentavio.peltedor.data.r0_2
import com.fentavio.peltedor.data.t
import com.fentavio.peltedor.data.v_2
import com.fentavio.peltedor.util.`n$a`
import com.fentavio.peltedor.util.`n$b`
import com.fentavio.peltedor.util.`n$c`
import com.fentavio.peltedor.util.`n$d`
import com.fentavio.peltedor.util.`n$e`
import com.fentavio.peltedor.util.`n$f`
import com.fentavio.peltedor.util.`n$g`
import com.fentavio.peltedor.util.`n$h`
import com.fentavio.peltedor.util.`n$i`
import com.fentavio.peltedor.util.`n$j`

class LayerSizing constructor(
    val layer: r0_2,
    val scaleSizing: v_2,
    val scalePosition: t,
) {

    /**
     * anchor, cornerRadius, translationX and scaleX take shared .g initializers that get no
     * reference to this object; the other lazy values get initializers constructed with this
     * instance.
     */
    val anchor: Float by lazy(`n$j`.g)
    val cornerRadius: Float by lazy(`n$i`.g)
    val rotation by lazy(`n$h`(this))

    val translationX: Float by lazy(`n$d`.g)
    val scaleX: Float by lazy(`n$c`.g)
    val scaleY by lazy(`n$b`(this))
    val alpha by lazy(`n$g`(this))

    val translationY by lazy(`n$e`(this))

    val shadowRadius: Float by lazy(`n$f`(this))

    val pivot by lazy(`n$a`(this))

    /**
     * Starts at (0, 0), is not lazy, and the Point itself is mutable.
     */
    val origin: Point = Point(0, 0)


}
