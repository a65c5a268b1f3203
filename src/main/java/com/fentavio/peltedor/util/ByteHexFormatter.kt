package com.fentavio.peltedor.util

internal object ByteHexFormatter : (Any?) -> String {
    override fun invoke(p1: Any?): String {
        // Only the low byte is kept: 300 formats as "2c", -1 as "ff".
        return "%02x".format((p1 as Number).toByte())
    }
}
