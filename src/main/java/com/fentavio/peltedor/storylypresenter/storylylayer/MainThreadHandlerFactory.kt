package com.fentavio.peltedor.storylypresenter.storylylayer

import android.os.Handler
import android.os.Looper

/**
 * A singleton that returns a new Handler bound to the main thread's Looper on every invocation.
 */
internal object MainThreadHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
