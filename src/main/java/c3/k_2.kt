package c3

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** The shrinker's name for androidx.core's ResourcesCompat font loading. */
object k_2 {
    /** ResourcesCompat.getFont(context, id). */
    @JvmStatic
    fun a(id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)
}
