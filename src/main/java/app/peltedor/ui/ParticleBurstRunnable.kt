/*
 * Runs one of two effects for a ParticleEffectView. Mode 0 builds a particle system centred on the
 * anchor view's visible rectangle and adds it to the host canvas. Any other mode fades fadeView to
 * transparent over half of the host's duration.
 */
package app.peltedor.ui

import android.graphics.Color
import android.graphics.Rect
import android.view.animation.DecelerateInterpolator
import androidx.compose.foundation.text.input.internal.selection.ParticleEmitter
import app.geometry.OvalDrawer
import app.geometry.RectangleDrawer
import app.geometry.ShapeDrawer
import app.geometry.Size
import com.fentavio.peltedor.config.styling.StylingColor
import particles.ParticleSystemBuilder
import simulation.ParticleSystem

internal class ParticleBurstRunnable(private val host: ParticleEffectView, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val loc = Rect()
                // The rectangle is filled in global coordinates, so the burst is centred on the
                // anchor wherever it sits in the view tree.
                host.anchorView.getGlobalVisibleRect(loc)
                // With left 100 and width 51, integer division gives 25, so cx is 125.
                val cx = loc.left + loc.width() / 2
                val cy = loc.top + loc.height() / 2
                val builder = ParticleSystemBuilder(host.canvas).apply {
                    colors = arrayOf(
                        StylingColor.COLOR_F26645, StylingColor.COLOR_FFC75C,
                        StylingColor.COLOR_7AC7A3, StylingColor.COLOR_4DC2D9, StylingColor.COLOR_94638C
                    ).asList().map {
                        // Each hex string becomes an ARGB int; Color.parseColor throws
                        // IllegalArgumentException on a string it cannot parse.
                        Color.parseColor(it.hex)
                    }.toIntArray()
                    emitter.apply {
                        // The range 0 to 359 degrees, in radians, sends particles out in nearly
                        // every direction.
                        startAngle = Math.toRadians(0.0)
                        endAngle = Math.toRadians(359.0)
                    }
                    emitter.speed = 4f
                    emitter.lifetime = 7f
                    alphaConfig.fadeOut = true
                    shapes = arrayOf<ShapeDrawer>(
                        RectangleDrawer,
                        OvalDrawer,
                    ).asList().filterNotNull().toTypedArray()
                    val sizes = arrayOf(
                        Size(10, 5f),
                        Size(12, 6f),
                    ).asList().filterNotNull().toTypedArray()
                    bounds.apply {
                        x = cx
                        y = cy
                    }
                    val flippable = ParticleEmitter(12).apply {
                        disableAnimation = false
                    }
                    system = ParticleSystem(
                        bounds, emitter, sizes, shapes, colors, alphaConfig, flippable
                    )
                }
                // Adding the builder to the canvas's list and then invalidating makes the canvas
                // redraw with the new system.
                builder.apply {
                    with(canvas) {
                        builders.add(this@apply)
                        invalidate()
                    }
                }
                // The host keeps a reference to this builder after the burst starts.
                host.burst = builder
            }
            else -> {
                host.fadeView.animate().apply {
                    interpolator = DecelerateInterpolator()
                    // A durationMs of 1000 gives a 500 ms fade.
                    duration = host.durationMs / 2
                    alpha(0f)
                }.start()
            }
        }
    }
}
