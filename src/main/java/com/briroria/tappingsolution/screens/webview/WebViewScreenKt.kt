package com.briroria.tappingsolution.screens.webview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2.composed

/** [WebViewScreen] as Kotlin code run with an explicit composer calls it (AuthButtonContent's web view kind). */
object WebViewScreenKt {
    fun WebViewScreen(url: String?, composer: Composer, changed: Int) =
        composed(composer) { com.briroria.tappingsolution.screens.webview.WebViewScreen(url) }
}
