package emitter

import androidx.compose.foundation.text.input.internal.selection.ParticleEmitter
import app.geometry.ShapeDrawer
import app.geometry.Size
import com.fentavio.peltedor.util.animation.emitters.EmitterSpawnAction
import particles.Particle
import java.util.Random

/** Spawns confetti pieces at origin, each with a random size, shape, colour, speed and direction. */
class Emitter(
    val origin: Origin,
    val sizes: Array<Size>,
    val shapes: Array<ShapeDrawer>,
    val colors: IntArray,
    val options: ParticleEmitter,
    val range: Range,
) {
    val particles = mutableListOf<Particle>()
    val random = Random()

    /** Spawns count pieces at once. */
    fun burst(count: Int) {
        val spawn = EmitterSpawnAction(0, this, Emitter::class.java, "spawn", "spawn()V", 0)
        repeat(count) { spawn.invoke() }
    }

    /** Where pieces start (px). */
    class Origin(val a: Float, val b: Float)

    /** Speeds (px a frame) and directions (radians) pieces get; a null maximum fixes the minimum. */
    class Range(val minDistance: Float, val maxDistance: Float?, val minAngle: Double, val maxAngle: Double?) {
        val random = Random()
    }
}
