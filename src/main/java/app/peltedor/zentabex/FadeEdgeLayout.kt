/*
 * A FrameLayout that fades its children toward any of its four edges by masking them with
 * gradients. dispatchDraw draws the children into an offscreen layer, then draws a gradient
 * rectangle over each enabled edge with a DST_IN paint, so the children's alpha is multiplied by
 * the gradient before the layer is composited back. Each edge's rectangle and shader are rebuilt
 * lazily inside dispatchDraw, only for edges whose DIRTY_* bit was set by onSizeChanged or
 * setPadding. When no edge fades, or the view has no area, children are drawn directly with no
 * layer.
 */
package app.peltedor.zentabex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.widget.FrameLayout
import kotlin.math.min

class FadeEdgeLayout : FrameLayout {

	/**
	 * An edge is masked only when its flag is set and its gradientSize is above zero.
	 */
	internal var fadeTop = false
	internal var fadeBottom = false
	internal var fadeLeft = false
	internal var fadeRight = false

	/**
	 * Gradient depth in pixels, clamped in dispatchDraw to the padded content height (top, bottom)
	 * or width (left, right).
	 */
	internal var gradientSizeTop = 0
	internal var gradientSizeBottom = 0
	internal var gradientSizeLeft = 0
	internal var gradientSizeRight = 0

