/*
 * Draws the tapping reminder settings screen from a RalnoLioViewModel: five of its flows are
 * collected into states, an error dialog is composed only while the ui state's showErrorDialog is
 * true, and a full-size layout node holds the background, the top bar and RalnoLioSection.
 * Callbacks into the view model are remembered and rebuilt only when the view model instance
 * changes. parsePathType and parseComeFromEnum read the intent extras that RalnoLioCallback uses
 * to pick navigation and reminder handling.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio

import android.content.Intent
import android.util.Log
import androidx.compose.material3.z_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.t2_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.l_2
import com.briroria.tappingsolution.screens.composables.AppComposables
/* held out until X2 (TappingLambdaDispatcher stays out: over 250 names exist nowhere; P07 is in)
import com.briroria.tappingsolution.screens.home.detailslists.tapping.TappingLambdaDispatcher
*/
import com.briroria.tappingsolution.screens.media.components.ComposeLambdaSwitch
import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.PathType
import java.time.LocalTime
import app.ralnolio.NotificationBackground
import app.ralnolio.RalnoLioSection

/**
 * RalnoLioFunction2 type 1 passes this into the error dialog's confirm button call.
 */
val HeaderLambda = androidx.compose.runtime.internal.a_2(ComposeLambdaSwitch(10), -1542767563, false)
/* held out until X2 (TappingLambdaDispatcher stays out: over 250 names exist nowhere; its kind 23, the error dialog's title, is seen by no one: nothing sets showErrorDialog)
val FooterLambda = androidx.compose.runtime.internal.a_2(TappingLambdaDispatcher(23), 914388897, false)
*/

/**
 * Screen that lets the user configure their tapping reminder. Shows an error dialog
 * while the ui state asks for it, then the background, the top bar and the reminder section.
 */
