package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.SeenState

/**
 * Each call returns a new SeenState built with no arguments.
 */
internal class SeenStateFactory : () -> SeenState {
    override fun invoke(): SeenState {
        return SeenState()
    }
}
