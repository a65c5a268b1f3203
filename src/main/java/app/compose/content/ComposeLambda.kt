/*
 * Renders one of several Compose UI fragments, chosen by an integer variant: a labelled item, a
 * health-connect screen, a playback-speed dropdown, a quick-tap action row, a preview host, or a
 * subscription list. The four constructor slots are shared by every variant, and each branch of
 * invoke casts them to the types it needs, so the slot names do not describe what a slot holds.
 * Most branches first decide from the flags argument whether they may skip. They then remember
 * their callbacks through the composer, in a fixed order, so the same callback objects are reused
 * across recompositions.
 */
package app.compose.content

import app.callbacks.DeferredAction
import android.content.Context
import androidx.activity.compose.r_2
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.o6_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.x_2
import androidx.work.y_2
import checks.Preconditions
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.screens.composables.ComposableFactory
import com.briroria.tappingsolution.screens.feedback.FeedbackComposableLambda
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectActivity
import com.briroria.tappingsolution.screens.health.HealthComposables
import com.briroria.tappingsolution.screens.health.HealthConnectActionHandler
import com.briroria.tappingsolution.screens.health.HealthConnectExitAction
import com.briroria.tappingsolution.screens.media.QuickTapViewModel
import com.briroria.tappingsolution.screens.media.components.DropdownDismissAction
import com.briroria.tappingsolution.screens.media.components.IndexedCallback
import com.briroria.tappingsolution.screens.media.components.SliderStates
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.SubscriptionCallbackInvoker
import com.briroria.tappingsolution.utils.AppUtils
import composition.ComposableLambdas
import com.briroria.tappingsolution.screens.media.components.SubscriptionStateAction
import io.ResourceStatus
import app.json.Resource
import layout.BoxPolicies
import layout.ContentComposable
import layout.LinearLayouts
import layout.ModifierUtils
import layout.PaddingValues
import layout.SessionDaoImpl
import preview.ComposableInvoker
import style.UserActionHandler
import app.theme.AppColors
import app.theme.AppTypography
import widgets.SubscriptionDialogs
import java.util.Locale

/**
 * Several composable lambda bodies in one class; [variant] selects which one runs.
 */
