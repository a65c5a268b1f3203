/*
 * Formats a Number as two lowercase hex digits of its low byte.
 */
package com.fentavio.peltedor.util

internal object ByteHexFormatter : (Any?) -> String {
    override fun invoke(value: Any?): String {
        // Non-Number input throws ClassCastException; 300 truncates to byte 44 and prints as 2c,
        // and -1 prints as ff.
        return "%02x".format((value as Number).toByte())
    }
}
