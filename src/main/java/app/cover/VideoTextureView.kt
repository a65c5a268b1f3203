/*
 * Sizes the texture larger than its container so the video covers it, scaled further by
 * focalData.c. It then shifts the texture so the focal point sits as near the centre as the edges
 * allow, with focalData.a and b as percentages defaulting to 50.
 */
package app.cover

import android.content.Context
import android.view.TextureView

internal class VideoTextureView(
    val container: VideoPlayerView,
    context: Context
) : TextureView(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reset first so the fallback paths never keep an old offset.
        this.translationX = 0f
        this.translationY = 0f

        try {
            val videoSize = container.videoSize ?: return super.onMeasure(
                widthMeasureSpec,
                heightMeasureSpec
            )

            val videoWidth = videoSize.a.toFloat()
            val videoHeight = videoSize.b.toFloat()
            // Capped by the size from the previous measure pass as well as by the spec.
            val maxViewWidth = MeasureSpec.getSize(widthMeasureSpec).coerceAtMost(measuredWidth)
            val maxViewHeight = MeasureSpec.getSize(heightMeasureSpec).coerceAtMost(measuredHeight)

            val viewWidthRatio = maxViewWidth.toFloat() / videoWidth
            val viewHeightRatio = maxViewHeight.toFloat() / videoHeight

            val focalData = container.focalData
            val focalScale = focalData?.c ?: 1.0f
            // The larger ratio wins, so the video fills both axes. Example: a 1080x1920 view and a
            // 1920x1080 video give ratios 0.5625 and 1.78, so scale 1.78 and 3413x1920.
            val scale = when {
                viewWidthRatio > viewHeightRatio -> viewWidthRatio * focalScale
                else -> viewHeightRatio * focalScale
            }

            val scaledVideoWidth = videoWidth * scale
            val scaledVideoHeight = videoHeight * scale
            // In that example, the default 50 gives focalX 1707, so x = 540 - 1707 = -1167, within
            // [1080 - 3413, 0], and y = 960 - 960 = 0.
            val focalX: Float = (focalData?.a ?: 50f) * scaledVideoWidth / 100f
            val focalY: Float = (focalData?.b ?: 50f) * scaledVideoHeight / 100f

            // Center the focal point, clamped so that the video still covers the view
            val x = (maxViewWidth / 2f - focalX).coerceAtMost(0f)
                .coerceAtLeast(maxViewWidth - scaledVideoWidth)
            val y = (maxViewHeight / 2f - focalY).coerceAtMost(0f)
                .coerceAtLeast(maxViewHeight - scaledVideoHeight)

            this.translationX = x
            this.translationY = y

            setMeasuredDimension(scaledVideoWidth.toInt(), scaledVideoHeight.toInt())
        } catch (ex: Exception) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
