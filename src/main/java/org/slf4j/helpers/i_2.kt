package org.slf4j.helpers

import android.view.View

/** The shrinker's name for androidx.viewbinding's ViewBindings (a view binding's child lookup). */
object i_2 {
    /** ViewBindings.findChildViewById: the view with this id under [view], or null. */
    @JvmStatic
    fun Q(view: View, id: Int): View? = view.findViewById(id)

    /** The same lookup typed as the caller's view class (Kotlin callers name it). */
    @JvmStatic @JvmName("QTyped")
    fun <T : View> Q(view: View, id: Int): T? = view.findViewById(id)

    /** androidx.navigation's navArgument: the named argument [builder] sets up (CredentialScreensKt's route arguments). */
    @JvmStatic
    fun c0(name: String, builder: androidx.navigation.NavArgumentBuilder.() -> Unit): androidx.navigation.NamedNavArgument =
        androidx.navigation.navArgument(name, builder)
}
