package a3

import android.content.Context
import androidx.core.content.ContextCompat

/** The shrinker's name for AndroidX core's ContextCompat (its colour lookup). */
object c_2 {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
