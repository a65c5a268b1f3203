package app.galnetec

import android.app.Dialog
import android.content.Context
import com.briroria.tappingsolution.R

/**
 * Every subclass gets the PeltedorConfig theme and must implement prepare and cleanUp.
 */
abstract class PeltedorDialog(context: Context) : Dialog(context, R.style.PeltedorConfig) {

    abstract fun prepare()

    abstract fun cleanUp()
}
