package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.BaseInit
import app.peltedor.processing.PeltedorDataProcessor

internal class SetPeltedorInitCoroutine(
    private val manager: PeltedorDataProcessor,
    private val init: BaseInit
) {
    suspend operator fun invoke() {
        // Replaces the init. Requests queued after this read the new peltedor id and config.
        manager.peltedorInit = init
    }
}
