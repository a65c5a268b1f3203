package dialogs

import androidx.compose.runtime.Composer

/** The shared dialogs as the decompiled screens call them, with the caller's composer. */
object AppDialogs {
    /** The title-and-message dialog (DialogsKt.showTitleMessageDialog). */
    @JvmStatic
    fun showTitleMessageDialog(title: String, message: String, buttonText: String, onDismiss: Function0<Unit>, composer: Composer, changed: Int) =
        app.composables.lambdas.showTitleMessageDialog(title, message, buttonText, onDismiss, composer, changed)
}
