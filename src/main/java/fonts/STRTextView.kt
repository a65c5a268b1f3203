package fonts

import com.fentavio.peltedor.util.font.FontLoadedCallback
import com.fentavio.peltedor.util.font.FontManagerFactory
import com.fentavio.peltedor.util.font.STRFont

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose font a story layer names: the font's typeface is set once it is loaded and
 * onLoaded then runs (on the main thread); when the font can't be had the view keeps its typeface
 * and onLoaded runs all the same.
 */
internal class STRTextView(context: Context) : AppCompatTextView(context) {

    private val fontManager: FontManager by lazy(FontManagerFactory(context))

    fun setFont(font: STRFont, onLoaded: () -> Unit) {
        fontManager.requestFont(font, FontLoadedCallback(this, onLoaded)) { android.os.Handler(android.os.Looper.getMainLooper()).post(onLoaded) }
    }
}
