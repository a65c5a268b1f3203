/*
 * Each call creates a ProcessingHolder whose holder starts as a SynchronizedValue holding null, so
 * readers must handle the empty state.
 */
package com.fentavio.peltedor.data.managers.processing

import storylydata.ProcessingHolder
import app.peltedor.layout.SynchronizedValue

internal class ProcessingHolderFactory : () -> ProcessingHolder {
    override fun invoke(): ProcessingHolder {
        return ProcessingHolder().apply {
            holder = SynchronizedValue(null)
        }
    }
}
