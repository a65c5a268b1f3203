package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** The shrinker's name for androidx.core's ContextCompat. */
object ContextColors {
    /** ContextCompat.getColor: the colour of [id] in [context]'s theme. */
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /** ContextCompat.getSystemService: the system service of [serviceClass]. */
    @JvmStatic
    fun <T : Any> getSystemService(context: Context, serviceClass: Class<T>): T = ContextCompat.getSystemService(context, serviceClass)!!
}
