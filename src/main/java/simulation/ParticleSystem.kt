package simulation

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.text.input.internal.selection.ParticleEmitter
import app.geometry.ShapeDrawer
import app.geometry.Size
import emitter.Emitter
import particles.ParticleSystemBuilder

/**
 * One confetti burst: all pieces leave the origin at once (speeds from half to the whole of the
 * emitter's speed, directions between its angles), fall under a light gravity, turn when the
 * options say so, and fade out over their lifetime when alphaConfig says so; the burst is over
 * when the lifetime has passed.
 */
class ParticleSystem(
    private val bounds: ParticleSystemBuilder.Bounds,
    private val config: ParticleSystemBuilder.EmitterConfig,
    private val sizes: Array<Size>,
    private val shapes: Array<ShapeDrawer>,
    private val colors: IntArray,
    private val alphaConfig: ParticleSystemBuilder.AlphaConfig,
    private val options: ParticleEmitter,
) {
    private var emitter: Emitter? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var frames = 0

    /** Draws the next frame of the burst on canvas (density: px a dp); false once it is over. */
    fun render(canvas: Canvas, density: Float): Boolean {
        val emitter = emitter ?: Emitter(
            Emitter.Origin(bounds.x.toFloat(), bounds.y.toFloat()), sizes, shapes, colors, options,
            Emitter.Range(config.speed * density / 2, config.speed * density, config.startAngle, config.endAngle)
        ).also { it.burst(PIECES); emitter = it }
        frames++
        val age = frames / FPS
        if (age > config.lifetime) return false
        val alpha = if (alphaConfig.fadeOut) (255 * (1 - age / config.lifetime)).toInt() else 255
        emitter.particles.forEach { particle ->
            particle.velocity.add(particle.acceleration)
            particle.velocity.y += GRAVITY * density
            particle.position.add(particle.velocity)
            if (particle.turns) particle.rotation += options.turnDegrees
            paint.color = particle.color
            paint.alpha = alpha
            canvas.save()
            canvas.translate(particle.position.x, particle.position.y)
            canvas.rotate(particle.rotation)
            particle.shape.draw(canvas, paint, particle.size.sizeInDp * density)
            canvas.restore()
        }
        return true
    }

    private companion object {
        const val PIECES = 80
        const val FPS = 60f
        const val GRAVITY = 0.1f
    }
}
