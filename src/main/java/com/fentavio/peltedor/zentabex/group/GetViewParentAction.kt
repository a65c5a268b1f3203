/*
 * Returns whatever findViewParent gives for the view captured at construction, as an untyped
 * value.
 */
package com.fentavio.peltedor.zentabex.group

import android.view.View
import views.findViewParent

internal class GetViewParentAction(
    private val view: View
) : Function0<Any?> {

    override fun invoke(): Any? {
        return findViewParent(view)
    }
}
