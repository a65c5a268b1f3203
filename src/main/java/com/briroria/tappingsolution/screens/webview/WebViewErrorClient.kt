/*
 * Passes each load error's description to the screen through a shared Compose state.
 */
package com.briroria.tappingsolution.screens.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class WebViewErrorClient(private val errorMessage: MutableState<String?>) : WebViewClient() {
    /**
     * This overload also fires for failed subresources, not only for the main page.
     */
    override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
        val errorDescription = rerr.description.toString()
        errorMessage.value = errorDescription
    }
}
