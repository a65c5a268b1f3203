package app.compose.tiles

import com.briroria.tappingsolution.screens.composables.TileAction

/**
 * For [kind] 0, passes the [TileAction] to [callback]; otherwise passes each byte of the buffer
 * to [callback] and returns true once the buffer is exhausted.
 */
internal class TileActionForwarder(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any =
        when (kind) {
            0 -> {
                // The cast throws on any other type, including null.
                val action = value as TileAction
                callback(action)
                Unit
            }
            else -> {
                // Any kind other than 0 must receive this buffer type, or the cast throws.
                val buffer = value as et.a_2
                while (!buffer.exhausted()) {
                    callback(buffer.readByte())
                }

                // Kind 0 yields Unit instead.
                true
            }
        }
}
