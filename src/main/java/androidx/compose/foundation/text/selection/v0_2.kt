/*
 * Builds the text field's context menu in kind 0 and reacts to a pointer change in every other
 * kind. Kind 0 places up to five entries (Cut, Copy, Paste, Select All and Autofill) between two
 * separators, adding each one only when its condition on the TextFieldSelectionManager holds, so
 * the order stays fixed when entries are skipped. The Cut, Copy and Paste actions are wrapped in
 * z0_2, which launches their suspend body in the given CoroutineScope when invoked. The other kind
 * tests a pointer change against a hit target and records a hit in a shared BooleanRef.
 */
package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.compose.foundation.text.TextContextMenuItems
import gesture.HitTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import menuitem.MenuItem
import menuscope.ContextMenuScope
import text.PackedIntPair

/**
 * The three fields are typed Any? and cast per kind: kind 0 reads them as the manager, a
 * CoroutineScope and a Context, and the other kind reads them as gesture state, a HitTarget and a
 * BooleanRef.
 */
class v0_2(val kind: Int, val state: Any?, val scope: Any?, val context: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val textFieldSelectionState = state as TextFieldSelectionManager
                val coroutineScope = scope as CoroutineScope
                val context = context as Context
                val coroutineScope2 = p1 as ContextMenuScope
                coroutineScope2.separator()
                val list = coroutineScope2.components
                val textContextMenuItems = TextContextMenuItems.Cut
                // Cut needs a non-collapsed range in o().b, a true k() and a non-null g; Copy
                // below drops only the k() test.
                val z = !PackedIntPair.isCollapsed(textFieldSelectionState.o().b) && textFieldSelectionState.k() && textFieldSelectionState.g != null
                val TextFieldSelectionManager_androidKt_addBasicLambda1 = `TextFieldSelectionManager_androidKt$addBasicTextFieldTextContextMenuComponents$1$2$1$1`(textFieldSelectionState, null)
                // Each item's action is built whether or not the item is added; only the list.g
                // call depends on the condition.
                val handleDragAction = z0_2(coroutineScope, TextFieldSelectionManager_androidKt_addBasicLambda1)
                val resources = context.getResources()
                val thunkFunction = w0_2(2, handleDragAction, null)
                if (z) {
                    val obj = textContextMenuItems.b()
                    // c() supplies the string resource id that is looked up in the Context's
                    // resources; b() and a() are passed to MenuItem unchanged.
                    val string = resources.getString(textContextMenuItems.c())
                    val obj2 = textContextMenuItems.a()
                    list.g(MenuItem(obj, string, obj2, thunkFunction))
                }
                val textContextMenuItems2 = TextContextMenuItems.Copy
                val copyz = !PackedIntPair.isCollapsed(textFieldSelectionState.o().b) && textFieldSelectionState.g != null
                val TextFieldSelectionManager_androidKt_addBasicLambda2 = `TextFieldSelectionManager_androidKt$addBasicTextFieldTextContextMenuComponents$1$2$1$2`(textFieldSelectionState, null)
                val handleDragAction2 = z0_2(coroutineScope, TextFieldSelectionManager_androidKt_addBasicLambda2)
                val resources2 = context.getResources()
                val thunkFunction2 = w0_2(2, handleDragAction2, null)
                if (copyz) {
                    val obj3 = textContextMenuItems2.b()
                    val string3 = resources2.getString(textContextMenuItems2.c())
                    val obj4 = textContextMenuItems2.a()
                    list.g(MenuItem(obj3, string3, obj4, thunkFunction2))
                }
                val textContextMenuItems3 = TextContextMenuItems.Paste
                // Paste ignores the selection range and needs a true k(), a true w.value and a
                // non-null g. The cast throws if w holds anything other than a Boolean.
                val pastez = textFieldSelectionState.k() && (textFieldSelectionState.w.value as Boolean) && textFieldSelectionState.g != null
                val TextFieldSelectionManager_androidKt_addBasicLambda3 = `TextFieldSelectionManager_androidKt$addBasicTextFieldTextContextMenuComponents$1$2$1$3`(textFieldSelectionState, null)
                val handleDragAction3 = z0_2(coroutineScope, TextFieldSelectionManager_androidKt_addBasicLambda3)
                val resources3 = context.getResources()
                val thunkFunction3 = w0_2(2, handleDragAction3, null)
                if (pastez) {
                    val obj5 = textContextMenuItems3.b()
                    val string5 = resources3.getString(textContextMenuItems3.c())
                    val obj6 = textContextMenuItems3.a()
                    list.g(MenuItem(obj5, string5, obj6, thunkFunction3))
                }
                val textContextMenuItems4 = TextContextMenuItems.SelectAll
                // Select All is offered unless the selection length already equals the text
                // length. For a 5-character text, a range of 0..5 leaves it out, while 1..5
                // (length 4) adds it.
                val z4 = PackedIntPair.getLength(textFieldSelectionState.o().b) != textFieldSelectionState.o().a.b.length
                val lambda = x0_2(textFieldSelectionState, 0)
                val lambda2 = x0_2(textFieldSelectionState, 1)
                val resources4 = context.getResources()
                // Unlike Cut, Copy and Paste, Select All is not routed through z0_2; its thunk
                // receives two x0_2 lambdas over the same manager.
                val thunkFunction4 = w0_2(2, lambda2, lambda)
                if (z4) {
                    val obj7 = textContextMenuItems4.b()
                    val string7 = resources4.getString(textContextMenuItems4.c())
                    val obj8 = textContextMenuItems4.a()
                    list.g(MenuItem(obj7, string7, obj8, thunkFunction4))
                }
                val textContextMenuItems5 = TextContextMenuItems.Autofill
                // Autofill requires a collapsed range, while Cut and Copy require a non-collapsed
                // one, so Autofill never appears together with either of them.
                val z6 = textFieldSelectionState.k() && PackedIntPair.isCollapsed(textFieldSelectionState.o().b)
                val TextFieldSelectionManager_androidKt_addBasicLambda42 = x0_2(textFieldSelectionState, 2)
                val resources5 = context.getResources()
                val thunkFunction5 = w0_2(2, TextFieldSelectionManager_androidKt_addBasicLambda42, null)
                if (z6) {
                    val obj9 = textContextMenuItems5.b()
                    val string9 = resources5.getString(textContextMenuItems5.c())
                    val obj10 = textContextMenuItems5.a()
                    list.g(MenuItem(obj9, string9, obj10, thunkFunction5))
                }
                coroutineScope2.separator()
                return Unit
            }
            else -> {
                val gestureState = state as n
                val hitTarget = scope as HitTarget
                val booleanRef = context as Ref.BooleanRef
                val change = p1 as androidx.compose.ui.input.pointer.q_2
                // When c returns true, change.a() is called and the flag is set. The lambda itself
                // returns only Unit, so the holder of the BooleanRef reads the outcome afterwards.
                if (gestureState.c(change.c, hitTarget)) {
                    change.a()
                    booleanRef.element = true
                }
                return Unit
            }
        }
    }
}
