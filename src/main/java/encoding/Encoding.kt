package encoding

/** The UTF-8 bytes of a text. */
fun encodeToBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)
