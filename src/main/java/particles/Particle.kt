package particles

import app.geometry.ShapeDrawer
import app.geometry.Size
import app.geometry.Vector

/** One confetti piece: where it is, how it moves (velocity a frame, plus acceleration), its look. */
class Particle(
    val position: Vector,
    val color: Int,
    val size: Size,
    val shape: ShapeDrawer,
    val turns: Boolean,
    val acceleration: Vector,
    val velocity: Vector,
) {
    var rotation = 0f
}
