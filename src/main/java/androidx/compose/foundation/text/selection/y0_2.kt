package androidx.compose.foundation.text.selection

/* held out until X2 (imports of the held kinds 0 to 5: PackedOffset, CallbackArgument, ScreenDensity, platform.k2_2 exist nowhere)
import androidx.compose.ui.platform.k2_2
import callback.CallbackArgument
import geometry.PackedOffset
import unit.ScreenDensity
*/

/**
 * Adapts a no-argument block to a one-argument function. Except in kinds 1 and 2, the argument is
 * only cast to the type the kind expects and is otherwise ignored.
 */
class y0_2(val kind: Int, val block: () -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            /* held out until X2 (nothing built constructs kinds 0 to 5: 0 to 3 are library bodies; 4 and 5 only the out-of-build CardDeckButtonPressHandler (rule 3) and CredentialsFormContent (rule 1) build; PackedOffset, CallbackArgument, ScreenDensity, platform.k2_2 exist nowhere)
            0 -> {
                p1 as ScreenDensity
                return block.invoke() as PackedOffset
            }
            1 -> {
                val q0 = p1 as androidx.compose.ui.graphics.q0
                val number = block.invoke() as Number
                // The block must return a Number, which is handed on as a Float.
                q0.c(number.toFloat())
                return Unit
            }
            2 -> {
                val semanticsScope = p1 as androidx.compose.ui.semantics.z_2
                val fValue = block.invoke()
                // NaN progress is reported as 0
                val tOrNull = (if ((fValue as Number).toFloat().isNaN()) null else fValue) as Float?
                val fFloatValue = tOrNull ?: 0.0f
                // Progress is reported against the fixed range 0..1. A value outside it is not
                // clamped here.
                val range = 0.0f..1.0f
                androidx.compose.ui.semantics.x_2.i(
                    semanticsScope,
                    androidx.compose.ui.semantics.i_2(fFloatValue, range, 0)
                )
                return Unit
            }
            3 -> {
                p1 as CallbackArgument
                // Kind 3 returns the block result unchanged. Kinds 4 and up discard it and return
                // Unit.
                return block.invoke()
            }
            4 -> {
                p1 as PackedOffset
                block.invoke()
                return Unit
            }
            5 -> {
                p1 as k2_2
                block.invoke()
                return Unit
            }
            */
            6 -> {
                p1 as Int
                block.invoke()
                return Unit
            }
            else -> {
                p1 as Boolean
                block.invoke()
                return Unit
            }
        }
    }
}