class ComposeLambda(
    @JvmField val variant: Int,
    @JvmField val content: Any?,
    @JvmField val popBackStack: Any?,
    @JvmField val viewModel: Any?,
    @JvmField val navigateToSubscriptions: Any?
) : UserActionHandler {

    /**
     * Builds variant 3. The arguments are stored out of order: the view model goes in content,
     * onSelection in popBackStack, onSecondary in viewModel and onPrimary in
     * navigateToSubscriptions, which is where branch 3 reads them back.
     */
    constructor(
        onPrimary: () -> Unit,
        quickTapViewModel: QuickTapViewModel,
        onSelection: (Any?) -> Unit,
        onSecondary: () -> Unit
    ) : this(3, quickTapViewModel, onSelection, onSecondary, onPrimary)

    /**
     * Builds variant 0. The label lambda goes in content, itemContent in viewModel and onClick in
     * navigateToSubscriptions. Branch 0 never reads descriptionWriter, which sits in popBackStack.
     */
    constructor(
        label: (Composer, Int) -> String,
        descriptionWriter: DailyInspirationDescriptionWriter,
        itemContent: UserActionHandler,
        onClick: () -> Unit
    ) : this(0, label, descriptionWriter, itemContent, onClick)

    /**
     * Called once per composition with the lambda's receiver (a scope or padding, or unused), the
     * composer and the change flags. The branch selected by variant emits its UI, and the call
     * always returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, flags: Any?): Any? {
        val modifierCompanion: Modifier.Companion = Modifier
        // A remembered slot that still equals this marker has never been stored, so each remember
        // step below builds its callback on the first composition even when no input has changed.
        val empty = androidx.compose.runtime.i_2.a
        when (variant) {
            0 -> {
                val label = content as (Composer, Int) -> String
                val itemContent = viewModel as UserActionHandler
                val onClick = navigateToSubscriptions as () -> Unit
                val scope = receiver as LabelScope
                val composer = composerArg as Composer
                var changed = flags as Int
                // When bits 2 and 4 are both clear, the caller did not say whether the scope
                // changed, so the composer is asked and 4 (changed) or 2 (same) is added to the
                // flags.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as e0_2).changed(scope)) 4 else 2)
                }
                // The mask 0x13 keeps bits 1, 2 and 16. With flags 18 (2|16), the result equals
                // 18, so the body may be skipped. With flags 20 (4|16), the result is 16, so the
                // body runs.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as e0_2
                // The skip decision and the lowest flag bit go to shouldExecute. When it refuses,
                // skipToGroupEnd keeps the previous output in place of this group.
                if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                    val text = label.invoke(composer, 0)
                    // A blank label is sent to Preconditions.throwIllegalArgumentException before
                    // anything is emitted, so blank text never reaches labeledItem.
                    if (text.isBlank()) {
                        Preconditions.throwIllegalArgumentException("Label must not be blank")
                    }
                    // The shift by 9 with mask 0x1c00 moves the scope's flag bits from 1–3 up to
                    // bits 10–12. For example, flags 4 becomes 2048, which matches the scope's
                    // place as the fourth argument.
                    LabeledItems.labeledItem.invoke(
                        Modifier, text, true, scope, itemContent, onClick, composer,
                        (changed shl 9) and 0x1c00
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                // Variant 1 reads the activity, a launcher, a Context and a state holder from the
                // four slots. It has no receiver.
                val activity = content as GoogleHealthConnectActivity
                val launcher = popBackStack as r_2
                val context = viewModel as Context
                val enabledState: t2_2 = navigateToSubscriptions as b1_2
                val composer = composerArg as Composer
                val changed = flags as Int
                // With no receiver, only bits 1 and 16 matter. The body may be skipped only when
                // the flags masked by 0x11 equal exactly 16.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                    // The enabled state is read on every run that is not skipped, so a change in
                    // the holder reaches healthConnectScreen on the next recomposition.
                    val enabled = enabledState.value as Boolean
                    // The composer hands out remembered slots in call order, so these four
                    // remember steps must keep this sequence. Reordering them would pair each
                    // callback with another's slot.
                    val launchChanged = composerImpl.changedInstance(activity) or composerImpl.changedInstance(launcher)
                    var launchAction = composerImpl.rememberedValue()
                    // The open action is rebuilt only when the activity or launcher instance
                    // changes, or on the first composition.
                    if (launchChanged || launchAction === empty) {
                        launchAction = HealthConnectActionHandler(activity, launcher, 3)
                        composerImpl.updateRememberedValue(launchAction)
                    }
                    val openAction = launchAction as () -> Unit
                    val contextChanged = composerImpl.changedInstance(activity) or composerImpl.changedInstance(context)
                    var contextAction = composerImpl.rememberedValue()
                    if (contextChanged || contextAction === empty) {
                        contextAction = HealthConnectActionHandler(activity, context, 0)
                        composerImpl.updateRememberedValue(contextAction)
                    }
                    val settingsAction = contextAction as () -> Unit
                    // Both exit actions depend only on the activity. They differ only in the
                    // integer passed to HealthConnectExitAction, and each is remembered in its own
                    // slot.
                    val activityChanged = composerImpl.changedInstance(activity)
                    var exitAction = composerImpl.rememberedValue()
                    if (activityChanged || exitAction === empty) {
                        exitAction = HealthConnectExitAction(activity, 2)
                        composerImpl.updateRememberedValue(exitAction)
                    }
                    val firstExitAction = exitAction as () -> Unit
                    val activityChangedAgain = composerImpl.changedInstance(activity)
                    var secondExit = composerImpl.rememberedValue()
                    if (activityChangedAgain || secondExit === empty) {
                        secondExit = HealthConnectExitAction(activity, 3)
                        composerImpl.updateRememberedValue(secondExit)
                    }
                    // The last two arguments, 0 and 1, are passed through to healthConnectScreen
                    // unchanged, along with a null first argument.
                    HealthComposables.healthConnectScreen(
                        null, enabled, openAction, settingsAction,
                        firstExitAction, secondExit as () -> Unit, composer, 0, 1
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                val onMenuAction = content as (Any?) -> Unit
                // Variant 2 takes a menu callback, slider states, an expanded-state holder and an
                // item callback, and uses the dropdown box scope as its receiver.
                val sliderStates = popBackStack as SliderStates
                val expandedState = viewModel as b1_2
                val onItemSelected = navigateToSubscriptions as (Any?) -> Unit
                val scope = receiver as ExposedDropdownMenuBoxScope
                val composer = composerArg as Composer
                var changed = flags as Int
                if ((changed and 6) == 0) {
                    // Bit 8 selects the comparison: when it is clear, the scope is compared with
                    // changed, and when it is set, with changedInstance. Either way, 4 or 2 is
                    // then added to the flags as in branch 0.
                    val scopeChanged = if ((changed and 8) == 0) (composer as e0_2).changed(scope) else (composer as e0_2).changedInstance(scope)
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                    val anchor = ExposedDropdownMenuBoxScope.b(scope)
                    // The anchor row and the dropdown menu share this width of 44, so the menu
                    // lines up under the 44 by 30 anchor.
                    val menuWidth = 44f
                    val anchorModifier = ModifierUtils.size(anchor, menuWidth, 30f)
                    val verticalAlignment = androidx.compose.ui.b_2.n
                    // The row uses the start arrangement and the vertical alignment read above,
                    // with 54 passed as the measure-policy flags.
                    val rowPolicy = LinearLayouts.measurePolicy(ContentComposable.start, verticalAlignment, composer, 54)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.c(composer, anchorModifier)
                    val constructor = androidx.compose.ui.node.f_2.b
                    // Emit the layout node, then apply policy, locals, key hash and modifier.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.g_2.M(composer, rowPolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    // For example, speed 1.0 gives wholeSpeed 1 and the text "1x", while 1.5 fails
                    // the equality test and gives "1.5x".
                    val speed = sliderStates.speed
                    val wholeSpeed = speed.toInt()
                    // Whole speeds are shown without a decimal part.
                    val speedText = (if (speed == wholeSpeed.toFloat()) wholeSpeed else speed).toString() + "x"
                    val textColor = x_2.e
                    val fontFamily = AppTypography.fontFamily
                    val speedWeight = androidx.compose.ui.text.font.s_2.h
                    val speedLineHeight = SubscriptionDialogs.sp(8)
                    o6_2.c(
                        speedText, null, textColor, SubscriptionDialogs.sp(14), null, speedWeight, fontFamily, 0L, null, null,
                        speedLineHeight, 0, false, 0, 0, null, null, composer, 14180736, 48, 259882
                    )
                    val label = y_2.z(composer, R.string.player_speed_control)
                    // The label is uppercased with the device's default locale, so the result
                    // follows locale rules for case mapping.
                    val locale = Locale.getDefault()
                    val upperLabel = label.uppercase(locale)
                    val labelWeight = androidx.compose.ui.text.font.s_2.i
                    val labelLineHeight = SubscriptionDialogs.sp(8)
                    o6_2.c(
                        upperLabel, null, textColor, SubscriptionDialogs.sp(9), null, labelWeight, fontFamily, 0L, null, null,
                        labelLineHeight, 0, false, 0, 0, null, null, composer, 14180736, 48, 259882
                    )
                    // endNode closes the row opened by startReusableNode. The two texts above
                    // become its children, and the menu that follows is emitted outside the row.
                    composerImpl.endNode()
                    val menuModifier = androidx.compose.foundation.i_2.e(
                        ModifierUtils.width(modifierCompanion, menuWidth), AppColors.dropdownBackground, null, 0f, 6
                    )
                    // The expanded flag is read from the same holder that DropdownDismissAction
                    // receives, so the menu is shown from the value that holder currently stores.
                    val expanded = expandedState.value as Boolean
                    // The dismiss action is rebuilt only when onMenuAction changes. The
                    // expandedState holder is not part of this check.
                    val callbackChanged = composerImpl.changed(onMenuAction)
                    var dismissAction = composerImpl.rememberedValue()
                    if (callbackChanged || dismissAction === empty) {
                        dismissAction = DropdownDismissAction(onMenuAction, expandedState, 0)
                        composerImpl.updateRememberedValue(dismissAction)
                    }
                    // The menu content is a remembered lambda wrapping FeedbackComposableLambda.
                    // The final flags add 6 to the scope bits shifted by 3 and masked with 0x70;
                    // for example, flags 4 gives 6|32 = 38.
                    scope.a(
                        expanded, dismissAction as () -> Unit, menuModifier, null, false, null, 0L, 0f, 0f,
                        ComposableLambdas.rememberLambda(
                            -194805433,
                            FeedbackComposableLambda(4, onItemSelected, onMenuAction, expandedState),
                            composer
                        ),
                        composer, 384, 6 or ((changed shl 3) and 0x70)
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                // Variant 3 never checks its flags or calls skipToGroupEnd, so the action row is
                // emitted on every invocation.
                val onPrimary = navigateToSubscriptions as () -> Unit
                val quickTapViewModel = content as QuickTapViewModel
                val onSelection = popBackStack as (Any?) -> Unit
                val onSecondary = viewModel as () -> Unit
                val composer = composerArg as Composer
                val composerImpl = composer as e0_2
                // The primary action is rebuilt only when onPrimary changes. The selection action
                // is rebuilt when the view model instance or onSelection changes.
                val primaryChanged = composerImpl.changed(onPrimary)
                var primaryAction = composerImpl.rememberedValue()
                if (primaryChanged || primaryAction === empty) {
                    primaryAction = IndexedCallback(0, onPrimary)
                    composerImpl.updateRememberedValue(primaryAction)
                }
                val primary = primaryAction as () -> Unit
                val selectionChanged = composerImpl.changedInstance(quickTapViewModel) or composerImpl.changed(onSelection)
                var selectionAction = composerImpl.rememberedValue()
                if (selectionChanged || selectionAction === empty) {
                    selectionAction = DeferredAction(16, quickTapViewModel, onSelection)
                    composerImpl.updateRememberedValue(selectionAction)
                }
                val selection = selectionAction as () -> Unit
                // This slot has no key, so the ComposableFactory is created on the first
                // composition and then reused for the whole life of this call site.
                var factoryAction = composerImpl.rememberedValue()
                if (factoryAction === empty) {
                    factoryAction = ComposableFactory(15)
                    composerImpl.updateRememberedValue(factoryAction)
                }
                // onSecondary is passed straight through without being remembered. The flags 24576
                // and 1 are forwarded to actionRow as they stand.
                SubscriptionStateAction.actionRow(
                    null, primary, selection, onSecondary, factoryAction as () -> Unit, composer, 24576, 1
                )
            }
            4 -> {
                // Variant 4 reads a class name, a method name, an array of parameters and an index
                // holder from the slots, and uses padding values as its receiver.
                val className = content as String
                val methodName = popBackStack as String
                val previewParameters = viewModel as Array<*>
                val indexState = navigateToSubscriptions as z0_2
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                var changed = flags as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as e0_2).changed(padding)) 4 else 2)
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                    // The receiver padding is applied to a box that is laid out with the box
                    // measure policy using alignment a and false.
                    val paddedModifier = SessionDaoImpl.padding(modifierCompanion, padding)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(androidx.compose.ui.b_2.a, false)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val constructor = androidx.compose.ui.node.f_2.b
                    // Emit the layout node, then apply policy, locals, key hash and modifier.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.g_2.M(composer, boxPolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.y(composer, keyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    // One preview parameter is chosen by the index holder's current value, and the
                    // index must lie within previewParameters. For example, index 2 with three
                    // parameters picks the last one, while index 3 would fail on the array access.
                    ComposableInvoker.invokeComposable(
                        className, methodName, composer,
                        previewParameters[(indexState as androidx.compose.runtime.h1_2).j()]
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // The remaining variants render subscription options. Resource data is cast to a
                // list, which may be null.
                val resource = content as Resource
                val modifier = popBackStack as Modifier
                val selectedSubscription = viewModel as SubscriptionData
                val onSubscriptionSelected = navigateToSubscriptions as (Any?) -> Unit
                val composer = composerArg as Composer
                // For example, two subscriptions give size 2, so the items are spaced 16 apart.
                // One subscription, or null data (which orZero turns into 0), uses the start
                // arrangement instead.
                val data = resource.data as List<*>?
                // More than one option gets spacing between the items.
                val arrangement = if (AppUtils.orZero(if (data != null) data.size else null) > 1) {
                    ContentComposable.spacedBy(16)
                } else {
                    ContentComposable.start
                }
                // The column fills the full width and adds 12 of top padding to the caller's
                // modifier. The mask 13 is passed through to paddingWithDefaults.
                val columnModifier = ModifierUtils.fillMaxWidth(
                    SessionDaoImpl.paddingWithDefaults(modifier, 0f, 12f, 0f, 0f, 13), 1f
                )
                val columnPolicy = LinearLayouts.measurePolicy(arrangement, androidx.compose.ui.b_2.m, composer, 0)
                val composerImpl = composer as e0_2
                val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                val constructor = androidx.compose.ui.node.f_2.b
                // Emit the layout node, then apply policy, locals, key hash and modifier.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.g_2.M(composer, columnPolicy, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                // Only a successful resource draws items. For any other status, the column node is
                // still emitted but stays empty.
                if (ResourceStatus.isSuccess(resource.status)) {
                    composerImpl.startReplaceGroup(-487720640)
                    val subscriptions = resource.data as List<*>?
                    if (subscriptions == null) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching between null data, a list and a non-success status never
                        // reuses another branch's remembered slots.
                        composerImpl.startReplaceGroup(2060529345)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(2060529346)
                        // Each subscription in the loop takes the next remembered slot in
                        // sequence. Adding or removing items therefore shifts which slot each
                        // item's callback comes from, and an item rebuilds its callback when its
                        // instance or the callback changes.
                        for (subscription in subscriptions as List<SubscriptionData>) {
                            // Selection uses equals, so an equal but separately created
                            // SubscriptionData still shows as selected.
                            val selected = selectedSubscription == subscription
                            val selectionChanged = composerImpl.changed(onSubscriptionSelected) or composerImpl.changedInstance(subscription)
                            var selectAction = composerImpl.rememberedValue()
                            if (selectionChanged || selectAction === empty) {
                                // The selection callback binds this one subscription, so calling
                                // it reports that item to onSubscriptionSelected.
                                selectAction = SubscriptionCallbackInvoker(onSubscriptionSelected, subscription, 1)
                                composerImpl.updateRememberedValue(selectAction)
                            }
                            SubscriptionDialogs.subscriptionItem(
                                subscription, selected, null, selectAction as (Any?) -> Unit, composer, 0
                            )
                        }
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(2060873942)
                    composerImpl.endReplaceGroup()
                }
                // endNode closes the column whichever status branch ran, so the emitted structure
                // stays balanced even when no items were drawn.
                composerImpl.endNode()
            }
        }
        // The result is always Unit, since each branch works only through the composer it was
        // given.
        return Unit
    }
}
