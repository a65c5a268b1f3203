package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

/* held out (CredentialScreensKt.CredentialInputField exists nowhere: README P04)
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt;
*/

/* held out (input.InputState and CredentialScreensKt.CredentialInputField exist nowhere; nothing builds variant 1: README P04)
import input.InputState;
*/
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one of two composables so the call can be replayed with a Composer.
 * classId, fixed by the constructor, picks the target: 0 renders AppComposables.AutoSizeText, 1
 * renders CredentialScreensKt.CredentialInputField.
 */
public final class TextStyleLambda implements Function2 {
    public final int classId;
    public final String text;
    /**
     * source, detail and extra are shared by both variants but hold different types in each. Their
     * casts in invoke are valid only for the classId the constructor set.
     */
    public final Object source;
    public final Modifier modifier;
    public final long color;
    public final Object detail;
    public final long fontSize;
    public final long letterSpacing;
    public final int maxLines;
    public final boolean enabled;
    public final int overflow;
    public final Object extra;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public TextStyleLambda(String text, FontSizeRange sizeRange, Modifier modifier, long color, FontFamily font, long fontSize,
            long letterSpacing, int maxLines, boolean enabled, int overflow, TextStyle style, int changed,
            int changed1, int defaults) {
        // Variant 0 stores a FontSizeRange, an FontFamily font and a TextAppearance in source, detail and
        // extra.
        this.classId = 0;
        this.text = text;
        this.source = sizeRange;
        this.modifier = modifier;
        this.color = color;
        this.detail = font;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.overflow = overflow;
        this.extra = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /* held out (input.InputState and CredentialScreensKt.CredentialInputField exist nowhere; nothing builds variant 1: README P04)
    public TextStyleLambda(InputState state, String text, int maxLines, long color, long fontSize, long letterSpacing,
            Modifier modifier, int overflow, boolean enabled, String hint, int changed, Function1 onValueChange,
            int changed1, int defaults) {
        // Variant 1 stores the InputState, the hint text and the value-change callback in source,
        // detail and extra.
        this.classId = 1;
        this.source = state;
        this.text = text;
        this.maxLines = maxLines;
        this.color = color;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.modifier = modifier;
        this.overflow = overflow;
        this.enabled = enabled;
        this.detail = hint;
        this.changed = changed;
        this.extra = onValueChange;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
    */

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0: {
                FontSizeRange sizeRange = (FontSizeRange) this.source;
                FontFamily font = (FontFamily) this.detail;
                TextStyle style = (TextStyle) this.extra;
                // The second argument must be a Number; it is unboxed and otherwise ignored. Bit 0
                // is set on changed before Q, while changed1 goes through Q as stored.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                int flags1 = androidx.compose.runtime.g_2.Q(this.changed1);
                AppComposables.AutoSizeText(this.text, sizeRange, this.modifier, this.color, font, this.fontSize,
                        this.letterSpacing, this.maxLines, this.enabled, this.overflow, style, composer, flags, flags1,
                        this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                /* held out (input.InputState and CredentialScreensKt.CredentialInputField exist nowhere; nothing builds variant 1: README P04)
                InputState state = (InputState) this.source;
                String hint = (String) this.detail;
                Function1 onValueChange = (Function1) this.extra;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here the roles swap. changed is passed to CredentialInputField as a plain
                // argument, and only changed1, with bit 0 set, becomes the flags word.
                int flags = androidx.compose.runtime.g_2.Q(this.changed1 | 1);
                CredentialScreensKt.CredentialInputField(state, this.text, this.maxLines, this.color, this.fontSize,
                        this.letterSpacing, this.modifier, this.overflow, this.enabled, hint, this.changed,
                        onValueChange, composer, flags, this.defaults);
                */
                return Unit.INSTANCE;
            }
        }
    }
}
