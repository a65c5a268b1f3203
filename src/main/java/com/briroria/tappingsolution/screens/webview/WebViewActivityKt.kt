/*
 * Shows a page in a full-width WebView with JavaScript enabled, turns load errors into toasts, and
 * starts WebViewActivity with the address in the EXTRA_URL extra. The error client and a
 * LaunchedEffect share one remembered state.
 */
@file:JvmName("WebViewActivityKt")

package com.briroria.tappingsolution.screens.webview

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewScreen(url: String?) {
    val context = LocalContext.current
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Keyed on the message, so a toast appears only when it changes: the same error twice in a row
    // raises no second toast, and null shows nothing.
    LaunchedEffect(errorMessage.value) {
        errorMessage.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // factory builds the WebView once; update loads the address, and a null address leaves the
        // view blank.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            factory = { ctx ->
                WebView(ctx).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = WebViewErrorClient(errorMessage)
                }
            },
            update = { webView ->
                url?.let { webView.loadUrl(it) }
            }
        )
    }
}

fun openWebView(context: Context, url: String?) {
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("EXTRA_URL", url)
    // If a WebViewActivity is already in the task, it and the activities above it are cleared and
    // a new instance receives the intent.
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP
    )
    // Needed when context is not an Activity, because starting an activity from another context
    // without this flag throws.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
