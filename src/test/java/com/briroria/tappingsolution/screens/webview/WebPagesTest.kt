/*
 * Checks that openWebView starts WebViewActivity, and that the activity loads that address into a
 * WebView and shows it as the title. The started intent is read from the shadowed application, and
 * the test drives the activity with Robolectric. It then runs the main looper until a WebView
 * appears in the window's view tree.
 */
package com.briroria.tappingsolution.screens.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.screenTexts

/** A web page opens in the app's WebViewActivity, which loads its address. */
@RunWith(AppRunner::class)
class WebPagesTest {
    /**
     * Depth-first search that returns the view itself if it is a WebView, else the first WebView
     * found among a group's children in child order, else null.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun pageOpensInTheWebView() {
        val app = RuntimeEnvironment.getApplication()
        openWebView(app, "https://www.wellness-app.example/scientific-advisory-board.php")
        val intent = shadowOf(app).nextStartedActivity

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The WebView may be added after setup returns, so the main looper runs until the search
        // finds one.
        idleMainUntil { webViewIn(activity.window.decorView) != null }

        assertEquals("https://www.wellness-app.example/scientific-advisory-board.php",
            shadowOf(webViewIn(activity.window.decorView)).lastLoadedUrl)
        // The top bar around the page shows the address as its title.
        assertTrue("https://www.wellness-app.example/scientific-advisory-board.php" in screenTexts(activity.window.decorView))
    }
}
