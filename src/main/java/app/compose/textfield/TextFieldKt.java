/*
 * Composes a text field. It works out which arguments changed and may skip the body when none did.
 * Otherwise it remembers an interaction source, settles the text and cursor colors, and builds a
 * modifier with optional error semantics and a minimum size. It then hands all of this, with a
 * ListenerSet decorator, to androidx.compose.foundation.text.q_2.a; the decorator's Content later
 * passes the same icons, shape and colors to DecorationBox. When a restart scope exists, it
 * receives a TextFieldContentLambda holding the call's arguments.
 */
package app.compose.textfield;

import android.content.Context;

import androidx.compose.foundation.text.w1_2;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.t0_2;
import androidx.compose.ui.graphics.v0_2;
import androidx.compose.ui.platform.g1_2;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.screens.onboarding.credentials.PlatformHolder;

import interactions.InteractionSources;

import kotlin.jvm.functions.Function2;

import layoututil.ModifierUtils;
import semanticlambdas.ErrorSemantics;
import textinput.TextInputState;
import typography.TextAppearance;

public abstract class TextFieldKt {

    static {
        new w1_2(7, 0, 121);
    }

    public static final void TextField(TextInputState state, androidx.compose.ui.Modifier modifier, boolean enabled, TextAppearance textStyle,
            Function2 leadingIcon, Function2 trailingIcon, Function2 supportingContent, boolean isError, int obfuscationMode,
            char maskCharacter, w1_2 keyboardOptions, PlatformHolder platformHolder, t0_2 shape,
            DailyInspirationDescriptionDao colors, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(-1856037588);
        int unchangedState = 2;
        int dirty;
        // When the caller's bits for a slot are zero, the argument is compared. For state, 4 means
        // changed and 2 means unchanged; later slots use the same pattern shifted up three bits
        // each.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // The enabled and textStyle slots are filled with fixed bits rather than compared: 0x580
        // when the caller left 0xc00 clear, otherwise 0x180. 0x6000 is always added.
        int dirty1 = ((changed & 0xc00) == 0 ? dirty | 0x580 : dirty | 0x180) | 0x6000;
        int unchangedColors = 65536;
        if ((0x30000 & changed) == 0) {
            dirty1 |= composerImpl.changedInstance(leadingIcon) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty1 |= composerImpl.changedInstance(trailingIcon) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty1 |= composerImpl.changedInstance(supportingContent) ? 8388608 : 4194304;
        }
        int dirty2 = ((0x6000000 & changed) == 0 ? dirty1 | (composerImpl.changed(isError) ? 67108864 : 33554432) : dirty1) | 0x30000000;
        int dirtyExtra = (composerImpl.changed(obfuscationMode) ? 4 : unchangedState) | 0x30 | (composerImpl.changed(keyboardOptions) ? 256 : 128)
                | (composerImpl.changed(platformHolder) ? 2048 : 1024)
                | (composerImpl.changed(shape) ? 16384 : 8192) | (composerImpl.changed(colors) ? 131072 : unchangedColors) | 0x180000;
        TextAppearance resolvedTextStyle;
        // 0x12492492 is 306783378 and 0x92492 is 599186. The first argument is therefore false
        // only when every tested three-bit slot reads 010 in both words and bit 0 of dirty2 is
        // clear.
        if (composerImpl.shouldExecute((0x12492493 & dirty2) != 306783378 || (dirtyExtra & 0x92493) != 599186, dirty2 & 1)) {
            composerImpl.startDefaults();
            int dirty3;
            // Both branches keep textStyle as given and clear the 0x1c00 slot. They differ only in
            // whether the defaults group is skipped.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                dirty3 = dirty2 & ~0x1c00;
                resolvedTextStyle = textStyle;
            } else {
                resolvedTextStyle = textStyle;
                dirty3 = dirty2 & ~0x1c00;
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceGroup(194183759);
            Object remembered = composerImpl.rememberedValue();
            // When the remembered value equals i_2.a, InteractionSources.createAndStore supplies
            // one; otherwise the stored value is reused on later passes.
            androidx.compose.foundation.interaction.l_2 interactionSource = (androidx.compose.foundation.interaction.l_2) (remembered
                    == androidx.compose.runtime.i_2.a ? InteractionSources.createAndStore(composerImpl) : remembered);
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1240656902);
            long textColor = resolvedTextStyle.color();
            // 16 marks an unspecified color, so the colors' text color is animated in
            if (textColor == 16L) {
                composerImpl.startReplaceGroup(9804418);
                long targetTextColor = enabled ? colors.textColor : colors.disabledTextColor;
                State textColorState = androidx.compose.runtime.g_2.L(androidx.compose.ui.graphics.x_2.box(targetTextColor), composerImpl);
                composerImpl.endReplaceGroup();
                textColor = ((androidx.compose.ui.graphics.x_2) textColorState.getValue()).a;
            }
            composerImpl.endReplaceGroup();
            // Merges in a TextAppearance whose color argument is textColor and whose other
            // arguments are zero or null.
            TextAppearance mergedTextStyle = resolvedTextStyle.merge(new TextAppearance(textColor, 0L, null, null, null, 0L, 0L, null, 0, 0, 0L, 0, 16777214));
            composerImpl.consume(g1_2.h);
            composerImpl.startReplaceGroup(195046334);
            composerImpl.endReplaceGroup();
            androidx.compose.ui.Modifier baseModifier = modifier.w(androidx.compose.ui.l_2.a);
            composerImpl.consume(androidx.compose.ui.platform.f0_2.a);
            // The error label is the default_error_message resource, read from the Context the
            // composition provides.
            String errorString = ((Context) composerImpl.consume(androidx.compose.ui.platform.f0_2.b)).getResources()
                    .getString(R.string.default_error_message);
            float minHeight = androidx.compose.material.b_2.a;
            // Error semantics carrying that string are added only when isError is true. The
            // minimum size from DetailsListViewModel applies in both cases.
            androidx.compose.ui.Modifier sizedModifier = ModifierUtils.minSize(isError
                    ? androidx.compose.ui.semantics.q_2.b(baseModifier, false, new ErrorSemantics(errorString, 3)) : baseModifier,
                    DetailsListViewModel.minWidth, DetailsListViewModel.minHeight);
            composerImpl.startReplaceGroup(-1446422485);
            long targetCursorColor = isError ? colors.errorCursorColor : colors.cursorColor;
            State cursorColorState = androidx.compose.runtime.g_2.L(androidx.compose.ui.graphics.x_2.box(targetCursorColor), composerImpl);
            composerImpl.endReplaceGroup();
            long cursorColor = ((androidx.compose.ui.graphics.x_2) cursorColorState.getValue()).a;
            v0_2 cursorBrush = new v0_2(cursorColor);
            // The decorator captures the raw icons, shape and colors. Its Content reads the
            // state's text for itself.
            ListenerSet decorator = new ListenerSet(state, enabled, interactionSource, isError, leadingIcon, trailingIcon, supportingContent, shape, colors);
            // Shifting left by 12 moves dirtyExtra's slots up. keyboardOptions' 256/128 pair lands
            // on bit 20/19, inside the 0x380000 mask, and platformHolder's 2048/1024 pair lands on
            // bit 23/22, inside 0x1c00000.
            int shiftedDirty = dirtyExtra << 12;
            androidx.compose.foundation.text.q_2.a(state, sizedModifier, enabled, mergedTextStyle, keyboardOptions, platformHolder, interactionSource,
                    cursorBrush, decorator, obfuscationMode, maskCharacter, composerImpl,
                    dirty3 & 0x38e | dirty3 >> 15 & 0xe000 | 0x380000 & shiftedDirty | shiftedDirty & 0x1c00000, dirtyExtra << 6 & 0x1f80);
        } else {
            composerImpl.skipToGroupEnd();
            // On a skip, textStyle is kept as given so that the restart lambda below still
            // receives a value.
            resolvedTextStyle = textStyle;
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The replay receives changed, not the computed dirty flags.
            endRestartGroup.d = new TextFieldContentLambda(state, modifier, enabled, resolvedTextStyle, leadingIcon, trailingIcon,
                    supportingContent, isError, obfuscationMode, maskCharacter, keyboardOptions, platformHolder, shape, colors, changed);
        }
    }
}
