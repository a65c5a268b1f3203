/*
 * Defers a call to BrazeImageUtils.x with the held sample-size reference and requested width and
 * height until invoke runs.
 */
package callbacks

import com.braze.support.BrazeImageUtils

import kotlin.jvm.internal.Ref

class ImageUtilsCallable(
    val sampleSizeRef: Ref.IntRef,
    val requestedWidth: Long,
    val requestedHeight: Long,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val sampleSize = sampleSizeRef
        val width = requestedWidth
        val height = requestedHeight
        return BrazeImageUtils.x(sampleSize, width, height)
    }
}
