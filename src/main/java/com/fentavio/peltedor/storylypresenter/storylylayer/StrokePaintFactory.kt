/*
 * Builds a new dithered, anti-aliased stroke Paint with round caps on each call, taking its color
 * and width from the ContainerView's strokeColor and strokeWidth.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.graphics.Paint
import app.peltedor.ui.ContainerView

internal class StrokePaintFactory(val style: ContainerView) : Function0<Paint> {

    override fun invoke() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.STROKE
        color = this@StrokePaintFactory.style.strokeColor
        strokeWidth = this@StrokePaintFactory.style.strokeWidth
        strokeCap = Paint.Cap.ROUND
        isDither = true
        isAntiAlias = true
    }
}
