/*
 * Creates an image view in the header owner's root context.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import android.widget.ImageView
import app.story.header.HeaderView

internal class ImageViewFactory(
    private val headerView: HeaderView
) : () -> ImageView {
    override fun invoke(): ImageView =
        ImageView(headerView.owner.parentBinding.root.context).apply {
            // MATRIX draws the image with the view's image matrix instead of fitting it to the
            // bounds.
            scaleType = ImageView.ScaleType.MATRIX
        }
}
