@file:JvmName("DialogsKt")

package app.composables.lambdas

import android.content.Context

/* held out until X2 (imports of the held-out submit dialog)
import androidx.compose.animation.core.i1_2
*/
import androidx.compose.foundation.text.b1_2
/* held out until X2 (imports of the held-out session result dialog)
import androidx.compose.material3.d0_2
*/
import androidx.compose.material3.e5_2
import androidx.compose.material3.g5_2
import androidx.compose.material3.m4_2
import androidx.compose.material3.o6_2
import androidx.compose.material3.w6
import androidx.compose.material3.y4_2
import androidx.compose.material3.z_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.y0_2
import androidx.compose.ui.text.font.s_2
import androidx.compose.ui.window.o_2
import androidx.work.y_2

import buttons.DialogButtonLambda
import callbacks.StaticCallback
/* held out until X2 (imports of the held-out submit dialog)
import content.SubmitDialogContent
import options.SubmitOption
*/
import app.theme.SwitchableColors as AppColors
import theme.Palette
import theme.TextStyles
import theme.ThemeColors
import theme.ThemeLocals

import com.briroria.tappingsolution.R
/* held out until X2 (imports of the held-out session result dialog)
import com.briroria.tappingsolution.enums.session.SessionIntensityEnum
import com.briroria.tappingsolution.models.meditations.session.Session
*/
import com.briroria.tappingsolution.models.mockfactory.TextContentLambda
import com.briroria.tappingsolution.screens.agegate.TextButtonLambda
import com.briroria.tappingsolution.screens.carddecks.CardDeckUiState
import com.briroria.tappingsolution.screens.carddecks.ErrorDialogLambda
import com.briroria.tappingsolution.screens.carddecks.SizeChangedLambda
import com.briroria.tappingsolution.screens.composables.ModifierDialogLambda
/* held out until X2 (nothing calls showSubscriptionDialog; its content UpgradeBannerContent stays out, rule 2: see the README)
import com.briroria.tappingsolution.screens.composables.UpgradeBannerContent
*/
import com.briroria.tappingsolution.screens.composables.TextActionLambda
import com.briroria.tappingsolution.screens.composables.ValueChangeAction
import com.briroria.tappingsolution.screens.media.components.MediaContentLambda
import com.briroria.tappingsolution.screens.media.components.MediaSlotLambda
/* held out until X2 (imports of the held-out session result dialog)
import com.briroria.tappingsolution.screens.media.SessionFeedbackContent
*/
import com.briroria.tappingsolution.screens.onboarding.credentials.ToggleStateAction
import com.briroria.tappingsolution.screens.search.DelegatingCallback
/* held out until X1 (imports of the held-out unlock prompt)
import com.briroria.tappingsolution.screens.search.UnlockPromptLambda
*/
import com.briroria.tappingsolution.utils.CountText

import d0.f1_2
import d0.p1_2
import d0.t
import d0.v0_2
import d0.v_2

import w1.x_2

// Shared composable lambda instances used as dialog slots.
val cachedDialogLambda0 = androidx.compose.runtime.internal.a_2(MediaSlotLambda(20), -170248742, false)

val cachedDialogLambda1 = androidx.compose.runtime.internal.a_2(MediaSlotLambda(21), 73288121, false)

val cachedDialogLambda2 = androidx.compose.runtime.internal.a_2(x_2(28), -1265093801, false)

val cachedDialogLambda3 = androidx.compose.runtime.internal.a_2(MediaSlotLambda(22), -456008981, false)

val cachedDialogLambda4 = androidx.compose.runtime.internal.a_2(MediaSlotLambda(23), 929412218, false)

val cachedDialogLambda5 = androidx.compose.runtime.internal.a_2(DialogSlotLambda(1), -55040257, false)

val cachedDialogLambda6 = androidx.compose.runtime.internal.a_2(MediaSlotLambda(24), 1618288683, false)

val cachedDialogLambda7 = androidx.compose.runtime.internal.a_2(DialogSlotLambda(2), 1983005638, false)

val cachedDialogLambda8 = androidx.compose.runtime.internal.a_2(DialogSlotLambda(3), 1442576132, false)

val cachedDialogLambda9 = androidx.compose.runtime.internal.a_2(MediaSlotLambda(25), 1487351413, false)

val cachedDialogLambda10 = androidx.compose.runtime.internal.a_2(DialogSlotLambda(4), 1034095760, false)

val cachedDialogLambda11 = androidx.compose.runtime.internal.a_2(x_2(29), -289083186, false).also {
    // One more slot lambda is built here but never stored.
    androidx.compose.runtime.internal.a_2(DialogSlotLambda(0), 1693686864, false)
}

