package com.fentavio.peltedor.log

/** How much the widget logs: from every line (DEBUG) to nothing (OFF); the order is the filter. */
enum class PeltedorLogLevel {
    DEBUG,
    WARNING,
    ERROR,
    OFF
}
