package actions

import androidx.compose.runtime.MutableFloatState

/** A click handler over a rating (kind 6: the rating dialog's Rate button, which hands the rating on and closes the dialog). */
class ActionLambda(val kind: Int, val onRate: Function1<*, *>?, val onDismiss: Function0<*>?, val rating: MutableFloatState) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onRate as Function1<Float, Any?>?)?.invoke(rating.floatValue)
        onDismiss?.invoke()
    }
}