fun RalnoLioScreen(
    viewModel: RalnoLioViewModel,
    ralnoLioComeFromEnum: RalnoLioComeFromEnum,
    onRemindMeClicked: () -> Unit,
    onAskLaterClicked: () -> Unit,
    onBack: () -> Unit,
    composer: j_2,
    changed: Int
) {
    val composerImpl = composer as e0_2
    composerImpl.startRestartGroup(-1786839086)
    // Each parameter gets a three-bit slot in dirty: 4 or 2 for viewModel, 32 or 16 for the
    // come-from enum, then 256/128, 2048/1024 and 16384/8192 for the three callbacks. The enum is
    // compared by its ordinal.
    val dirty = changed or
        (if (composerImpl.changedInstance(viewModel)) 4 else 2) or
        (if (composerImpl.changed(ralnoLioComeFromEnum.ordinal)) 32 else 16) or
        (if (composerImpl.changedInstance(onRemindMeClicked)) 256 else 128) or
        (if (composerImpl.changedInstance(onAskLaterClicked)) 2048 else 1024) or
        (if (composerImpl.changedInstance(onBack)) 16384 else 8192)
    // When no check reports a change and changed is 0, dirty is 2+16+128+1024+8192 = 9362 and the
    // masked value equals 9362, so the body is skipped; if only viewModel changed, its 2 becomes
    // 4, the masked value is 9360 and the body runs.
    if (composerImpl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        val reminderTimeState: t2_2<LocalTime> =
            androidx.lifecycle.compose.a_2.a(viewModel.reminderTimeFlow, composerImpl)
        // The value later passed as hasReminder comes from isSavingFlow.
        val hasReminderState: t2_2<Boolean> =
            androidx.lifecycle.compose.a_2.a(viewModel.isSavingFlow, composerImpl)
        val uiState: t2_2<RalnoLioErrorState> =
            androidx.lifecycle.compose.a_2.a(viewModel.uiStateFlow, composerImpl)
        val isReminderEnabledState: t2_2<Boolean> =
            androidx.lifecycle.compose.a_2.a(viewModel.isReminderEnabledFlow, composerImpl)
        val isLoadingState: t2_2<Boolean> =
            androidx.lifecycle.compose.a_2.a(viewModel.isLoadingFlow, composerImpl)
        val showErrorDialog = uiState.value.showErrorDialog
        val empty = androidx.compose.runtime.i_2.a
        if (showErrorDialog) {
            composerImpl.startReplaceGroup(102157471)
            val viewModelChanged = composerImpl.changedInstance(viewModel)
            var onDismiss = composerImpl.rememberedValue()
            // onDismiss is RalnoLioStateUpdater(viewModel, 0), kept across runs and rebuilt only
            // for a new view model instance or an empty slot.
            if (viewModelChanged || onDismiss == empty) {
                onDismiss = RalnoLioStateUpdater(viewModel, 0)
                composerImpl.updateRememberedValue(onDismiss)
            }
            // The confirm button uses the view model and the message uses uiState. Both come from
            // RalnoLioFunction2, which picks its role by the second argument.
            val confirmButton =
                c1.g_2.d(1597746725, RalnoLioFunction2(viewModel, 1), composerImpl)
            val text =
                c1.g_2.d(743549440, RalnoLioFunction2(uiState, 2), composerImpl)
            z_2.a(
                onDismiss as () -> Unit,
                confirmButton,
                null,
                null,
                null,
                null, // FooterLambda, held out until X2 (TappingLambdaDispatcher stays out; the dialog never shows)
                text,
                null,
                0L,
                0L,
                0L,
                0L,
                0f,
                null,
                composerImpl,
                1769520,
                0,
                16284
            )
            composerImpl.endReplaceGroup()
        } else {
            // An empty group, under a key different from the dialog branch, keeps a group at this
            // position in both cases.
            composerImpl.startReplaceGroup(102604336)
            composerImpl.endReplaceGroup()
        }

        // Box filling the screen
        val modifier = l_2.a
        val fillModifier = d0.u1_2.c(modifier, 1.0f)
        val measurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, false)
        val compoundKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, fillModifier)
        val constructor = androidx.compose.ui.node.f_2.b
        // The node is created when inserting and reused otherwise; it stays open until endNode, so
        // the background, top bar and section are emitted inside it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        // These calls hand the measure policy, local map, key hash and materialized modifier to
        // the node.
        androidx.compose.runtime.g_2.M(composerImpl, measurePolicy, androidx.compose.ui.node.f_2.e)
        androidx.compose.runtime.g_2.M(composerImpl, localMap, androidx.compose.ui.node.f_2.d)
        androidx.compose.runtime.g_2.M(composerImpl, compoundKeyHash, androidx.compose.ui.node.f_2.f)
        androidx.compose.runtime.g_2.I(composerImpl, androidx.compose.ui.node.f_2.g)
        androidx.compose.runtime.g_2.M(composerImpl, materializedModifier, androidx.compose.ui.node.f_2.c)

        NotificationBackground(null, composerImpl, 0)

        // The flags move onBack's slot from dirty bits 13–15 to bits 16–18 with shl 3 (16384
        // becomes 0x20000), matching onBack's sixth position here, and OR in 6 for the first slot.
        AppComposables.TopBar(
            androidx.compose.foundation.i_2.f(modifier, x_2.h, f0_2.b),
            null,
            null,
            null,
            null,
            onBack,
            composerImpl,
            dirty shl 3 and 0x70000 or 6,
            30
        )

        val reminderTime = reminderTimeState.value
        // Each rememberedValue call reads the next stored slot, so these four blocks must keep
        // their order; each is rebuilt only for a new viewModel instance or an empty slot.
        val viewModelChanged1 = composerImpl.changedInstance(viewModel)
        var onTimeBoxClick = composerImpl.rememberedValue()
        if (viewModelChanged1 || onTimeBoxClick == empty) {
            onTimeBoxClick = viewModel::onTimeBoxClicked
            composerImpl.updateRememberedValue(onTimeBoxClick)
        }
        val hasReminder = hasReminderState.value
        val viewModelChanged2 = composerImpl.changedInstance(viewModel)
        var onTimePickerDismissed = composerImpl.rememberedValue()
        if (viewModelChanged2 || onTimePickerDismissed == empty) {
            onTimePickerDismissed = viewModel::onTimePickerDismissed
            composerImpl.updateRememberedValue(onTimePickerDismissed)
        }
        val isReminderEnabled = isReminderEnabledState.value
        val isLoading = isLoadingState.value
        val viewModelChanged3 = composerImpl.changedInstance(viewModel)
        var onSwitchChanged = composerImpl.rememberedValue()
        if (viewModelChanged3 || onSwitchChanged == empty) {
            onSwitchChanged = viewModel::onSwitchChanged
            composerImpl.updateRememberedValue(onSwitchChanged)
        }
        val viewModelChanged4 = composerImpl.changedInstance(viewModel)
        var onTimeSelected = composerImpl.rememberedValue()
        if (viewModelChanged4 || onTimeSelected == empty) {
            // Turns the picker's (hour, minute) into a LocalTime for onTimeSelected, as in
            // RalnoLioFunction2 type 0.
            onTimeSelected = RalnoLioFunction2(viewModel, 0)
            composerImpl.updateRememberedValue(onTimeSelected)
        }

        // The flags keep dirty bits 7–12 for the two click callbacks, which sit third and fourth
        // here as well, and shift the enum's bits 4–6 left by 9 into bits 13–15 for its fifth
        // position; 32 becomes 16384.
        RalnoLioSection(
            reminderTime,
            onTimeBoxClick as () -> Unit,
            onRemindMeClicked,
            onAskLaterClicked,
            ralnoLioComeFromEnum,
            hasReminder,
            onTimeSelected as (Int, Int) -> Unit,
            onTimePickerDismissed as () -> Unit,
            isReminderEnabled,
            isLoading,
            onSwitchChanged as (Boolean) -> Unit,
            null,
            composerImpl,
            (dirty and 0x1f80) or (dirty shl 9 and 0xe000)
        )
        // Pairs with startReusableNode; everything emitted since then is a child of the full-size
        // node.
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    // Lets the runtime re-run this screen when its scope is invalidated.
    val scope = composerImpl.endRestartGroup()
    // When a scope is returned, its lambda reruns the screen with the same arguments and with
    // changed, bit 0 set, passed through g_2.Q.
    if (scope != null) {
        scope.updateScope { c, _ -> RalnoLioScreen(viewModel, ralnoLioComeFromEnum, onRemindMeClicked, onAskLaterClicked, onBack, c, androidx.compose.runtime.g_2.Q(changed or 1)) }
    }
}

/**
 * Returns null when the navigate_to_path_type extra is absent or is not the exact name of a
 * PathType constant; valueOf is case-sensitive, so a lowercase name is logged and dropped.
 */
fun parsePathType(intent: Intent): PathType? {
    return intent.getStringExtra("navigate_to_path_type")?.let { pathName ->
        try {
            PathType.valueOf(pathName)
        } catch (e: IllegalArgumentException) {
            Log.w("RalnoLioActivity", "Invalid PathType value: $pathName", e)
            null
        }
    }
}

/**
 * A missing value and an unknown value both fall back to COMPLETION, the onboarding path. Only the unknown one is
 * logged.
 */
fun parseComeFromEnum(intent: Intent): RalnoLioComeFromEnum {
    return intent.getStringExtra("extra_tapping_reminder_come_from")?.let { value ->
        try {
            RalnoLioComeFromEnum.valueOf(value)
        } catch (e: IllegalArgumentException) {
            Log.w("RalnoLioActivity", "Invalid RalnoLioComeFromEnum value: $value", e)
            RalnoLioComeFromEnum.COMPLETION
        }
    } ?: RalnoLioComeFromEnum.COMPLETION
}
