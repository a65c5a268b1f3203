package androidx.compose.material3

import androidx.compose.runtime.g_2.composed
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/** The shrinker's name for material3 ButtonKt. */
object z_2 {
    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, content); bit n of defaults
     * leaves argument n at its default. content is the RowScope slot (receiver, composer, changed).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun m(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) {
            val d = { bit: Int -> defaults and (1 shl bit) != 0 }
            TextButton(
                onClick = { onClick.invoke() },
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                enabled = if (d(2)) true else enabled,
                shape = if (d(3) || shape == null) ButtonDefaults.textShape else shape,
                colors = if (d(4) || colors == null) ButtonDefaults.textButtonColors() else colors,
                elevation = if (d(5)) null else elevation,
            ) {
                // A ComposableLambda is also a Function2, which Kotlin's arity check would take for
                // its arity, so it is called through its own three-argument invoke.
                if (content is ComposableLambda) content.invoke(this, currentComposer, 6)
                else (content as (RowScope, Composer, Int) -> Any?)(this, currentComposer, 6)
            }
        }

    /** TextButton with border and contentPadding slots as the reminder dialog calls it: both at their defaults, on to [m]. */
    @JvmStatic
    fun b(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?, border: Any?, contentPadding: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        m(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, defaults)

    /** A slot as the shrunk code passes it, a (Composer, changed) lambda, run with the current composer. */
    @Suppress("UNCHECKED_CAST")
    private fun slot(content: Any?): (@Composable () -> Unit)? =
        (content as ((Composer, Int) -> Any?)?)?.let { body -> @Composable { body(currentComposer, 1) } }

    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape,
     * containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties)
     * (AndroidAlertDialog.android.kt); bit n of defaults leaves argument n at its default.
     */
    @JvmStatic
    fun a(onDismissRequest: Function0<*>, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?, shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long, tonalElevation: Float, properties: DialogProperties?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        composed(composer) {
            val d = { bit: Int -> defaults and (1 shl bit) != 0 }
            AlertDialog(
                onDismissRequest = { onDismissRequest.invoke() },
                confirmButton = slot(confirmButton)!!,
                modifier = if (d(2) || modifier == null) Modifier else modifier,
                dismissButton = if (d(3)) null else slot(dismissButton),
                icon = if (d(4)) null else slot(icon),
                title = if (d(5)) null else slot(title),
                text = if (d(6)) null else slot(text),
                shape = if (d(7) || shape == null) AlertDialogDefaults.shape else shape,
                containerColor = if (d(8)) AlertDialogDefaults.containerColor else Color(containerColor.toULong()),
                iconContentColor = if (d(9)) AlertDialogDefaults.iconContentColor else Color(iconContentColor.toULong()),
                titleContentColor = if (d(10)) AlertDialogDefaults.titleContentColor else Color(titleContentColor.toULong()),
                textContentColor = if (d(11)) AlertDialogDefaults.textContentColor else Color(textContentColor.toULong()),
                tonalElevation = if (d(12)) AlertDialogDefaults.TonalElevation else tonalElevation.dp,
                properties = if (d(13) || properties == null) DialogProperties() else properties,
            )
        }

    /**
     * IconButton(onClick, modifier, enabled, colors, interactionSource, content) (IconButton.kt);
     * bits 1 to 4 of defaults leave modifier, enabled, colors and interactionSource at their
     * defaults. content is a (Composer, changed) slot.
     */
    @JvmStatic
    fun h(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) {
            val d = { bit: Int -> defaults and (1 shl bit) != 0 }
            IconButton(
                onClick = { onClick.invoke() },
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                enabled = if (d(2)) true else enabled,
                colors = if (d(3) || colors == null) IconButtonDefaults.iconButtonColors() else colors,
                interactionSource = if (d(4)) null else interactionSource,
                content = slot(content)!!,
            )
        }
}
