package com.fentavio.peltedor.util

import android.app.Application
import android.graphics.Rect
import app.peltedor.layout.screenRectPx
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The window providers give the full screen's size, the display providers the 16:9 fit inside it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WindowSizeProvidersTest {
    @Test
    fun windowWidthIsTheFullScreenWidth() {
        screenRectPx = Rect(0, 0, 1080, 1800)
        assertEquals(1080f, WindowWidthProvider(), 0f)
        assertEquals(1800f, WindowHeightProvider(), 0f)
        assertEquals(1012f, DisplayWidthProvider(), 0f)
    }
}
