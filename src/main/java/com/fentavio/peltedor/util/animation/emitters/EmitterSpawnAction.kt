/*
 * Acts as a no-argument function reference bound to an Emitter, and each invocation appends one
 * Particle to that emitter's particle list. Size, shape and color are drawn with the emitter's
 * random, while distance and angle are drawn with the range's own random. The velocity comes from
 * converting that polar pair to Cartesian components.
 */
package com.fentavio.peltedor.util.animation.emitters

import emitter.Emitter
import app.geometry.Vector
import particles.Particle
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.cos
import kotlin.math.sin

internal class EmitterSpawnAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    // Spawns one particle at the emitter origin with a random size, shape and color,
    // moving at a random speed in a random direction
    override operator fun invoke() {
        // The bound receiver must be an Emitter, or this cast throws ClassCastException.
        val receiver: Emitter = this.receiver as Emitter
        val particles = receiver.particles
        val origin = receiver.origin
        // Builds a new Vector from the origin's components, so the particle does not share the
        // origin object.
        val position = Vector(origin.a, origin.b)
        val sizes = receiver.sizes
        val random = receiver.random
        // An empty sizes, shapes or colors list cannot yield an element, so the spawn fails there.
        val size = sizes[random.nextInt(sizes.size)]
        val shapes = receiver.shapes
        val shape = shapes[random.nextInt(shapes.size)]
        val colors = receiver.colors
        val color = colors[random.nextInt(colors.size)]
        val options = receiver.options
        val flag = options.flag
        val range = receiver.range
        val maxDistance = range.maxDistance
        val rangeRandom = range.random
        // A null maxDistance fixes the distance at minDistance; otherwise it is uniform in [min,
        // max), e.g. min 2, max 6 and nextFloat 0.25 give 3.
        val distance: Float = maxDistance?.let {
            val distanceSpan = it - range.minDistance
            range.minDistance + (rangeRandom.nextFloat() * distanceSpan)
        } ?: range.minDistance
        val maxAngle = range.maxAngle
        // The angle is in radians for cos and sin; min 0, max π and nextDouble 0.5 give π/2.
        val angle: Double = maxAngle?.let {
            val angleSpan = it - range.minAngle
            range.minAngle + (rangeRandom.nextDouble() * angleSpan)
        } ?: range.minAngle
        // Distance 3 at angle π/2 gives a velocity of about (0, 3).
        val angleCosDistance: Float = distance * (cos(angle).toFloat())
        val angleSin: Double = sin(angle)
        val angleSinDistance: Float = distance * angleSin.toFloat()
        val velocity = Vector(angleCosDistance, angleSinDistance)
        particles.add(Particle(position, color, size, shape, flag, Vector(0.0f, 0.0f), velocity))
    }
}