	/**
	 * DST_IN keeps the existing pixels scaled by the paint's alpha, so drawing these over the
	 * children masks them instead of covering them.
	 */
	private var topPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
	private var bottomPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
	private var leftPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
	private var rightPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }

	private var topRect: Rect? = Rect()
	private var bottomRect: Rect? = Rect()
	private var leftRect: Rect? = Rect()
	private var rightRect: Rect? = Rect()

	/**
	 * Bitmask of DIRTY_* bits for edges whose rect and shader must be rebuilt on the next draw;
	 * each bit is cleared as its edge is rebuilt.
	 */
	private var dirtyFlags: Int = 0

	constructor(context: Context) : super(context)

	override fun dispatchDraw(canvas: Canvas) {
		val leftPaint = leftPaint
		val leftRect = leftRect

		val rightPaint = rightPaint
		val rightRect = rightRect

		val topPaint = topPaint
		val topRect = topRect

		val bottomPaint = bottomPaint
		val bottomRect = bottomRect

		val width = width
		val height = height
		val mustDrawGradient = (fadeTop || fadeBottom || fadeLeft || fadeRight)

		// The costly saveLayer path runs only when some edge fades and the view is visible with a
		// non-zero size.
		if (visibility != GONE && width != 0 && height != 0 && mustDrawGradient) {
			// Only if needed...

			// Update overlays...

			if (dirtyFlags and DIRTY_TOP == DIRTY_TOP) {
				dirtyFlags = dirtyFlags and DIRTY_TOP.inv()

				// Example: height 100, padding 10 top and bottom, gradientSizeTop 30 gives min(30,
				// 80) = 30, so the rect spans y 10 to 40.
				val workHeight = min(
					gradientSizeTop.toDouble(), (height - paddingTop - paddingBottom).toDouble()
				).toInt()
				val workLeft = paddingLeft
				val workTop = paddingTop
				val workRight = width - paddingRight
				val workBottom = workTop + workHeight

				topRect?.set(workLeft, workTop, workRight, workBottom)

				// Transparent at the padded top edge and opaque at workBottom, so content fades
				// out toward the top; CLAMP keeps the end colours beyond the rect.
				topPaint?.shader = LinearGradient(
					workLeft.toFloat(), workTop.toFloat(), workLeft.toFloat(), workBottom.toFloat(),
					transparentToBlackColors, null, Shader.TileMode.CLAMP
				)
			}

			if (dirtyFlags and DIRTY_LEFT == DIRTY_LEFT) {
				dirtyFlags = dirtyFlags and DIRTY_LEFT.inv()

				val workWidth = min(
					gradientSizeLeft.toDouble(), (width - paddingLeft - paddingRight).toDouble()
				).toInt()
				val workLeft = paddingLeft
				val workTop = paddingTop
				val workRight = workLeft + workWidth
				val workBottom = height - paddingBottom

				leftRect?.set(workLeft, workTop, workRight, workBottom)

				// Horizontal gradient, transparent at the padded left edge and opaque at
				// workRight.
				leftPaint?.shader = LinearGradient(
					workLeft.toFloat(), workTop.toFloat(), workRight.toFloat(), workTop.toFloat(),
					transparentToBlackColors, null, Shader.TileMode.CLAMP
				)
			}

			if (dirtyFlags and DIRTY_BOTTOM == DIRTY_BOTTOM) {
				dirtyFlags = dirtyFlags and DIRTY_BOTTOM.inv()

				val workHeight = min(
					gradientSizeBottom.toDouble(), (height - paddingTop - paddingBottom).toDouble()
				).toInt()
				val workLeft = paddingLeft
				// Anchors the rect to the padded bottom: with height 100, padding 10 and depth 30,
				// workTop = 10 + 80 - 30 = 60 and workBottom = 90.
				val workTop = paddingTop + (height - paddingTop - paddingBottom) - workHeight
				val workRight = width - paddingRight
				val workBottom = workTop + workHeight

				bottomRect?.set(workLeft, workTop, workRight, workBottom)

				// Reversed colours put the opaque end inside and the transparent end at the outer
				// edge.
				bottomPaint?.shader = LinearGradient(
					workLeft.toFloat(), workTop.toFloat(), workLeft.toFloat(), workBottom.toFloat(),
					blackToTransparentColors, null, Shader.TileMode.CLAMP
				)
			}

			if (dirtyFlags and DIRTY_RIGHT == DIRTY_RIGHT) {
				dirtyFlags = dirtyFlags and DIRTY_RIGHT.inv()

				val workWidth = min(
					gradientSizeRight.toDouble(), (width - paddingLeft - paddingRight).toDouble()
				).toInt()
				// Anchors the rect to the padded right edge, mirroring the bottom calculation
				// horizontally.
				val workLeft = paddingLeft + (width - paddingLeft - paddingRight) - workWidth
				val workTop = paddingTop
				val workRight = workLeft + workWidth
				val workBottom = height - paddingBottom

				rightRect?.set(workLeft, workTop, workRight, workBottom)

				rightPaint?.shader = LinearGradient(
					workLeft.toFloat(), workTop.toFloat(), workRight.toFloat(), workTop.toFloat(),
					blackToTransparentColors, null, Shader.TileMode.CLAMP
				)
			}

			// Render gradient...
			val layer = canvas.saveLayer(
				0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG
			)
			// Draw content - dispatch
			super.dispatchDraw(canvas)

			// Draw overlays here
			if (fadeTop && gradientSizeTop > 0 && topRect != null && topPaint != null) {
				// Drawn after super.dispatchDraw inside the layer, so DST_IN acts only on the
				// children's pixels in that layer.
				canvas.drawRect(topRect!!, topPaint!!)
			}

			if (fadeBottom && gradientSizeBottom > 0 && bottomRect != null && bottomPaint != null) {
				canvas.drawRect(bottomRect!!, bottomPaint!!)
			}

			if (fadeLeft && gradientSizeLeft > 0 && leftRect != null && leftPaint != null) {
				canvas.drawRect(leftRect!!, leftPaint!!)
			}

			if (fadeRight && gradientSizeRight > 0 && rightRect != null && rightPaint != null) {
				canvas.drawRect(rightRect!!, rightPaint!!)
			}

			// Composites the masked layer back onto the canvas.
			canvas.restoreToCount(layer)
		} else {
			// Do not add overheads for render...

			// Draw content - dispatch
			super.dispatchDraw(canvas)
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)

		// Left and right rects and shaders take their extent from the width, so they are rebuilt
		// when it changes.
		if (w != oldw) {
			dirtyFlags = dirtyFlags or (DIRTY_RIGHT or DIRTY_LEFT)
		}
		if (h != oldh) {
			dirtyFlags = dirtyFlags or (DIRTY_TOP or DIRTY_BOTTOM)
		}
	}

	/**
	 * Padding is compared before calling super, which would otherwise already hold the new values.
	 */
	override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
		if (paddingLeft != left) {
			dirtyFlags = dirtyFlags or DIRTY_LEFT
		}
		if (paddingTop != top) {
			dirtyFlags = dirtyFlags or DIRTY_TOP
		}
		if (paddingRight != right) {
			dirtyFlags = dirtyFlags or DIRTY_RIGHT
		}
		if (paddingBottom != bottom) {
			dirtyFlags = dirtyFlags or DIRTY_BOTTOM
		}

		super.setPadding(left, top, right, bottom)
	}

	companion object {
		/**
		 * Distinct bits so the four edges can be flagged and cleared independently.
		 */
		private const val DIRTY_TOP = 1 shl 0
		private const val DIRTY_BOTTOM = 1 shl 1
		private const val DIRTY_LEFT = 1 shl 2
		private const val DIRTY_RIGHT = 1 shl 3

		private val transparentToBlackColors = intArrayOf(Color.TRANSPARENT, Color.BLACK)
		private val blackToTransparentColors = intArrayOf(Color.BLACK, Color.TRANSPARENT)
	}
}
