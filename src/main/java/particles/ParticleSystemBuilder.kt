package particles

import app.geometry.ShapeDrawer
import simulation.ParticleSystem

/**
 * A burst of confetti being set up for a ParticleCanvas: its colours, shapes, the emitter's
 * directions (radians), speed (dp a frame) and lifetime (s), whether pieces fade out, and where
 * (bounds) it starts; system is the running burst.
 */
class ParticleSystemBuilder(val canvas: ParticleCanvas) {
    var colors = IntArray(0)
    val emitter = EmitterConfig()
    val alphaConfig = AlphaConfig()
    var shapes: Array<ShapeDrawer> = emptyArray()
    val bounds = Bounds()
    lateinit var system: ParticleSystem

    class EmitterConfig {
        var startAngle = 0.0
        var endAngle = 0.0
        var speed = 1f
        var lifetime = 1f
    }

    class AlphaConfig {
        var fadeOut = false
    }

    class Bounds {
        var x = 0
        var y = 0
    }
}
