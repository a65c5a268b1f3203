/*
 * Draws the age-gate screens in Jetpack Compose, with one restartable composable for each state a
 * user can see: blocked, checking, verifying, error and verification required. AgeGateScreen is
 * the entry point. It reads the current AgeGateState from viewModel.uiState, keeps a remembered
 * effect object that is rebuilt when that state or onContinue changes, and passes viewModel, the
 * Context and the state to AppComposables.ScreenContainer. Every function follows the same
 * sequence. It opens a restart group, packs its arguments' change flags into a dirty mask, and
 * skips the body when the mask shows nothing changed. Otherwise it builds layout nodes between
 * startReusableNode and endNode, then registers a restart object holding its own arguments. No
 * state is shared between the functions apart from the Composer passed to each one.
 */
package com.briroria.tappingsolution.screens.agegate;

import android.content.Context;

import androidx.compose.foundation.gestures.q1;
import androidx.compose.foundation.r_2;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShieldKt;
import androidx.compose.material3.e2_2;
import androidx.compose.material3.g4_2;
import androidx.compose.material3.o6_2;
import androidx.compose.material3.r0_2;
import androidx.compose.material3.v2_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.z_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.f0_2;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.s_2;
import androidx.work.y_2;
import androidx.compose.foundation.layout.PaddingValues;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.screens.composables.AppComposables;

import d0.u1_2;
import d0.v_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static composable functions. Being abstract, the class cannot be instantiated itself.
 */
public abstract class AgeGateScreenKt {
    /**
     * Both markers are the constant 0 and are not read anywhere in this class.
     */
    public static final int $stable = 0;
    public static final int $stable1 = 0;

    public static final void AgeGateScreen(AgeGateViewModel viewModel, Function0 onContinue,
            androidx.compose.runtime.Composer composerParam, int changed) {
        // Every function here needs the concrete ComposerImpl; any other Composer implementation
        // fails this cast with a ClassCastException.
        ComposerImpl composer = (ComposerImpl) composerParam;
        // The integer key identifies this function's group. Each function in this file uses a
        // different key.
        composer.startRestartGroup(330989397);
        // Each parameter gets its own bit field. viewModel is 4 if changed and 2 if not, and
        // onContinue is 32 if changed and 16 if not. With both unchanged and changed = 0, dirty is
        // 2 | 16 = 18.
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed | (composer.changedInstance(onContinue) ? 32 : 16);
        // 0x13 masks the two "unchanged" bits plus bit 0. Example: dirty 18 gives 18 & 0x13 = 18,
        // so the body may be skipped. If onContinue changes, dirty is 2 | 32 = 34, 34 & 0x13 = 2,
        // and the body runs.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            composer.startDefaults();
            // When the caller sets bit 0 and defaults are still valid, the rest of the defaults
            // group is skipped. Nothing between startDefaults and endDefaults computes a default
            // here, so the group stays empty.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            State uiState = androidx.compose.runtime.g_2.o(viewModel.uiState, composer);
            // Reads a composition local from the composer and casts it to Context. The content
            // lambda below captures it.
            Context context = (Context) composer.consume(f0_2.b);
            // state is a snapshot of uiState for this pass only. It feeds the effect key below,
            // while the content lambda keeps the State itself.
            AgeGateState state = (AgeGateState) uiState.getValue();
            // The non-short-circuit | makes composer.changed(uiState) run on every pass, even when
            // onContinue's bits already read 32.
            boolean invalid = composer.changed(uiState) | ((dirty & 0x70) == 32);
            // rememberedValue returns whatever this slot held after the previous pass. A new
            // effect object is built only when uiState or onContinue reported a change, or when
            // the slot still holds the i_2.a marker.
            Object effect = composer.rememberedValue();
            if (invalid || effect == androidx.compose.runtime.i_2.a) {
                effect = new AgeGateScreenKt$AgeGateScreen$2$1(onContinue, uiState, null);
                composer.updateRememberedValue(effect);
            }
            // Reacts to every new ui state.
            androidx.compose.runtime.g_2.i(composer, state, (Function2) effect);
            // Content is built with its own group key, -943869901, and captures viewModel, context
            // and uiState rather than the snapshot. 54 is the changed mask passed to
            // ScreenContainer.
            AppComposables.ScreenContainer(u1_2.c(androidx.compose.ui.l_2.a, 1.0F),
                    c1.g_2.d(-943869901, new q1(5, viewModel, context, uiState), composer), composer, 54, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup can return null, and then no restart object is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The object handed to updateScope is built from the same viewModel, onContinue and
            // original changed value this call received.
            scope.updateScope((Function2) new r_2(viewModel, onContinue, changed, 13));
        }
    }

