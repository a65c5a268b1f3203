/*
 * Creates a new DashStyle view with a freshly generated id each time it is invoked, and returns it
 * as Any.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import app.peltedor.ui.DashStyle

internal class PlaceholderViewFactory(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return DashStyle(context).apply {
            id = View.generateViewId()
        }
    }
}
