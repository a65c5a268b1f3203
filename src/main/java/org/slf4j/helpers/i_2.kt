package org.slf4j.helpers

import android.view.View

/** The shrinker's name for androidx.viewbinding's ViewBindings (a view binding's child lookup). */
object i_2 {
    /** ViewBindings.findChildViewById: the view with this id under [view], or null. */
    @JvmStatic
    fun Q(view: View, id: Int): View? = view.findViewById(id)
}
