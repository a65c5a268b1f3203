package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.PeltedorDataProcessor

internal class RefreshSeenStateTask(private val manager: PeltedorDataProcessor) : () -> Unit {
    override fun invoke() {
        // Both defaults, as the processing branches call it after a successful update.
        manager.updatePeltedorView()
    }
}
