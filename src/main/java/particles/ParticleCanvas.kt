package particles

import android.content.Context
import android.graphics.Canvas
import android.view.View

/** Draws the confetti bursts added to builders, frame by frame, until each is over. */
class ParticleCanvas(context: Context) : View(context) {
    val builders = mutableListOf<ParticleSystemBuilder>()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        builders.removeAll { !it.system.render(canvas, resources.displayMetrics.density) }
        if (builders.isNotEmpty()) postInvalidateOnAnimation()
    }
}
