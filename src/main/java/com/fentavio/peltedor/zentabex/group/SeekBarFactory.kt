/*
 * Builds a fresh AppCompatSeekBar for a progress timer on each call. It loads the seek-bar layer
 * drawable, tints its background and progress layers, applies the thumb and the padding from
 * resources, and routes seek changes to a listener tied to the timer. Both drawables and padding
 * are resolved through the timer layout's context and resources.
 */
package com.fentavio.peltedor.zentabex.group

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.briroria.tappingsolution.R
import app.reels.ZentaBexProgressTimer
import app.reels.ZentaBexSeekListener

internal class SeekBarFactory(private val view: ZentaBexProgressTimer) : () -> AppCompatSeekBar {
    override fun invoke(): AppCompatSeekBar = AppCompatSeekBar(view.layout.context, null).apply {
        val panAndZoomViewHolder = view.layout
        // When peltedorStyle gives no color, progressBarColor is indexed at 0 and 1, so it must
        // then hold at least two numeric entries.
        val config = view.config

        // Background layer takes progressBarColor[1] and progress layer [0], unless peltedorStyle
        // supplies a color; SRC_IN tints each layer's shape.
        val layerDrawable = ContextCompat.getDrawable(panAndZoomViewHolder.context, R.drawable.reels_video_seek_bar) as LayerDrawable?
        (layerDrawable?.findDrawableByLayerId(android.R.id.background) as Drawable).colorFilter = PorterDuffColorFilter(
            config.peltedorStyle?.backgroundColor
                ?: (config.story.progressBarColor[1] as Number).toInt(),
            PorterDuff.Mode.SRC_IN
        )
        (layerDrawable!!.findDrawableByLayerId(android.R.id.progress) as Drawable).colorFilter = PorterDuffColorFilter(
            config.peltedorStyle?.progressColor
                ?: (config.story.progressBarColor[0] as Number).toInt(),
            PorterDuff.Mode.SRC_IN
        )
        // This is assigned only after both layers are tinted, so the bar's track shows the tinted
        // LayerDrawable.
        progressDrawable = layerDrawable
        thumb = ContextCompat.getDrawable(panAndZoomViewHolder.context, R.drawable.reels_video_seek_bar_thumb)
        // The padding values come from dimension resources, rounded to whole pixels by
        // getDimensionPixelSize.
        setPadding(
            panAndZoomViewHolder.resources.getDimensionPixelSize(R.dimen.reels_seek_bar_gap_left_padding),
            panAndZoomViewHolder.resources.getDimensionPixelSize(R.dimen.reels_seek_bar_gap_top_padding),
            panAndZoomViewHolder.resources.getDimensionPixelSize(R.dimen.reels_seek_bar_gap_right_padding),
            panAndZoomViewHolder.resources.getDimensionPixelSize(R.dimen.reels_seek_bar_gap_bottom_padding)
        )
        // Seek changes go to a ZentaBexSeekListener bound to the owning timer.
        setOnSeekBarChangeListener(ZentaBexSeekListener(view))
    }
}
