package com.fentavio.peltedor.storylypresenter.storylylayer

import android.graphics.Bitmap

/** The story's image as shown (its layers drawn), for a comment layer to dim behind its field; null before layout. */
internal class BackgroundBitmapExtractor(private val presenter: LayerPresenter) : () -> Bitmap? {
    override fun invoke(): Bitmap? = if (presenter.width > 0 && presenter.height > 0) presenter.captureBitmap() else null
}
