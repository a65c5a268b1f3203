/*
 * Creates a new CountdownHandler for the timer on every call, bound to the main looper of the
 * timer's context.
 */
package com.fentavio.peltedor.util

import handlers.CountdownHandler
import app.peltedor.layout.CountdownTimer

internal class MainHandlerProvider(val source: CountdownTimer) : () -> CountdownHandler {
    override fun invoke(): CountdownHandler {
        return CountdownHandler(source, source.context.mainLooper, 6)
    }
}