fun showMessageDialog(
    messageTitle: String,
    messageBody: String,
    actionTitle: String,
    dismissTitle: String,
    showModal: Boolean,
    onAction: Function0<Unit>,
    onDismiss: Function0<Unit>,
    composer: androidx.compose.runtime.j_2?,
    startRestartGroup: Int
) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-1768691959)
    // Each argument owns a three-bit field. messageTitle sits in bits 1–3, messageBody in 4–6,
    // actionTitle in 7–9 and dismissTitle in 10–12. Each field gets 4 when its check returns true
    // and 2 otherwise, for example 256 or 128 for actionTitle.
    val flags = (if (composerImpl.changed(messageTitle)) 4 else 2) or startRestartGroup or
        (if (composerImpl.changed(messageBody)) 32 else 16) or (if (composerImpl.changed(actionTitle)) 256 else 128) or
        (if (composerImpl.changed(dismissTitle)) 2048 else 1024)
    // showModal (bits 13–15) is queried only when the caller left that field clear in
    // startRestartGroup. onAction (bits 16–18) is always queried. Bits 19–21 come only from
    // startRestartGroup.
    val dirty = (if ((startRestartGroup and 0x6000) == 0) flags or (if (composerImpl.changed(showModal)) 16384 else 8192) else flags) or
        (if (composerImpl.changedInstance(onAction)) 131072 else 65536)
    // 0x92493 keeps bit 0 plus the lowest bit of each of seven three-bit fields (2, 16, 128, 1024,
    // 8192, 65536, 524288). The skip branch is taken only when the result is 599186 (0x92492): bit
    // 0 clear and every one of those low bits set.
    if (composerImpl.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
        var onDismissRequest = composerImpl.rememberedValue()
        // The dismiss wrapper is built only when the value read back is the i_2.a sentinel.
        // Otherwise that value is passed on as is.
        if (onDismissRequest === androidx.compose.runtime.i_2.a) {
            onDismissRequest = DelegatingCallback(28, onDismiss)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        androidx.compose.ui.window.c_2.a(
            onDismissRequest as Function0<*>, null,
            c1.g_2.d(
                -299955310,
                androidx.compose.material3.e0_2(messageTitle, showModal, actionTitle, onAction, onDismiss, messageBody, dismissTitle),
                composerImpl
            ),
            composerImpl, 384, 2
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // The lambda stored on the returned scope calls this function again with the same arguments
    // and startRestartGroup, so the scope can run again on its own.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(b1_2(messageTitle, messageBody, actionTitle, dismissTitle, showModal, onAction, onDismiss, startRestartGroup))
    }
}

fun showTitledDialog(title: String?, onDismiss: Function0<Unit>, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int, defaults: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(1004390864)
    // Bit 0 of defaults means "title not supplied". In that case the title field is forced to 6 and title
    // is not queried, and the title shown is null.
    val useDefaultTitle = defaults and 1
    var dirty: Int
    var currentTitle: String? = title
    if (useDefaultTitle != 0) {
        dirty = startRestartGroup or 6
    } else {
        dirty = startRestartGroup or (if (composerImpl.changed(title)) 4 else 2)
    }
    // onDismiss (bits 4–6) is queried only when the caller's startRestartGroup leaves that field
    // empty.
    if ((startRestartGroup and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
    }
    // The mask 0x13 is 1 + 2 + 16. The skip branch needs exactly 18: bit 0 clear and the low bit
    // of both fields set.
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        if (useDefaultTitle != 0) {
            currentTitle = null
        }
        val colorsLocal = ThemeLocals.localColors
        val titleColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val textColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val containerColor = (composerImpl.consume(colorsLocal) as AppColors).containerColor()
        val confirmButton = c1.g_2.d(-1771532152, DialogButtonLambda(11, onDismiss), composerImpl)
        val textContent = c1.g_2.d(-975122269, TextContentLambda(currentTitle, 16), composerImpl)
        // ((dirty shr 3) and 0xe) moves the onDismiss field down into bits 1–3, the first
        // argument's field in z_2.a. For example, 32 >> 3 = 4. 0x1b0c30 is ORed on top for the
        // other slots.
        z_2.a(
            onDismiss, confirmButton, null, cachedDialogLambda7, null, cachedDialogLambda8, textContent, null,
            containerColor, 0L, titleColor, textColor, 0.0f, null, composerImpl,
            ((dirty shr 3) and 0xe) or 0x1b0c30, 0, 12948
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(TextActionLambda(currentTitle, onDismiss, startRestartGroup, defaults, 3) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * 0x93 is 1 + 2 + 16 + 128, covering three fields; the skip branch needs 146. Only onAction is
 * queried here, so the onCancel and onDismiss fields come only from startRestartGroup.
 */
fun showClearAllDownloadsDialog(onAction: Function0<Unit>, onCancel: Function0<Unit>, onDismiss: Function0<Unit>, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(296274560)
    val dirty = (if (composerImpl.changedInstance(onAction)) 4 else 2) or startRestartGroup
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        var onDismissRequest = composerImpl.rememberedValue()
        if (onDismissRequest === androidx.compose.runtime.i_2.a) {
            onDismissRequest = DelegatingCallback(25, onDismiss)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        androidx.compose.ui.window.c_2.a(
            onDismissRequest as Function0<*>, o_2(3, false, false),
            c1.g_2.d(-4731881, ActionCancelLambda(onCancel, onAction, onDismiss, 2), composerImpl),
            composerImpl, 432, 0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ActionCancelLambda(onAction, onCancel, onDismiss, startRestartGroup, 3) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Same flag handling as showClearAllDownloadsDialog. Only the group key and the numeric tags given to
 * DelegatingCallback and ActionCancelLambda differ.
 */
fun showActionCancelDialog(onAction: Function0<Unit>, onCancel: Function0<Unit>, onDismiss: Function0<Unit>, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-15903170)
    val dirty = (if (composerImpl.changedInstance(onAction)) 4 else 2) or startRestartGroup
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        var onDismissRequest = composerImpl.rememberedValue()
        if (onDismissRequest === androidx.compose.runtime.i_2.a) {
            onDismissRequest = DelegatingCallback(24, onDismiss)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        androidx.compose.ui.window.c_2.a(
            onDismissRequest as Function0<*>, o_2(3, false, false),
            c1.g_2.d(-418202795, ActionCancelLambda(onCancel, onAction, onDismiss, 0), composerImpl),
            composerImpl, 432, 0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ActionCancelLambda(onAction, onCancel, onDismiss, startRestartGroup, 1) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Two fields are tested (mask 0x13, skip at 18). onDismiss is never queried, so its field is
 * whatever startRestartGroup carries.
 */
fun showActionDialog(onAction: Function0<Unit>, onDismiss: Function0<Unit>, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(1043244195)
    val dirty = (if (composerImpl.changedInstance(onAction)) 4 else 2) or startRestartGroup
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        var onDismissRequest = composerImpl.rememberedValue()
        if (onDismissRequest === androidx.compose.runtime.i_2.a) {
            onDismissRequest = DialogCallback(7, onDismiss)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        androidx.compose.ui.window.c_2.a(
            onDismissRequest as Function0<*>, o_2(3, false, false),
            c1.g_2.d(797190778, ActionDialogLambda(onDismiss, onAction), composerImpl),
            composerImpl, 432, 0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ActionDialogLambda(onAction, onDismiss, startRestartGroup) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showConfirmationDialog(
    onDismissRequest: Function0<Unit>,
    onConfirmation: Function0<Unit>,
    dialogTitle: String,
    dialogText: String,
    dialogConfirmText: String,
    dialogDismissText: String,
    composer: androidx.compose.runtime.j_2?,
    startRestartGroup: Int
) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-392174027)
    // onDismissRequest is queried only when bits 1–3 of startRestartGroup are clear, and
    // onConfirmation only when bits 4–6 are clear. The four strings are always queried.
    val flags = if ((startRestartGroup and 6) == 0) {
        startRestartGroup or (if (composerImpl.changedInstance(onDismissRequest)) 4 else 2)
    } else {
        startRestartGroup
    }
    val dirty = (if ((startRestartGroup and 0x30) == 0) flags or (if (composerImpl.changedInstance(onConfirmation)) 32 else 16) else flags) or
        (if (composerImpl.changed(dialogTitle)) 256 else 128) or
        (if (composerImpl.changed(dialogText)) 2048 else 1024) or
        (if (composerImpl.changed(dialogConfirmText)) 16384 else 8192) or
        (if (composerImpl.changed(dialogDismissText)) 131072 else 65536)
    if (composerImpl.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
        val colorsLocal = ThemeLocals.localColors
        val titleColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val textColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val containerColor = (composerImpl.consume(colorsLocal) as AppColors).containerColor()
        // The DialogCallback wrapper is rebuilt when the onDismissRequest field equals 4, as well
        // as on the first run (sentinel). This keeps it pointing at the newest callback.
        val dismissChanged = (dirty and 0xe) == 4
        var onDismiss = composerImpl.rememberedValue()
        if (dismissChanged || onDismiss === androidx.compose.runtime.i_2.a) {
            onDismiss = DialogCallback(10, onDismissRequest)
            composerImpl.updateRememberedValue(onDismiss)
        }
        z_2.a(
            onDismiss as Function0<*>,
            c1.g_2.d(-1775929107, TextButtonLambda(onConfirmation, dialogConfirmText, 1), composerImpl),
            null,
            c1.g_2.d(-2023897301, TextButtonLambda(onDismissRequest, dialogDismissText, 2), composerImpl),
            c1.g_2.d(-397750, DialogSlotLambda(5), composerImpl),
            c1.g_2.d(2023101801, TextContentLambda(dialogTitle, 12), composerImpl),
            c1.g_2.d(-248365944, TextContentLambda(dialogText, 13), composerImpl),
            null, containerColor, 0L, titleColor, textColor, 0.0f, null, composerImpl, 1797168, 0, 12932
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(m4_2(onDismissRequest, onConfirmation, dialogTitle, dialogText, dialogConfirmText, dialogDismissText, startRestartGroup, 3))
    }
}

/**
 * Same flow as showTitledDialog. Only the group key, the DialogButtonLambda and TextContentLambda
 * tags, and the cached slots 10 and 11 differ.
 */
fun showOptionalTitleDialog(title: String?, onDismiss: Function0<Unit>, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int, defaults: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-1767342694)
    val useDefaultTitle = defaults and 1
    var dirty: Int
    var currentTitle: String? = title
    if (useDefaultTitle != 0) {
        dirty = startRestartGroup or 6
    } else {
        dirty = startRestartGroup or (if (composerImpl.changed(title)) 4 else 2)
    }
    if ((startRestartGroup and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
    }
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        if (useDefaultTitle != 0) {
            currentTitle = null
        }
        val colorsLocal = ThemeLocals.localColors
        val titleColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val textColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val containerColor = (composerImpl.consume(colorsLocal) as AppColors).containerColor()
        val confirmButton = c1.g_2.d(-1937692590, DialogButtonLambda(10, onDismiss), composerImpl)
        val textContent = c1.g_2.d(-950672659, TextContentLambda(currentTitle, 14), composerImpl)
        z_2.a(
            onDismiss, confirmButton, null, cachedDialogLambda10, null, cachedDialogLambda11, textContent, null,
            containerColor, 0L, titleColor, textColor, 0.0f, null, composerImpl,
            ((dirty shr 3) and 0xe) or 0x1b0c30, 0, 12948
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(TextActionLambda(currentTitle, onDismiss, startRestartGroup, defaults, 2) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/* held out until X2 (nothing calls showSubscriptionDialog; its content UpgradeBannerContent stays out, rule 2: see the README)
fun showSubscriptionDialog(freeText: Int, onClick: Function0<Unit>, onDismiss: Function0<Unit>, showUpgrade: Boolean, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-751275789)
    // The four fields are freeText (1–3), onClick (4–6), onDismiss (7–9) and showUpgrade (10–12).
    // Each one is queried only if the caller left it clear.
    var dirty = if ((startRestartGroup and 6) == 0) {
        (if (composerImpl.changed(freeText)) 4 else 2) or startRestartGroup
    } else {
        startRestartGroup
    }
    if ((startRestartGroup and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
    }
    if ((startRestartGroup and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 256 else 128)
    }
    if ((startRestartGroup and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(showUpgrade)) 2048 else 1024)
    }
    // 0x493 = 1 + 2 + 16 + 128 + 1024, one low bit per field plus bit 0. The skip branch requires
    // 1170.
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val context = composerImpl.consume(androidx.compose.ui.platform.f0_2.b) as Context
        // (dirty and 0x380) == 256 means the onDismiss field holds 4, so the DialogCallback
        // wrapper is rebuilt for the new onDismiss.
        val dismissChanged = (dirty and 0x380) == 256
        var onDismissRequest = composerImpl.rememberedValue()
        if (dismissChanged || onDismissRequest === androidx.compose.runtime.i_2.a) {
            onDismissRequest = DialogCallback(0, onDismiss)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        androidx.compose.ui.window.c_2.a(
            onDismissRequest as Function0<*>, o_2(true, true, false),
            c1.g_2.d(1457348170, UpgradeBannerContent(onDismiss, freeText, showUpgrade, onClick, context), composerImpl),
            composerImpl, 432, 0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(PromptDialogLambda(freeText, onClick, onDismiss, showUpgrade, startRestartGroup, 0))
    }
}
*/

/* held out until X2 (nothing calls it; its confirm button is kind 11 of the held library-internals copy contextmenu.provider.d_2, on decks.DeckComposables, and SubmitDialogContent, SubmitOption and the i1_2 restart lambda: all exist nowhere)
fun showSubmitDialog(onSubmit: Function1<String, Unit>, onDismiss: Function0<Unit>, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-1626746701)
    val dirty = if ((startRestartGroup and 6) == 0) {
        startRestartGroup or (if (composerImpl.changedInstance(onSubmit)) 4 else 2)
    } else {
        startRestartGroup
    }
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        // The entered text starts as "" and the selected option as SubmitOption.initial. Both are
        // read back on later runs rather than reset.
        var rememberedText = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.i_2.a
        if (rememberedText === empty) {
            rememberedText = androidx.compose.runtime.g_2.A("")
            composerImpl.updateRememberedValue(rememberedText)
        }
        val textState = rememberedText as androidx.compose.runtime.b1_2
        var rememberedOption = composerImpl.rememberedValue()
        if (rememberedOption === empty) {
            rememberedOption = androidx.compose.runtime.g_2.A(SubmitOption.initial)
            composerImpl.updateRememberedValue(rememberedOption)
        }
        val optionState = rememberedOption as androidx.compose.runtime.b1_2
        val colorsLocal = ThemeLocals.localColors
        val titleColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val textColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val containerColor = (composerImpl.consume(colorsLocal) as AppColors).containerColor()
        // The confirm slot gets both states plus onSubmit and onDismiss. The content slot gets the
        // same two state objects, so both slots work on shared values.
        val confirmButton = c1.g_2.d(
            445968123,
            androidx.compose.foundation.text.contextmenu.provider.d_2(11, textState, onSubmit, onDismiss, optionState),
            composerImpl
        )
        val dismissButton = c1.g_2.d(-1952019715, DialogButtonLambda(9, onDismiss), composerImpl)
        val textContent = c1.g_2.d(893449472, SubmitDialogContent(1, textState, optionState), composerImpl)
        z_2.a(
            onDismiss, confirmButton, null, dismissButton, null, cachedDialogLambda5, textContent, null,
            containerColor, 0L, titleColor, textColor, 0.0f, null, composerImpl, 1772598, 0, 12948
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(i1_2(onSubmit, onDismiss, startRestartGroup, 15))
    }
}
*/

/* held out until X2 (the session result dialog: nothing in the tree calls it; its content SessionFeedbackContent and restart lambda material3.d0_2 exist nowhere)
fun showSessionResultDialog(
    session: Session?,
    onReplay: Function0<Unit>,
    onFinish: Function0<Unit>,
    onFeedbackClick: Function0<Unit>,
    onSupportClick: Function0<Unit>,
    composer: androidx.compose.runtime.j_2?,
    startRestartGroup: Int,
    i: Int
) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-2147076185)
    // Bit 0 of i stands for "session not supplied". That forces the session field to 6 and later
    // replaces session with null.
    val useDefaultSession = i and 1
    val flags: Int
    var currentSession: Session? = session
    if (useDefaultSession != 0) {
        flags = startRestartGroup or 6
    } else {
        flags = (if (composerImpl.changedInstance(session)) 4 else 2) or startRestartGroup
    }
    // onReplay is queried only if bits 4–6 of startRestartGroup are clear. onFinish and
    // onFeedbackClick are always queried, and onSupportClick only if bits 13–15 are clear.
    var dirty = (if ((startRestartGroup and 0x30) == 0) flags or (if (composerImpl.changedInstance(onReplay)) 32 else 16) else flags) or
        (if (composerImpl.changedInstance(onFinish)) 256 else 128) or
        (if (composerImpl.changedInstance(onFeedbackClick)) 2048 else 1024)
    if ((startRestartGroup and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onSupportClick)) 16384 else 8192)
    }
    // 0x2493 covers bit 0 and five fields (2, 16, 128, 1024, 8192); the skip branch needs 9362.
    if (composerImpl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        if (useDefaultSession != 0) {
            currentSession = null
        }
        val title: String
        val description: CharSequence
        val animationRes: Int
        // title, description and animationRes are assigned exactly once on every path. Each branch
        // opens with its own Y key and closes with q(false), and the outer pair closes after the
        // when. A new branch must keep that pairing.
        if (currentSession != null) {
            composerImpl.startReplaceGroup(1401696054)
            val sessionStressDelta = currentSession.sessionStressDelta
            // A session without sessionStressDelta gives stressDelta 0 and intensity null. That
            // lands in the else branch with the well_done / done_subtitles texts.
            val stressDelta = if (sessionStressDelta != null) sessionStressDelta.stressDelta else 0
            val sessionIntensity = if (sessionStressDelta != null) sessionStressDelta.sessionIntensity else null
            when (sessionIntensity) {
                SessionIntensityEnum.DECREASED -> {
                    composerImpl.startReplaceGroup(1401885247)
                    title = y_2.z(composerImpl, R.string.well_done)
                    val builder = w1.d_2()
                    builder.a("You lowered your intensity by ")
                    // Only the "<n> points" run is appended between f and d. For example,
                    // stressDelta 3 yields "You lowered your intensity by 3 points with this
                    // session." with only "3 points" in the highlight style.
                    val styleIndex = builder.f(
                        w1.e0_2(Palette.highlight, 0L, s_2.j, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530)
                    )
                    // The finally makes the d call happen even if the append throws, so the style
                    // push is always matched.
                    try {
                        builder.a(stressDelta.toString() + " points")
                    } finally {
                        builder.d(styleIndex)
                    }
                    builder.a(" with this session.")
                    description = builder.g()
                    composerImpl.endReplaceGroup()
                    animationRes = R.raw.emoji_star_strike
                }
                // INCREASED and UNCHANGED share the you_got_this title and the emoji_happy
                // animation. Only the description differs.
                SessionIntensityEnum.INCREASED -> {
                    composerImpl.startReplaceGroup(1402520251)
                    title = y_2.z(composerImpl, R.string.you_got_this)
                    description = y_2.z(composerImpl, R.string.session_intensity_increased_description)
                    composerImpl.endReplaceGroup()
                    animationRes = R.raw.emoji_happy
                }
                SessionIntensityEnum.UNCHANGED -> {
                    composerImpl.startReplaceGroup(1402789920)
                    title = y_2.z(composerImpl, R.string.you_got_this)
                    description = y_2.z(composerImpl, R.string.session_intensity_unchanged_description)
                    composerImpl.endReplaceGroup()
                    animationRes = R.raw.emoji_happy
                }
                else -> {
                    composerImpl.startReplaceGroup(1403028465)
                    title = y_2.z(composerImpl, R.string.well_done)
                    description = y_2.z(composerImpl, R.string.done_subtitles)
                    composerImpl.endReplaceGroup()
                    animationRes = R.raw.emoji_star_strike
                }
            }
            composerImpl.endReplaceGroup()
        } else {
            // A null session, whether passed or defaulted, looks the same as a session with no
            // recognised intensity.
            composerImpl.startReplaceGroup(1403249681)
            title = y_2.z(composerImpl, R.string.well_done)
            description = y_2.z(composerImpl, R.string.done_subtitles)
            composerImpl.endReplaceGroup()
            animationRes = R.raw.emoji_star_strike
        }
        val composition = com.airbnb.lottie.compose.d_2.e(com.airbnb.lottie.compose.j_2(animationRes), composerImpl)
        // The visibility state starts true and is handed to the content, which holds it across
        // runs.
        var rememberedVisible = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.i_2.a
        if (rememberedVisible === empty) {
            rememberedVisible = androidx.compose.runtime.g_2.A(true)
            composerImpl.updateRememberedValue(rememberedVisible)
        }
        val visibleState = rememberedVisible as androidx.compose.runtime.b1_2
        // (dirty and 0x380) == 256 means the onFinish field holds 4. The dismiss wrapper then
        // takes the newer onFinish.
        val finishChanged = (dirty and 0x380) == 256
        var onDismissRequest = composerImpl.rememberedValue()
        if (finishChanged || onDismissRequest === empty) {
            onDismissRequest = DialogCallback(2, onFinish)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        androidx.compose.ui.window.c_2.a(
            onDismissRequest as Function0<*>, o_2(false, false, false),
            c1.g_2.d(
                518875262,
                SessionFeedbackContent(title, description, currentSession, composition, onSupportClick, onReplay, onFinish, visibleState, onFeedbackClick),
                composerImpl
            ),
            composerImpl, 432, 0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(d0_2(currentSession, onReplay, onFinish, onFeedbackClick, onSupportClick, startRestartGroup, i, 2))
    }
}
*/

fun showTitleMessageDialog(title: String, message: String, confirmationButtonText: String, onDismiss: Function0<Unit>, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(1895109856)
    var dirty = if ((startRestartGroup and 6) == 0) {
        (if (composerImpl.changed(title)) 4 else 2) or startRestartGroup
    } else {
        startRestartGroup
    }
    if ((startRestartGroup and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(message)) 32 else 16)
    }
    if ((startRestartGroup and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(confirmationButtonText)) 256 else 128)
    }
    if ((startRestartGroup and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 2048 else 1024)
    }
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        // The onDismiss field is bits 10–12, so 2048 there marks it for rebuilding the
        // DialogCallback.
        val dismissChanged = (dirty and 0x1c00) == 2048
        var onDismissRequest = composerImpl.rememberedValue()
        if (dismissChanged || onDismissRequest === androidx.compose.runtime.i_2.a) {
            onDismissRequest = DialogCallback(4, onDismiss)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        androidx.compose.ui.window.c_2.a(
            onDismissRequest as Function0<*>, o_2(3, false, false),
            c1.g_2.d(
                2058165815,
                androidx.compose.foundation.text.contextmenu.provider.d_2(10, title, message, confirmationButtonText, onDismiss),
                composerImpl
            ),
            composerImpl, 432, 0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(androidx.compose.material3.d_2(title, message, confirmationButtonText, onDismiss, startRestartGroup))
    }
}

fun showModifierDialog(
    modifier: androidx.compose.ui.o_2?,
    initialValue: Float,
    onValueChange: Function1<Float, Unit>?,
    onDismiss: Function0<Unit>?,
    composer: androidx.compose.runtime.j_2?,
    startRestartGroup: Int,
    defaults: Int
) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-904191893)
    // Bit 0 of defaults sets modifier to the empty modifier, and bit 2 defaults onValueChange. A
    // defaulted field is set to 6 (or 0x180) instead of being queried.
    val useDefaultModifier = defaults and 1
    val flags: Int
    var currentModifier = modifier
    if (useDefaultModifier != 0) {
        flags = startRestartGroup or 6
    } else if ((startRestartGroup and 6) == 0) {
        flags = startRestartGroup or (if (composerImpl.changed(modifier)) 4 else 2)
    } else {
        flags = startRestartGroup
    }
    val useDefaultOnValueChange = defaults and 4
    var currentOnValueChange = onValueChange
    val withValueChange = if (useDefaultOnValueChange != 0) {
        flags or 0x180
    } else {
        flags or (if (composerImpl.changedInstance(onValueChange)) 256 else 128)
    }
    // 0xc00 puts 6 in the onDismiss field, so that argument is never queried and never blocks the
    // skip test.
    val dirty = withValueChange or 0xc00
    val currentOnDismiss: Function0<Unit>?
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        if (useDefaultModifier != 0) {
            currentModifier = androidx.compose.ui.l_2.a
        }
        val empty = androidx.compose.runtime.i_2.a
        if (useDefaultOnValueChange != 0) {
            // The default onValueChange is built once and read back on later runs.
            var rememberedChange = composerImpl.rememberedValue()
            if (rememberedChange === empty) {
                rememberedChange = w1.y_2(18)
                composerImpl.updateRememberedValue(rememberedChange)
            }
            @Suppress("UNCHECKED_CAST")
            currentOnValueChange = rememberedChange as Function1<Float, Unit>
        }
        var rememberedDismiss = composerImpl.rememberedValue()
        if (rememberedDismiss === empty) {
            rememberedDismiss = StaticCallback(11)
            composerImpl.updateRememberedValue(rememberedDismiss)
        }
        @Suppress("UNCHECKED_CAST")
        currentOnDismiss = rememberedDismiss as Function0<Unit>
        // initialValue is used only when nothing has been stored yet. Later initialValue arguments
        // leave valueState as it is.
        var rememberedValue = composerImpl.rememberedValue()
        if (rememberedValue === empty) {
            rememberedValue = g1_2(initialValue)
            composerImpl.updateRememberedValue(rememberedValue)
        }
        val valueState = rememberedValue as y0_2
        val scrollState = androidx.compose.foundation.i_2.m(composerImpl)
        var onDismissRequest = composerImpl.rememberedValue()
        if (onDismissRequest === empty) {
            onDismissRequest = DialogCallback(6, currentOnDismiss)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        androidx.compose.ui.window.c_2.a(
            onDismissRequest as Function0<*>, null,
            c1.g_2.d(-1311463166, ValueDialogContent(currentModifier, scrollState, currentOnValueChange, currentOnDismiss, valueState, 0), composerImpl),
            composerImpl, 384, 2
        )
    } else {
        composerImpl.skipToGroupEnd()
        // On the skip path the passed onDismiss is what goes to the restart lambda.
        currentOnDismiss = onDismiss
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ModifierDialogLambda(currentModifier, initialValue, currentOnValueChange, currentOnDismiss, startRestartGroup, defaults) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showUpgradePrompt(textResId: Int, onDismiss: Function0<Unit>, onAction: Function0<Unit>, showUpgrade: Boolean, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-2091236237)
    var dirty = if ((startRestartGroup and 6) == 0) {
        (if (composerImpl.changed(textResId)) 4 else 2) or startRestartGroup
    } else {
        startRestartGroup
    }
    if ((startRestartGroup and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
    }
    if ((startRestartGroup and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 256 else 128)
    }
    if ((startRestartGroup and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(showUpgrade)) 2048 else 1024)
    }
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        // The count formatted from textResId fills the single argument of upgrade_cta_title.
        val message = y_2.y(R.string.upgrade_cta_title, arrayOf<Any>(CountText.format(composerImpl, textResId)), composerImpl)
        val brush = ThemeColors.upgradeBrush
        // onUpgrade wraps onAction. It is rebuilt when the onAction field (bits 7–9) holds 4.
        val actionChanged = (dirty and 0x380) == 256
        var onUpgrade = composerImpl.rememberedValue()
        if (actionChanged || onUpgrade === androidx.compose.runtime.i_2.a) {
            onUpgrade = androidx.compose.foundation.text.selection.y0_2(7, onAction)
            composerImpl.updateRememberedValue(onUpgrade)
        }
        // The flags remap this function's fields onto showPremiumDialog's. showUpgrade (bits
        // 10–12) shifts right by 6 into showPrice (4–6), so 2048 becomes 32. onDismiss (4–6)
        // shifts left by 6 into onClose (10–12). The brush field is fixed at 0x180, and message
        // and onUpgrade are left for showPremiumDialog to query.
        showPremiumDialog(
            message, showUpgrade, brush, onDismiss, onUpgrade as Function1<*, Unit>, composerImpl,
            ((dirty shr 6) and 0x70) or 0x180 or ((dirty shl 6) and 0x1c00)
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(PromptDialogLambda(textResId, onDismiss, onAction, showUpgrade, startRestartGroup, 1) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showRatingSlider(value: Float, onValueChange: Function1<Float, Unit>, modifier: androidx.compose.ui.o_2?, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int, defaults: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(1049152092)
    var dirty = if ((startRestartGroup and 6) == 0) {
        (if (composerImpl.changed(value)) 4 else 2) or startRestartGroup
    } else {
        startRestartGroup
    }
    // Bit 2 of defaults sets the default modifier, which is its third argument. Bits 4–6 (onValueChange) are
    // never queried here.
    val useDefaultModifier = defaults and 4
    var currentModifier = modifier
    if (useDefaultModifier != 0) {
        dirty = dirty or 0x180
    } else if ((startRestartGroup and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val emptyModifier = androidx.compose.ui.l_2.a
        if (useDefaultModifier != 0) {
            currentModifier = emptyModifier
        }
        // The width starts at 0. It is replaced through the size-change callback, and offsetState
        // is derived from it.
        var rememberedWidth = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.i_2.a
        if (rememberedWidth === empty) {
            rememberedWidth = androidx.compose.runtime.g_2.A(i2.f_2(0f))
            composerImpl.updateRememberedValue(rememberedWidth)
        }
        val widthState = rememberedWidth as androidx.compose.runtime.b1_2<Any?>
        var rememberedOffset = composerImpl.rememberedValue()
        if (rememberedOffset === empty) {
            rememberedOffset = androidx.compose.runtime.g_2.u(ToggleStateAction(13, widthState))
            composerImpl.updateRememberedValue(rememberedOffset)
        }
        val offsetState = rememberedOffset as t2_2<*>
        val density = composerImpl.consume(androidx.compose.ui.platform.g1_2.h) as i2.c_2
        val centerStart = androidx.compose.ui.b_2.e
        // The size-change callback captures density. It is rebuilt whenever the density check
        // returns true, so the stored width uses the current density.
        val densityChanged = composerImpl.changed(density)
        var onSizeChanged = composerImpl.rememberedValue()
        if (densityChanged || onSizeChanged === empty) {
            onSizeChanged = SizeChangedLambda(density, widthState, 6)
            composerImpl.updateRememberedValue(onSizeChanged)
        }
        val boxModifier = androidx.compose.ui.layout.a0_2.m(currentModifier, onSizeChanged as Function1<*, *>)
        val boxPolicy = d0.o_2.d(centerStart, false)
        val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val boxLocals = composerImpl.currentCompositionLocalMap
        val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
        val nodeConstructor = androidx.compose.ui.node.f_2.b
        // Each node follows a fixed sequence: startReusableNode, then createNode when inserting or
        // useNode, then the measure policy, locals, key hash, init and modifier setters in that
        // order. The label row and every cell repeat the same sequence.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.f_2.e
        androidx.compose.runtime.g_2.M(composerImpl, boxPolicy, setMeasurePolicy)
        val setCompositionLocals = androidx.compose.ui.node.f_2.d
        androidx.compose.runtime.g_2.M(composerImpl, boxLocals, setCompositionLocals)
        val setCompositeKeyHash = androidx.compose.ui.node.f_2.f
        androidx.compose.runtime.g_2.M(composerImpl, boxKeyHash, setCompositeKeyHash)
        val nodeInit = androidx.compose.ui.node.f_2.g
        androidx.compose.runtime.g_2.I(composerImpl, nodeInit)
        val setModifier = androidx.compose.ui.node.f_2.c
        androidx.compose.runtime.g_2.M(composerImpl, boxMaterialized, setModifier)
        // The slider spans 0 to 10, matching the eleven labels 10..0 below it. It is shifted 16 to
        // the left, and its width comes from widthState.
        val valueRange = ls.f_2(0.0f, 10.0f)
        val activeColor = Palette.primary
        val inactiveColor = ThemeColors.sliderColor
        val sliderColors = y4_2.d(activeColor, activeColor, activeColor, inactiveColor, inactiveColor, 0L, 0L, composerImpl, 992)
        e5_2.a(
            value, onValueChange,
            androidx.compose.ui.a_2.e(
                d0.u1_2.m(
                    androidx.compose.ui.graphics.f0_2.r(d0.c_2.q(emptyModifier, -16f, 0.0f, 2), 0.0f, 0.0f, 0.0f, null, 524031),
                    (widthState.value as androidx.compose.ui.unit.Dp).value
                ),
                1.0f
            ),
            false, null, sliderColors, null, 9, cachedDialogLambda0, cachedDialogLambda1, valueRange, composerImpl,
            (dirty and 0xe) or 0x36c00030, 88
        )
        // Number labels and ticks below the slider, from 10 down to 0.
        val labelsModifier = d0.c_2.q(emptyModifier, -60f, 0.0f, 2)
        // The label row sits 60 to the left with height 64, and its vertical offset comes from
        // offsetState.
        val listModifier = d0.c_2.v(
            d0.u1_2.m(androidx.compose.ui.a_2.e(t.a.a(labelsModifier, centerStart), 0.0f), 64f),
            0.0f, (offsetState.value as androidx.compose.ui.unit.Dp).value, 1
        )
        val listPolicy = v_2.a(d0.i_2.c, androidx.compose.ui.b_2.m, composerImpl, 0)
        val listKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val listLocals = composerImpl.currentCompositionLocalMap
        val listMaterialized = androidx.compose.ui.a_2.c(composerImpl, listModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.g_2.M(composerImpl, listPolicy, setMeasurePolicy)
        androidx.compose.runtime.g_2.M(composerImpl, listLocals, setCompositionLocals)
        androidx.compose.runtime.snapshots.z_2.x(listKeyHash, composerImpl, setCompositeKeyHash, composerImpl, nodeInit)
        androidx.compose.runtime.g_2.M(composerImpl, listMaterialized, setModifier)
        composerImpl.startReplaceGroup(-632780011)
        // Cells run from 10 down to 0. Each has weight 1, so all eleven cells get equal width.
        for (index in 10 downTo 0) {
            val weight = 1.0
            // weight is the constant 1.0, so neither check reaches the error call.
            if (!(weight > 0.0)) {
                e0.a_2.a("invalid weight; must be greater than zero")
            }
            val cellModifier = d0.c_2.v(v0_2(1.0f, true), 0.0f, 0f, 1)
            // The click action is rebuilt when the index check returns true. Tapping a cell passes
            // its index to onValueChange.
            val indexChanged = composerImpl.changed(index)
            var onCellClick = composerImpl.rememberedValue()
            if (indexChanged || onCellClick === empty) {
                onCellClick = ValueChangeAction(index, 1, onValueChange)
                composerImpl.updateRememberedValue(onCellClick)
            }
            val clickableModifier = androidx.compose.foundation.t.b(cellModifier, false, null, null, onCellClick as () -> Unit, 15)
            val centerHorizontally = androidx.compose.ui.b_2.k
            val itemPolicy = p1_2.a(d0.i_2.a, centerHorizontally, composerImpl, 48)
            val itemKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val itemLocals = composerImpl.currentCompositionLocalMap
            val itemMaterialized = androidx.compose.ui.a_2.c(composerImpl, clickableModifier)
            val itemConstructor = androidx.compose.ui.node.f_2.b
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(itemConstructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.g_2.M(composerImpl, itemPolicy, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.g_2.M(composerImpl, itemLocals, androidx.compose.ui.node.f_2.d)
            androidx.compose.runtime.g_2.M(composerImpl, itemKeyHash, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.g_2.I(composerImpl, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.g_2.M(composerImpl, itemMaterialized, androidx.compose.ui.node.f_2.c)
            if (!(weight > 0.0)) {
                e0.a_2.a("invalid weight; must be greater than zero")
            }
            val labelWeight = v0_2(1.0f, true)
            val labelStyle = TextStyles.ratingLabel
            val colorsLocal = ThemeLocals.localColors
            val labelColors = composerImpl.consume(colorsLocal) as AppColors
            // highlightColor is reset to Palette.primary at the start of every cell. With a dark
            // theme, label and tick use primary; otherwise both use sliderColor.
            var highlightColor = Palette.primary
            val baseColor = ThemeColors.sliderColor
            val labelColor = if (labelColors.isDark) highlightColor else baseColor
            o6_2.c(
                index.toString(), labelWeight, labelColor, au.g_2.t(18), null, null, null, 0L, null, f2.j_2(6), 0L, 0,
                false, 0, 0, null, labelStyle, composerImpl, 24576, 12582912, 130024
            )
            d0.c_2.e(composerImpl, d0.u1_2.m(emptyModifier, 6f))
            val tickModifier = d0.u1_2.e(d0.u1_2.m(emptyModifier, 24f), 1f)
            val tickColors = composerImpl.consume(colorsLocal) as AppColors
            if (!tickColors.isDark) {
                highlightColor = baseColor
            }
            d0.c_2.e(composerImpl, androidx.compose.foundation.i_2.f(tickModifier, highlightColor, androidx.compose.ui.graphics.f0_2.b))
            // endNode closes the cell's node opened by startReusableNode above. The label row and
            // the outer box are closed together by the z_2.y call after the loop.
            composerImpl.endNode()
        }
        androidx.compose.runtime.snapshots.z_2.y(composerImpl, false, true, true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(RatingSliderLambda(value, onValueChange, currentModifier, startRestartGroup, defaults) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/* held out until X1 (its only caller and restart lambda, SearchScreenLambda kind 3, belongs to the other search screen version that stays out; UnlockPromptLambda exists nowhere)
/**
 * Fields: textResId (1–3), showUpgrade (4–6), onDismiss (7–9) and onAction (10–12). Each is
 * queried only if the caller left it clear.
 */
fun showUnlockPrompt(textResId: Int, showUpgrade: Boolean, onDismiss: Function0<Unit>, onAction: Function1<*, Unit>, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-327801891)
    var dirty = if ((startRestartGroup and 6) == 0) {
        (if (composerImpl.changed(textResId)) 4 else 2) or startRestartGroup
    } else {
        startRestartGroup
    }
    if ((startRestartGroup and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(showUpgrade)) 32 else 16)
    }
    if ((startRestartGroup and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 256 else 128)
    }
    if ((startRestartGroup and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 2048 else 1024)
    }
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val message = y_2.y(
            R.string.want_to_unlock_tapping_meditation_and_more,
            arrayOf<Any>(CountText.format(composerImpl, textResId)), composerImpl
        )
        val brush = ThemeColors.unlockBrush
        // showUpgrade stays in bits 4–6 as showPrice. Shifting by 3 moves onDismiss into onClose
        // (10–12) and onAction into onUpgrade (13–15), so 256 becomes 2048. The brush field is
        // fixed at 0x180.
        val shifted = dirty shl 3
        showPremiumDialog(
            message, showUpgrade, brush, onDismiss, onAction, composerImpl,
            (dirty and 0x70) or 0x180 or (shifted and 0x1c00) or (shifted and 0xe000)
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(UnlockPromptLambda(textResId, showUpgrade, onDismiss, onAction, startRestartGroup))
    }
}
*/

fun showSpacer(modifier: androidx.compose.ui.o_2?, height: Float, composer: androidx.compose.runtime.j_2?, startRestartGroup: Int) {
    var currentModifier = modifier
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-706778181)
    // The modifier field is forced to 6 and never queried, so only height's field can come from
    // startRestartGroup.
    val dirty = startRestartGroup or 6
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        currentModifier = androidx.compose.ui.l_2.a
        val canvasModifier = d0.u1_2.i(currentModifier, height)
        var onDraw = composerImpl.rememberedValue()
        if (onDraw === androidx.compose.runtime.i_2.a) {
            onDraw = f1_2(1, height)
            composerImpl.updateRememberedValue(onDraw)
        }
        androidx.compose.foundation.i_2.a(canvasModifier, onDraw as Function1<*, *>, composerImpl, 0)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(MediaContentLambda(currentModifier, height, startRestartGroup) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showSliderTrack(
    sliderState: g5_2,
    modifier: androidx.compose.ui.o_2?,
    thumbColor: Long,
    trackColors: List<*>?,
    activeTrackColor: Float,
    composer: androidx.compose.runtime.j_2?,
    changed: Int
) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(1500713759)
    // When bit 3 of changed is set, sliderState is checked with changedInstance() instead of
    // changed(). 0x6db0 writes 6 into the four fields at bits 4–15, so those arguments are never
    // queried.
    val dirty = (if ((changed and 6) == 0) {
        changed or (if (if ((changed and 8) == 0) composerImpl.changed(sliderState) else composerImpl.changedInstance(sliderState)) 4 else 2)
    } else {
        changed
    }) or 0x6db0
    var currentThumbColor = thumbColor
    var currentTrackColors = trackColors
    var currentHeight = activeTrackColor
    val currentModifier: androidx.compose.ui.o_2?
    if (composerImpl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        // On every run that is not skipped, the track uses sliderColor, a secondary-to-primary
        // colour list and height 4, and fills the full width.
        currentThumbColor = ThemeColors.sliderColor
        val colors = arrayOf(
            androidx.compose.ui.graphics.x_2(Palette.secondary),
            androidx.compose.ui.graphics.x_2(Palette.primary)
        )
        currentTrackColors = listOf(*colors)
        currentHeight = 4f
        val emptyModifier = androidx.compose.ui.l_2.a
        val trackModifier = d0.u1_2.e(d0.u1_2.d(emptyModifier, 1.0f), currentHeight)
        // The drawer is rebuilt when the sliderState field holds 4, when bit 3 is set and
        // changedInstance() reports a change, when the thumb or height field matches, or when the
        // new colour list checks true.
        val inputsChanged = ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composerImpl.changedInstance(sliderState)) or
            ((dirty and 0x380) == 256) or
            ((dirty and 0xe000) == 16384) or
            composerImpl.changedInstance(currentTrackColors)
        var onDraw = composerImpl.rememberedValue()
        if (inputsChanged || onDraw === androidx.compose.runtime.i_2.a) {
            onDraw = SliderTrackDrawer(sliderState, androidx.compose.ui.graphics.Color(currentThumbColor.toULong()), androidx.compose.ui.unit.Dp(currentHeight), currentTrackColors as List<androidx.compose.ui.graphics.Color>)
            composerImpl.updateRememberedValue(onDraw)
        }
        androidx.compose.foundation.i_2.a(trackModifier, onDraw as Function1<*, *>, composerImpl, 0)
        currentModifier = emptyModifier
    } else {
        // On the skip path the passed modifier and colours go to the restart lambda, while thumb
        // colour and height keep the passed values.
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
        currentTrackColors = trackColors
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(SliderTrackLambda(sliderState, currentModifier, currentThumbColor, currentTrackColors, currentHeight, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showErrorDialog(
    title: String?,
    message: String?,
    actionTitle: String?,
    showModal: Boolean,
    onAction: Function0<Unit>?,
    composer: androidx.compose.runtime.j_2?,
    startRestartGroup: Int,
    defaults: Int
) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-1558461556)
    var currentTitle = title
    // Bits 0, 1 and 2 of defaults mark title, message and actionTitle as not supplied. Their fields then
    // get 2 and the values are filled from string resources below.
    val titleFlag = if ((defaults and 1) == 0) {
        if (composerImpl.changed(title)) 4 else 2
    } else {
        2
    }
    var dirty = titleFlag or startRestartGroup
    var currentMessage = message
    val messageFlag = if ((defaults and 2) == 0) {
        if (composerImpl.changed(message)) 32 else 16
    } else {
        16
    }
    dirty = dirty or messageFlag
    var currentActionTitle = actionTitle
    val actionTitleFlag = if ((defaults and 4) == 0) {
        if (composerImpl.changed(actionTitle)) 256 else 128
    } else {
        128
    }
    dirty = dirty or actionTitleFlag
    val useDefaultShowModal = defaults and 8
    var currentShowModal = showModal
    // Bit 3 of defaults sets showModal to true; its field is set to 0xc00, so it is not queried.
    if (useDefaultShowModal != 0) {
        dirty = dirty or 0xc00
    } else if ((startRestartGroup and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(showModal)) 2048 else 1024)
    }
    if ((startRestartGroup and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 16384 else 8192)
    }
    if (composerImpl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        composerImpl.startDefaults()
        // When bit 0 of startRestartGroup is set and defaultsInvalid is false, the defaults are not
        // filled in, and the values as passed (possibly null) are shown.
        if ((startRestartGroup and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        } else {
            if ((defaults and 1) != 0) {
                currentTitle = y_2.z(composerImpl, R.string.error_get_quicktap)
            }
            if ((defaults and 2) != 0) {
                currentMessage = y_2.z(composerImpl, R.string.error)
            }
            if ((defaults and 4) != 0) {
                currentActionTitle = y_2.z(composerImpl, R.string.ok)
            }
            if (useDefaultShowModal != 0) {
                currentShowModal = true
            }
        }
        composerImpl.endDefaults()
        val colorsLocal = ThemeLocals.localColors
        val titleColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val textColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor()
        val containerColor = (composerImpl.consume(colorsLocal) as AppColors).containerColor()
        // currentShowModal feeds both boolean slots of the dialog properties.
        val dialogProperties = o_2(4, currentShowModal, currentShowModal)
        var onDismissRequest = composerImpl.rememberedValue()
        // The dismiss request is a fixed StaticCallback built once. Only the confirm button calls
        // onAction.
        if (onDismissRequest === androidx.compose.runtime.i_2.a) {
            onDismissRequest = StaticCallback(12)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        val dismissRequest = onDismissRequest as Function0<*>
        val confirmButton = c1.g_2.d(-1782336044, TextButtonLambda(onAction, currentActionTitle, 3), composerImpl)
        val titleContent = c1.g_2.d(-1092679720, TextContentLambda(currentMessage, 15), composerImpl)
        val textContent = c1.g_2.d(-920265639, TextContentLambda(currentTitle, 17), composerImpl)
        z_2.a(
            dismissRequest, confirmButton, null, null, cachedDialogLambda2, titleContent, textContent, null,
            containerColor, 0L, titleColor, textColor, 0.0f, dialogProperties, composerImpl, 1794102, 0, 4748
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ErrorDialogLambda(currentTitle, currentMessage, currentActionTitle, currentShowModal, onAction, startRestartGroup, defaults) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showPremiumDialog(
    message: String,
    showPrice: Boolean,
    type: androidx.compose.ui.graphics.t?,
    onClose: Function0<Unit>?,
    onUpgrade: Function1<*, Unit>?,
    composer: androidx.compose.runtime.j_2?,
    startRestartGroup: Int
) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-733831736)
    // Fields: message (1–3), showPrice (4–6), type (7–9), onClose (10–12) and onUpgrade (13–15).
    // Each is queried only when the caller left it clear, which is why callers can pre-set 0x180
    // for the brush.
    var dirty = if ((startRestartGroup and 6) == 0) {
        (if (composerImpl.changed(message)) 4 else 2) or startRestartGroup
    } else {
        startRestartGroup
    }
    if ((startRestartGroup and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(showPrice)) 32 else 16)
    }
    if ((startRestartGroup and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(type)) 256 else 128)
    }
    if ((startRestartGroup and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClose)) 2048 else 1024)
    }
    if ((startRestartGroup and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onUpgrade)) 16384 else 8192)
    }
    if (composerImpl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        // (dirty and 0x1c00) == 2048 means the onClose field holds 4, so the DialogCallback
        // wrapper is rebuilt for the new onClose.
        val closeChanged = (dirty and 0x1c00) == 2048
        var onDismissRequest = composerImpl.rememberedValue()
        if (closeChanged || onDismissRequest === androidx.compose.runtime.i_2.a) {
            onDismissRequest = DialogCallback(14, onClose)
            composerImpl.updateRememberedValue(onDismissRequest)
        }
        androidx.compose.ui.window.c_2.a(
            onDismissRequest as Function0<*>, o_2(true, true, false),
            c1.g_2.d(
                -746969519,
                androidx.compose.foundation.text.input.internal.selection.o_2(onClose, message, showPrice, type, onUpgrade),
                composerImpl
            ),
            composerImpl, 432, 0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(w6(message, showPrice, type, onClose, onUpgrade, startRestartGroup))
    }
}

fun showCardDeckUpgradeDialog(
    cardDeckUiState: CardDeckUiState,
    context: Context,
    hidePremiumDialog: Function0<Unit>,
    source: String,
    composer: androidx.compose.runtime.j_2?,
    startRestartGroup: Int
) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(908934661)
    // All three fields are always queried. source has no field, since 0x493 only covers these
    // three.
    val dirty = (if (composerImpl.changedInstance(cardDeckUiState)) 4 else 2) or startRestartGroup or
        (if (composerImpl.changedInstance(context)) 32 else 16) or
        (if (composerImpl.changedInstance(hidePremiumDialog)) 256 else 128)
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val message = y_2.y(
            R.string.card_deck_upgrade_dialog_message,
            arrayOf<Any>(CountText.format(composerImpl, cardDeckUiState.freeCount)), composerImpl
        )
        val showPrice = cardDeckUiState.showPrice
        val brush = ThemeColors.unlockBrush
        // hideFlags == 256 means the hidePremiumDialog field holds 4. It rebuilds the close
        // wrapper, and with a context change it also rebuilds the upgrade callback.
        val hideFlags = dirty and 0x380
        val hideChanged = hideFlags == 256
        var onClose = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.i_2.a
        if (hideChanged || onClose === empty) {
            onClose = DialogCallback(13, hidePremiumDialog)
            composerImpl.updateRememberedValue(onClose)
        }
        @Suppress("UNCHECKED_CAST")
        val closeCallback = onClose as Function0<Unit>
        val upgradeChanged = composerImpl.changedInstance(context) or (hideFlags == 256)
        var onUpgrade = composerImpl.rememberedValue()
        if (upgradeChanged || onUpgrade === empty) {
            onUpgrade = androidx.compose.foundation.gestures.h_2(28, context, source, hidePremiumDialog)
            composerImpl.updateRememberedValue(onUpgrade)
        }
        // Only the brush field is pre-set (384 = 0x180). showPremiumDialog queries message,
        // showPrice and both callbacks itself.
        showPremiumDialog(message, showPrice, brush, closeCallback, onUpgrade as Function1<*, Unit>, composerImpl, 384)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(androidx.compose.foundation.text.contextmenu.provider.d_2(
            startRestartGroup, 12, cardDeckUiState, context, hidePremiumDialog, source
        ) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}
