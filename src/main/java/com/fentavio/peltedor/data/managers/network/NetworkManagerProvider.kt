/*
 * Creates a new LocalStore bound to the given context each time it is invoked.
 */
package com.fentavio.peltedor.data.managers.network

import android.content.Context
import app.prefs.LocalStore

internal class NetworkManagerProvider(
    private val context: Context
) : () -> LocalStore {
    override fun invoke(): LocalStore = LocalStore(context)
}
