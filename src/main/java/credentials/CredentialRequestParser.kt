package credentials

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The shrinker's name for AndroidX ContextCompat, as the story header's icon factories call it. */
object CredentialRequestParser {
    // Stands for ContextCompat.getDrawable.
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
