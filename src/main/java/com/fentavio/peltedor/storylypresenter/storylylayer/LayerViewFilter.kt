/*
 * Matches only text layer views. The presenter uses it to choose which views go into its
 * transparent bitmap.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.view.View
import app.peltedor.ui.PeltedorTextLayer

internal object LayerViewFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view is PeltedorTextLayer
}
