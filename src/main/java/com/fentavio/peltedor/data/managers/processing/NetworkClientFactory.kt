/*
 * Each call builds a new NetworkClient from the processor's context; callers own and keep the
 * returned instance.
 */
package com.fentavio.peltedor.data.managers.processing

import networking.NetworkClient
import app.peltedor.processing.PeltedorDataProcessor

internal class NetworkClientFactory(private val manager: PeltedorDataProcessor) : () -> NetworkClient {
    override fun invoke(): NetworkClient {
        return NetworkClient(manager.context)
    }
}
