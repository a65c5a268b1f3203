/*
 * Builds a credential option by passing v_2 one value derived from serverClientId and nonce twice,
 * plus true, an empty set and 2000. It rejects an empty serverClientId when constructed.
 */
package app.auth.googleid

import kotlin.collections.emptySet

import q3.v_2

class GoogleIdOption(
    val serverClientId: String,
    val nonce: String?
) : v_2(
    zq.a_2
        .b(serverClientId, nonce),
    zq.a_2
        .b(serverClientId, nonce),
    true,
    emptySet(),
    2000
) {
    /**
     * This runs after the superclass constructor, so zq.a_2.b has already received the empty id by
     * the time this throws.
     */
    init {
        if (serverClientId.length <= 0) {
            throw IllegalArgumentException("serverClientId should not be empty")
        }
    }
}