    public static final void AgeGateBlockedContent(AgeGateBlocked state, Function0 onCheckAgain,
            Function0 onOpenFamilyLink, Function0 onNeedHelp, androidx.compose.runtime.Composer composerParam,
            int changed) {
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.startRestartGroup(1735471410);
        // Four parameters take four bit fields. state is 2/4, onCheckAgain 16/32, onOpenFamilyLink
        // 128/256 and onNeedHelp 1024/2048, with the higher value meaning changed. state is
        // checked with changed() and the callbacks with changedInstance().
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onCheckAgain) ? 32 : 16)
                | (composer.changedInstance(onOpenFamilyLink) ? 256 : 128) | (composer.changedInstance(onNeedHelp) ? 2048 : 1024);
        // 0x493 is 1 + 2 + 16 + 128 + 1024. Only when all four parameters report unchanged and bit
        // 0 is clear does the masked value equal 1170 (2 + 16 + 128 + 1024), which lets the body
        // be skipped.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // The full-size modifier is wrapped with the scroll helper, whose state comes from
            // i_2.m(composer), so long text can scroll inside the padded column.
            Modifier scrollable = androidx.compose.foundation.i_2.n(u1_2.c(companion, 1.0F),
                    androidx.compose.foundation.i_2.m(composer), true, true);
            // 24 serves both as the column padding and as the spacer height after the shield icon.
            float screenPadding = 24;
            Modifier padded = d0.c_2.t(scrollable, screenPadding);
            Alignment.Horizontal centerHorizontally = androidx.compose.ui.b_2.n;
            // The other column layouts in this file pass d0.i_2.e and 54. This one passes d0.i_2.c
            // and 48.
            MeasurePolicy columnPolicy = v_2.a(d0.i_2.c, centerHorizontally, composer, 48);
            // The 64-bit composite key hash is folded to an int with Long.hashCode before it is
            // stored on the node.
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.a_2.c(composer, padded);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 constructor = androidx.compose.ui.node.f_2.b;
            // This opens the column node. Its matching close is the final endNode() in this branch,
            // after the disclaimer.
            composer.startReusableNode();
            // While the composer is inserting, a new node is created from constructor. On later
            // passes the existing node is reused with useNode, so the node tree keeps the same
            // shape.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.g_2.M(composer, columnPolicy, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d);
            androidx.compose.runtime.g_2.M(composer, compositeKey, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c);
            d0.c_2.e(composer, u1_2.e(companion, 48));
            // The blocked layout draws the shield at 72, while the verification-required layout
            // uses 64.
            ImageVector shieldIcon = ShieldKt.getShield(Icons.Filled.INSTANCE);
            String iconDescription = y_2.z(composer, R.string.age_gate_shield_icon_desc);
            long primaryColor = r0_2.a(composer);
            v2_2.b(shieldIcon, iconDescription, u1_2.i(companion, 72), primaryColor, composer, 384, 0);
            d0.c_2.e(composer, u1_2.e(companion, screenPadding));
            // Title and message come straight from the AgeGateBlocked state rather than from
            // string resources, so they follow whatever the view model puts in it.
            String title = state.title;
            FontFamily fontFamily = vk.l_2.a;
            FontWeight titleWeight = s_2.j;
            long titleSize = au.g_2.t(24);
            CompositionLocal localColors = vk.k_2.a;
            o6_2.c(title, null, ((vk.j_2) composer.consume(localColors)).f(), titleSize, null, titleWeight, fontFamily, 0L,
                    null, f2.j_2.a(3), 0L, 0, false, 0, 0, null, null, composer, 14180352, 0, 260906);
            // 16 is reused for the spacers between items and as the value passed to each button's
            // padding helper.
            float spacing = 16;
            d0.c_2.e(composer, u1_2.e(companion, spacing));
            String message = state.message;
            long messageSize = au.g_2.t(16);
            long messageLineHeight = au.g_2.t(24);
            long messageColor = ((vk.j_2) composer.consume(localColors)).g();
            o6_2.c(message, u1_2.d(companion, 1.0F), messageColor, messageSize, null, null, fontFamily, 0L, null,
                    f2.j_2.a(5), messageLineHeight, 0, false, 0, 0, null, null, composer, 12607536, 48, 258920);
            // 32 separates the message from the buttons and the buttons from the disclaimer.
            float sectionSpacing = 32;
            d0.c_2.e(composer, u1_2.e(companion, sectionSpacing));
            Modifier fullWidth = u1_2.d(companion, 1.0F);
            PaddingValues buttonPadding = d0.c_2.b(0.0F, spacing, 1);
            Brush buttonBrush = vk.a_2.p0;
            String familyLinkText = y_2.z(composer, R.string.age_gate_open_family_link);
            // 0x380 isolates onOpenFamilyLink's field. A value of exactly 256 means that callback
            // changed, so the wrapper below must be rebuilt.
            boolean familyLinkChanged = (dirty & 0x380) == 256;
            Object onClick = composer.rememberedValue();
            if (familyLinkChanged || onClick == androidx.compose.runtime.i_2.a) {
                // The ActionRunner is created with selector 0 and the callback, then stored in the
                // slot. While the callback is unchanged, later passes reuse the same object.
                onClick = new ActionRunner(0, onOpenFamilyLink);
                composer.updateRememberedValue(onClick);
            }
            // Unlike the error and verification links, this link gets the fullWidth modifier.
            AppComposables.AppTextLink(fullWidth, 0.0F, 0.0F, buttonBrush, familyLinkText, buttonPadding, 0L, null,
                    false, 0.0F, null, (Function0) onClick, composer, 199686, 0, 1990);
            d0.c_2.e(composer, u1_2.e(companion, spacing));
            // This group is closed by the endReplaceGroup() right after the button. Changing one without
            // the other unbalances the composer.
            composer.startReplaceGroup(-908293210);
            Modifier checkAgainModifier = u1_2.d(companion, 1.0F);
            // onCheckAgain is passed through unwrapped. The expression dirty << 3 & 0x380 moves
            // its 16/32 field into the 128/256 field, for example 32 << 3 = 256, so AppButton sees
            // the change state of its third argument.
            AppComposables.AppButton(y_2.z(composer, R.string.age_gate_check_again), checkAgainModifier,
                    onCheckAgain, false, null, 0L, 0L, 0L, 0.0F, 0.0F, d0.c_2.b(0.0F, spacing, 1), 0.0F, null,
                    composer, dirty << 3 & 0x380 | 0x6030, 6, 7144);
            composer.endReplaceGroup();
            d0.c_2.e(composer, u1_2.e(companion, spacing));
            composer.startReplaceGroup(-907874741);
            Modifier needHelpModifier = u1_2.d(companion, 1.0F);
            // onNeedHelp sits at 1024/2048, so it is shifted right instead. For example 2048 >> 3
            // = 256, and & 0x380 keeps it in the same third-argument field.
            AppComposables.AppButton(y_2.z(composer, R.string.age_gate_need_help), needHelpModifier,
                    onNeedHelp, false, null, 0L, 0L, 0L, 0.0F, 0.0F, d0.c_2.b(0.0F, spacing, 1), 0.0F, null,
                    composer, dirty >> 3 & 0x380 | 0x6030, 6, 7144);
            composer.endReplaceGroup();
            d0.c_2.e(composer, u1_2.e(companion, sectionSpacing));
            // The disclaimer text is the same resource shown on the verification-required layout.
            String disclaimer = y_2.z(composer, R.string.age_gate_legal_disclaimer);
            long disclaimerSize = au.g_2.t(12);
            long disclaimerLineHeight = au.g_2.t(18);
            o6_2.c(disclaimer, null, x_2.b(0.7F, ((vk.j_2) composer.consume(localColors)).g()), disclaimerSize, null, null,
                    fontFamily, 0L, null, f2.j_2.a(3), disclaimerLineHeight, 0, false, 0, 0, null, null, composer,
                    12607488, 48, 258922);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object is built with selector 2 and the same state, callbacks and
            // original changed value.
            scope.updateScope((Function2) new androidx.compose.foundation.text.contextmenu.provider.d_2(changed, 2, state, onCheckAgain,
                    onOpenFamilyLink, onNeedHelp));
        }
    }

    public static final void AgeGateCheckingStatus(androidx.compose.runtime.Composer composerParam, int changed) {
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.startRestartGroup(1636834230);
        // With no parameters of its own, only the caller's changed flags decide whether this runs.
        // A value of 0 lets the composer skip it when allowed.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillMax = u1_2.c(companion, 1.0F);
            // The outer box uses b_2.e with false. The centered column below is nested inside it.
            MeasurePolicy boxPolicy = d0.o_2.d(androidx.compose.ui.b_2.e, false);
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.a_2.c(composer, fillMax);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 constructor = androidx.compose.ui.node.f_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setter functions are kept in locals because both the box and the nested column
            // apply them in the same order.
            Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
            androidx.compose.runtime.g_2.M(composer, boxPolicy, setMeasurePolicy);
            Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
            androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap);
            // The int key is boxed to Integer before it is applied to the node.
            Integer boxedKey = compositeKey;
            Function2 setCompositeKey = androidx.compose.ui.node.f_2.f;
            androidx.compose.runtime.g_2.M(composer, boxedKey, setCompositeKey);
            Function1 initNode = androidx.compose.ui.node.f_2.g;
            androidx.compose.runtime.g_2.I(composer, initNode);
            Function2 setModifier = androidx.compose.ui.node.f_2.c;
            androidx.compose.runtime.g_2.M(composer, materialized, setModifier);
            Alignment.Horizontal centerHorizontally = androidx.compose.ui.b_2.n;
            // The inner column gets its own composite key, local map and materialized modifier,
            // read after the box node was opened.
            MeasurePolicy columnPolicy = v_2.a(d0.i_2.e, centerHorizontally, composer, 54);
            int columnKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = androidx.compose.ui.a_2.c(composer, companion);
            // A second node, the column, is opened inside the box. Both are closed by the two
            // endNode() calls at the end of this branch.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy);
            androidx.compose.runtime.g_2.M(composer, columnLocalMap, setLocalMap);
            z_2.x(columnKey, composer, setCompositeKey, composer, initNode);
            androidx.compose.runtime.g_2.M(composer, columnModifier, setModifier);
            // A 48-size g4_2 element drawn in the primary color sits above the status text, with a
            // 16 spacer between them.
            g4_2.a(u1_2.i(companion, 48), r0_2.a(composer), 0.0F, 0L, 0, 0.0F, composer, 6, 60);
            d0.c_2.e(composer, u1_2.e(companion, 16));
            String statusText = y_2.z(composer, R.string.age_gate_checking_status);
            FontFamily fontFamily = vk.l_2.a;
            long textSize = au.g_2.t(16);
            o6_2.c(statusText, null, ((vk.j_2) composer.consume(vk.k_2.a)).g(), textSize, null, null, fontFamily, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 12607488, 0, 261994);
            // The inner column node is closed first and the outer box second. Reversing or
            // dropping one call leaves the node tree unbalanced.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object uses selector 0. AgeGateVerifyingStatus uses selector 1 of the
            // same class.
            scope.updateScope((Function2) new AgeGateScreenLambda(changed, 0));
        }
    }

    public static final void AgeGateErrorContent(String error, Function0 onRetry,
            androidx.compose.runtime.Composer composerParam, int changed) {
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.startRestartGroup(-1294127567);
        // error is compared with changed() and takes 2/4. The constant true fills the 16/32 field
        // and gets 16 whenever the stored value is already true. onRetry takes 128/256.
        int dirty = changed | (composer.changed(error) ? 4 : 2) | (composer.changed(true) ? 32 : 16)
                | (composer.changedInstance(onRetry) ? 256 : 128);
        // 0x93 is 1 + 2 + 16 + 128, and 146 is 2 + 16 + 128. The body is skipped only if error,
        // the constant and onRetry all report unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillMax = u1_2.c(companion, 1.0F);
            float screenPadding = 24;
            Modifier padded = d0.c_2.t(fillMax, screenPadding);
            Alignment.Horizontal centerHorizontally = androidx.compose.ui.b_2.n;
            MeasurePolicy columnPolicy = v_2.a(d0.i_2.e, centerHorizontally, composer, 54);
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.a_2.c(composer, padded);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 constructor = androidx.compose.ui.node.f_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.g_2.M(composer, columnPolicy, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d);
            androidx.compose.runtime.g_2.M(composer, compositeKey, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c);
            String title = y_2.z(composer, R.string.age_gate_error_title);
            FontFamily fontFamily = vk.l_2.a;
            FontWeight titleWeight = s_2.j;
            // The error title is 22 in size, where the blocked title is 24.
            long titleSize = au.g_2.t(22);
            CompositionLocal localColors = vk.k_2.a;
            o6_2.c(title, null, ((vk.j_2) composer.consume(localColors)).f(), titleSize, null, titleWeight, fontFamily, 0L,
                    null, f2.j_2.a(3), 0L, 0, false, 0, 0, null, null, composer, 14180352, 0, 260906);
            float spacing = 16;
            d0.c_2.e(composer, u1_2.e(companion, spacing));
            long messageSize = au.g_2.t(16);
            // The error text is drawn as given, with no resource lookup. dirty & 0xe forwards
            // error's 2/4 field into the text call's first slot, so an unchanged error still
            // reports 2 there.
            o6_2.c(error, null, ((vk.j_2) composer.consume(localColors)).g(), messageSize, null, null, fontFamily, 0L, null,
                    f2.j_2.a(3), 0L, 0, false, 0, 0, null, null, composer, dirty & 0xe | 0xc06000, 0, 260970);
            // This group spans the spacer and the retry link. It is closed by endReplaceGroup(), and
            // endNode() then closes the column.
            composer.startReplaceGroup(606314136);
            d0.c_2.e(composer, u1_2.e(companion, screenPadding));
            float horizontalPadding = 32;
            // 32 and 16 are each passed twice to the padding helper, giving the retry link
            // symmetric padding.
            PaddingValues buttonPadding = d0.c_2.d(horizontalPadding, spacing, horizontalPadding, spacing, 0);
            Brush buttonBrush = vk.a_2.p0;
            String retryText = y_2.z(composer, R.string.age_gate_try_again);
            // A masked value of exactly 256 means onRetry changed, so the remembered wrapper is
            // rebuilt with it.
            boolean retryChanged = (dirty & 0x380) == 256;
            Object onClick = composer.rememberedValue();
            if (retryChanged || onClick == androidx.compose.runtime.i_2.a) {
                // The retry link's ActionRunner uses selector 2. The family-link and verification
                // links use selectors 0 and 1.
                onClick = new ActionRunner(2, onRetry);
                composer.updateRememberedValue(onClick);
            }
            // A null modifier is passed here, unlike the full-width family link in the blocked
            // layout.
            AppComposables.AppTextLink(null, 0.0F, 0.0F, buttonBrush, retryText, buttonPadding, 0L, null, false,
                    0.0F, null, (Function0) onClick, composer, 199680, 0, 1991);
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object is an AgeGateButton built from the same error, onRetry and
            // original changed value. It is passed without a Function2 cast.
            scope.updateScope(new AgeGateButton(error, onRetry, changed));
        }
    }

    /**
     * Same layout as the checking status, with the verifying text instead. Box and column are each
     * closed by one endNode().
     */
    public static final void AgeGateVerifyingStatus(androidx.compose.runtime.Composer composerParam, int changed) {
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.startRestartGroup(-42218164);
        // As in the checking status, the caller's flags alone decide whether the body runs.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillMax = u1_2.c(companion, 1.0F);
            MeasurePolicy boxPolicy = d0.o_2.d(androidx.compose.ui.b_2.e, false);
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.a_2.c(composer, fillMax);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 constructor = androidx.compose.ui.node.f_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
            androidx.compose.runtime.g_2.M(composer, boxPolicy, setMeasurePolicy);
            Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
            androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap);
            Integer boxedKey = compositeKey;
            Function2 setCompositeKey = androidx.compose.ui.node.f_2.f;
            androidx.compose.runtime.g_2.M(composer, boxedKey, setCompositeKey);
            Function1 initNode = androidx.compose.ui.node.f_2.g;
            androidx.compose.runtime.g_2.I(composer, initNode);
            Function2 setModifier = androidx.compose.ui.node.f_2.c;
            androidx.compose.runtime.g_2.M(composer, materialized, setModifier);
            Alignment.Horizontal centerHorizontally = androidx.compose.ui.b_2.n;
            MeasurePolicy columnPolicy = v_2.a(d0.i_2.e, centerHorizontally, composer, 54);
            int columnKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = androidx.compose.ui.a_2.c(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy);
            androidx.compose.runtime.g_2.M(composer, columnLocalMap, setLocalMap);
            // The column's key and initNode are applied together, just as in the checking status.
            z_2.x(columnKey, composer, setCompositeKey, composer, initNode);
            androidx.compose.runtime.g_2.M(composer, columnModifier, setModifier);
            g4_2.a(u1_2.i(companion, 48), r0_2.a(composer), 0.0F, 0L, 0, 0.0F, composer, 6, 60);
            d0.c_2.e(composer, u1_2.e(companion, 16));
            // This verifying-status resource is the only thing that differs from the checking
            // layout.
            String statusText = y_2.z(composer, R.string.age_gate_verifying_status);
            FontFamily fontFamily = vk.l_2.a;
            long textSize = au.g_2.t(16);
            o6_2.c(statusText, null, ((vk.j_2) composer.consume(vk.k_2.a)).g(), textSize, null, null, fontFamily, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 12607488, 0, 261994);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Selector 1 tells this restart object apart from the checking status's selector 0.
            scope.updateScope((Function2) new AgeGateScreenLambda(changed, 1));
        }
    }

    public static final void AgeGateVerificationRequired(int messageResId, int changed,
            androidx.compose.runtime.Composer composerParam, Function0 onCheck) {
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.startRestartGroup(-1574778029);
        // The parameter order here is messageResId, changed, composer, onCheck. The int id is
        // compared with changed() and takes 2/4, and onCheck takes 16/32.
        int dirty = changed | (composer.changed(messageResId) ? 4 : 2) | (composer.changedInstance(onCheck) ? 32 : 16);
        // 0x13 masks bit 0 and both "unchanged" bits. The masked value equals 18 only when both
        // messageResId and onCheck report unchanged.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier scrollable = androidx.compose.foundation.i_2.n(u1_2.c(companion, 1.0F),
                    androidx.compose.foundation.i_2.m(composer), true, true);
            float screenPadding = 24;
            Modifier padded = d0.c_2.t(scrollable, screenPadding);
            Alignment.Horizontal centerHorizontally = androidx.compose.ui.b_2.n;
            MeasurePolicy columnPolicy = v_2.a(d0.i_2.e, centerHorizontally, composer, 54);
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.a_2.c(composer, padded);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 constructor = androidx.compose.ui.node.f_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.g_2.M(composer, columnPolicy, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d);
            androidx.compose.runtime.g_2.M(composer, compositeKey, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c);
            ImageVector shieldIcon = ShieldKt.getShield(Icons.Filled.INSTANCE);
            String iconDescription = y_2.z(composer, R.string.age_gate_shield_icon_desc);
            long primaryColor = r0_2.a(composer);
            // The shield here is 64, smaller than the 72 used in the blocked layout.
            v2_2.b(shieldIcon, iconDescription, u1_2.i(companion, 64), primaryColor, composer, 384, 0);
            d0.c_2.e(composer, u1_2.e(companion, screenPadding));
            String title = y_2.z(composer, R.string.age_gate_verification_required_title);
            FontFamily fontFamily = vk.l_2.a;
            FontWeight titleWeight = s_2.j;
            long titleSize = au.g_2.t(22);
            CompositionLocal localColors = vk.k_2.a;
            o6_2.c(title, null, ((vk.j_2) composer.consume(localColors)).f(), titleSize, null, titleWeight, fontFamily, 0L,
                    null, f2.j_2.a(3), 0L, 0, false, 0, 0, null, null, composer, 14180352, 0, 260906);
            float spacing = 16;
            d0.c_2.e(composer, u1_2.e(companion, spacing));
            // The message is looked up from messageResId on every pass through the same call used
            // for the fixed R.string ids, so callers choose the text without changing the title.
            String message = y_2.z(composer, messageResId);
            long messageSize = au.g_2.t(16);
            long messageLineHeight = au.g_2.t(24);
            o6_2.c(message, null, ((vk.j_2) composer.consume(localColors)).g(), messageSize, null, null, fontFamily, 0L,
                    null, f2.j_2.a(3), messageLineHeight, 0, false, 0, 0, null, null, composer, 12607488, 48,
                    258922);
            float sectionSpacing = 32;
            d0.c_2.e(composer, u1_2.e(companion, sectionSpacing));
            // sectionSpacing, which is 32, doubles as the link's horizontal padding value, and
            // spacing supplies the vertical one.
            PaddingValues buttonPadding = d0.c_2.d(sectionSpacing, spacing, sectionSpacing, spacing, 0);
            Brush buttonBrush = vk.a_2.p0;
            String checkText = y_2.z(composer, R.string.age_gate_check_verification_status);
            // onCheck occupies the 16/32 field, so 0x70 isolates it. A value of exactly 32 means
            // it changed and the remembered wrapper must be replaced.
            boolean checkChanged = (dirty & 0x70) == 32;
            Object onClick = composer.rememberedValue();
            if (checkChanged || onClick == androidx.compose.runtime.i_2.a) {
                // Selector 1 pairs the verification check with its callback inside an
                // ActionRunner.
                onClick = new ActionRunner(1, onCheck);
                composer.updateRememberedValue(onClick);
            }
            AppComposables.AppTextLink(null, 0.0F, 0.0F, buttonBrush, checkText, buttonPadding, 0L, null, false,
                    0.0F, null, (Function0) onClick, composer, 199680, 0, 1991);
            // A 24 spacer separates the link from the disclaimer, smaller than the 32 used in the
            // blocked layout.
            d0.c_2.e(composer, u1_2.e(companion, screenPadding));
            String disclaimer = y_2.z(composer, R.string.age_gate_legal_disclaimer);
            long disclaimerSize = au.g_2.t(12);
            long disclaimerLineHeight = au.g_2.t(18);
            o6_2.c(disclaimer, null, x_2.b(0.7F, ((vk.j_2) composer.consume(localColors)).g()), disclaimerSize, null, null,
                    fontFamily, 0L, null, f2.j_2.a(3), disclaimerLineHeight, 0, false, 0, 0, null, null, composer,
                    12607488, 48, 258922);
            // A single endNode closes the only node this layout opened, the scrollable column.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object is an e2_2 built from messageResId, onCheck and the original
            // changed value.
            scope.updateScope(new e2_2(messageResId, onCheck, changed));
        }
    }
}
