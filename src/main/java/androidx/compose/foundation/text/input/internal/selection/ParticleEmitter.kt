package androidx.compose.foundation.text.input.internal.selection

/**
 * How confetti pieces turn while they fly: each turns by up to turnDegrees a frame unless
 * disableAnimation; flag tells a new particle whether it turns.
 */
class ParticleEmitter(val turnDegrees: Int) {
    var disableAnimation = true
    val flag: Boolean get() = !disableAnimation
}
