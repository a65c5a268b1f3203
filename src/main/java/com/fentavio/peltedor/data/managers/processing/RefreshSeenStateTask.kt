package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.PeltedorDataProcessor

internal class RefreshSeenStateTask(private val manager: PeltedorDataProcessor) : () -> Unit {
    override fun invoke() {
        // Passes 3, the same value the processing branches pass after a successful update.
        manager.updatePeltedorView()
    }
}
