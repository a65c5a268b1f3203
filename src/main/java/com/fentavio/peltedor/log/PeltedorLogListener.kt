package com.fentavio.peltedor.log

/** Receives the widget's formatted log lines. */
fun interface PeltedorLogListener {
    fun onSTRLogReceived(log: String)
}
