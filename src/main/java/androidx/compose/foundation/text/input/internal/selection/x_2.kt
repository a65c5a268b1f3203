/*
 * Zero-argument callback that passes its scope, CoroutineStart.UNDISPATCHED and a wrapper around
 * action to c0_2.y; w_2 uses it for the Cut, Copy and Paste clicks.
 */
package androidx.compose.foundation.text.input.internal.selection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.c0_2

class x_2(val scope: CoroutineScope, val action: Function1<*, *>) :
    () -> Unit {
    override fun invoke() {
        c0_2.y(
            this.scope,
            null,
            CoroutineStart.UNDISPATCHED,
            `TextFieldSelectionState_androidKt$addBasicTextFieldTextContextMenuComponents$1$textFieldSuspendItem$1$1`(null, action),
            1
        )
    }
}
