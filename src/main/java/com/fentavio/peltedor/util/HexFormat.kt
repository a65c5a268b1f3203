package com.fentavio.peltedor.util

/** Lower-case hex of the bytes, two digits each. */
internal fun ByteArray.toHex(): String = joinToString("", transform = ByteHexFormatter)
