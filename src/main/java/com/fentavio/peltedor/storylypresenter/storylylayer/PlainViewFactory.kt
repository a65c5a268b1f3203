/*
 * Returns a new ViewWrapper with its mode set to 0 on each invocation, and does not assign it an
 * id.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import views.ViewWrapper

internal class PlainViewFactory(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return ViewWrapper(context, null, 0).apply {
            mode = 0
        }
    }
}
