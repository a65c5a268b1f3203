package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.LocalDataStorage
import app.peltedor.processing.PeltedorDataProcessor

internal class LocalDataStorageFactory(private val manager: PeltedorDataProcessor) : () -> LocalDataStorage {
    override fun invoke(): LocalDataStorage {
        // The storage takes both the context and peltedorTracker from the processor when it is
        // created.
        return LocalDataStorage(manager.context, manager.peltedorTracker)
    }
}
