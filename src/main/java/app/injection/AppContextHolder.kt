/*
 * Exposes MyApp.context through a static getter for callers needing the application Context.
 */
package app.injection

import android.content.Context
import com.briroria.tappingsolution.application.MyApp

object AppContextHolder {
    @JvmStatic
    fun getAppContext(): Context = MyApp.context
}
