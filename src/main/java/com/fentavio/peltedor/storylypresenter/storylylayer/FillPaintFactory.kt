/*
 * Builds a new anti-aliased fill Paint on each call, colored with the fillColor of the given
 * ContainerView.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.graphics.Paint
import app.peltedor.ui.ContainerView

internal class FillPaintFactory(val style: ContainerView) : Function0<Paint> {

    override fun invoke() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@FillPaintFactory.style.fillColor
    }

}
