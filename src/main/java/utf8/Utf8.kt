/*
 * Decodes one lead byte at a time. ASCII runs are copied in a tight inner loop. Two-, three- and
 * four-byte sequences are checked for continuation bytes, overlong forms, surrogates and range
 * before being written as one char or a surrogate pair. The buffer is sized to the byte count,
 * which is enough because only four-byte sequences yield two chars.
 */
package utf8

/**
 * Decodes the UTF-8 bytes in [beginIndex, endIndex), replacing malformed sequences with U+FFFD.
 */
fun ByteArray.decodeUtf8(
        beginIndex: Int,
        endIndex: Int,
): String {
    // Checking bounds up front lets the loop index freely; an empty range returns an empty string.
    if (beginIndex < 0 || endIndex > size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException(
                "size=$size beginIndex=$beginIndex endIndex=$endIndex",
        )
    }
    val chars = CharArray(endIndex - beginIndex)
    var length = 0
    var pos = beginIndex
    while (pos < endIndex) {
        // Bytes are signed, so a value >= 0 is 0x00..0x7F.
        val byte0 = this[pos].toInt()
        if (byte0 >= 0) {
            chars[length++] = byte0.toChar()
            pos++
            while (pos < endIndex) {
                // The loop stays here while bytes remain ASCII and leaves pos at the first
                // negative byte for the outer dispatch.
                val byte = this[pos].toInt()
                if (byte < 0) break
                pos++
                chars[length++] = byte.toChar()
            }
        } else if (byte0 shr 5 == -2) {
            // Only leads 0xC0..0xDF reach here, since an arithmetic shift by 5 gives -2 only for
            // them; a lead in the last position yields one U+FFFD.
            if (endIndex <= pos + 1) {
                chars[length++] = '\ufffd'
                pos++
            } else {
                val byte1 = this[pos + 1].toInt()
                // A bad second byte consumes only the lead, so that byte is decoded again on the
                // next pass.
                if (byte1 and 0xc0 != 0x80) {
                    chars[length++] = '\ufffd'
                    pos++
                } else {
                    // The sign bits cancel and the constant strips the marker bits, so C3 A9 gives
                    // 0xE9.
                    val codePoint = byte0 shl 6 xor byte1 xor 0x00000f80
                    // Results below 0x80 come from overlong leads C0 or C1.
                    if (codePoint < 0x80) {
                        chars[length++] = '\ufffd'
                    } else {
                        chars[length++] = codePoint.toChar()
                    }
                    pos += 2
                }
            }
        } else if (byte0 shr 4 == -2) {
            if (endIndex <= pos + 2) {
                chars[length++] = '\ufffd'
                // A truncated sequence yields a single U+FFFD and skips the lead plus one
                // continuation byte if one follows.
                pos = when (pos + 1 == endIndex || this[pos + 1].toInt() and 0xc0 != 0x80) {
                    true -> pos + 1
                    else -> pos + 2
                }
            } else {
                val byte1 = this[pos + 1].toInt()
                if (byte1 and 0xc0 != 0x80) {
                    chars[length++] = '\ufffd'
                    pos++
                } else {
                    val byte2 = this[pos + 2].toInt()
                    if (byte2 and 0xc0 != 0x80) {
                        chars[length++] = '\ufffd'
                        pos += 2
                    } else {
                        // E2 82 AC gives 0x20AC through the same cancelling of sign and marker
                        // bits.
                        val codePoint = byte0 shl 12 xor (byte1 shl 6) xor byte2 xor -0x1e080
                        // Values below 0x800 are overlong, and 0xD800..0xDFFF are lone surrogates;
                        // both become U+FFFD.
                        if (codePoint < 0x800) {
                            chars[length++] = '\ufffd'
                        } else if (codePoint in 0xd800..0xdfff) {
                            chars[length++] = '\ufffd'
                        } else {
                            chars[length++] = codePoint.toChar()
                        }
                        pos += 3
                    }
                }
            }
        } else if (byte0 shr 3 == -2) {
            // Leads 0xF0..0xF7 reach here, and truncation consumes the lead plus up to two
            // continuation bytes that follow it.
            if (endIndex <= pos + 3) {
                chars[length++] = '\ufffd'
                pos = when (pos + 1 == endIndex || this[pos + 1].toInt() and 0xc0 != 0x80) {
                    true -> pos + 1
                    else -> when (pos + 2 == endIndex || this[pos + 2].toInt() and 0xc0 != 0x80) {
                        true -> pos + 2
                        else -> pos + 3
                    }
                }
            } else {
                val byte1 = this[pos + 1].toInt()
                if (byte1 and 0xc0 != 0x80) {
                    chars[length++] = '\ufffd'
                    pos++
                } else {
                    val byte2 = this[pos + 2].toInt()
                    if (byte2 and 0xc0 != 0x80) {
                        chars[length++] = '\ufffd'
                        pos += 2
                    } else {
                        val byte3 = this[pos + 3].toInt()
                        if (byte3 and 0xc0 != 0x80) {
                            chars[length++] = '\ufffd'
                            pos += 3
                        } else {
                            // F0 9F 98 80 gives 0x1F600.
                            val codePoint = byte0 shl 18 xor
                                (byte1 shl 12) xor
                                (byte2 shl 6) xor
                                byte3 xor
                                0x381f80
                            // Leads F5..F7 can exceed 0x10FFFF, and results below 0x10000 are
                            // overlong.
                            if (codePoint > 0x10ffff) {
                                chars[length++] = '\ufffd'
                            } else if (codePoint in 0xd800..0xdfff) {
                                chars[length++] = '\ufffd'
                            } else if (codePoint < 0x10000) {
                                chars[length++] = '\ufffd'
                            } else if (codePoint != 0xfffd) {
                                // Encode as a surrogate pair
                                chars[length++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                                // 0xD7C0 folds the subtraction of 0x10000 into the high offset, so
                                // 0x1F600 gives 0xD83D and then 0xDE00.
                                chars[length++] = ((codePoint and 0x03ff) + 0xdc00).toChar()
                            } else {
                                chars[length++] = '\ufffd'
                            }
                            pos += 4
                        }
                    }
                }
            }
        } else {
            // Stray continuation bytes 0x80..0xBF and leads 0xF8..0xFF land here, consuming one
            // byte each.
            chars[length++] = '\ufffd'
            pos++
        }
    }
    // Only the first length chars were written.
    return String(chars, 0, length)
}
