/*
 * Captures every argument of one TextField call, plus the caller's flags, so that the restart
 * scope can run it again. invoke takes the Composer from its first argument, reads back each
 * field, calls TextFieldKt.TextField with them in the same order and returns Unit. TextFieldKt
 * builds this lambda in its endRestartGroup step, passing the text style it resolved, so a replay
 * sees that style.
 */
package app.compose.textfield;

import androidx.compose.foundation.text.w1_2;
import androidx.compose.ui.graphics.t0_2;

import com.briroria.tappingsolution.screens.onboarding.credentials.PlatformHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import textinput.TextInputState;
import typography.TextAppearance;

public final class TextFieldContentLambda implements Function2 {
    public final TextInputState $value;
    public final androidx.compose.ui.Modifier $modifier;
    public final boolean $enabled;
    public final TextAppearance $textStyle;
    public final Function2 $leadingIcon;
    public final Function2 $trailingIcon;
    public final Function2 $supportingContent;
    public final boolean $singleLine;
    public final int $maxLines;
    public final char $password;
    public final w1_2 $keyboardOptions;
    public final PlatformHolder $interactionSource;
    public final t0_2 $shape;
    public final DailyInspirationDescriptionDao $colors;
    /**
     * Holds the flags exactly as TextField received them, not the dirty values it computed from
     * them.
     */
    public final int $$changed;

    /**
     * Every argument is stored as given; none is checked or copied.
     */
    public TextFieldContentLambda(TextInputState value, androidx.compose.ui.Modifier modifier, boolean enabled, TextAppearance textStyle, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingContent, boolean singleLine, int maxLines, char password, w1_2 keyboardOptions, PlatformHolder interactionSource, t0_2 shape, DailyInspirationDescriptionDao colors, int changed) {
        this.$value = value;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$textStyle = textStyle;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$supportingContent = supportingContent;
        this.$singleLine = singleLine;
        this.$maxLines = maxLines;
        this.$password = password;
        this.$keyboardOptions = keyboardOptions;
        this.$interactionSource = interactionSource;
        this.$shape = shape;
        this.$colors = colors;
        this.$$changed = changed;
    }

    /**
     * The second argument is never read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        TextInputState value = this.$value;
        androidx.compose.ui.Modifier modifier = this.$modifier;
        boolean enabled = this.$enabled;
        TextAppearance textStyle = this.$textStyle;
        Function2 leadingIcon = this.$leadingIcon;
        Function2 trailingIcon = this.$trailingIcon;
        Function2 supportingContent = this.$supportingContent;
        boolean singleLine = this.$singleLine;
        int maxLines = this.$maxLines;
        char password = this.$password;
        w1_2 keyboardOptions = this.$keyboardOptions;
        PlatformHolder interactionSource = this.$interactionSource;
        t0_2 shape = this.$shape;
        DailyInspirationDescriptionDao colors = this.$colors;
        // $$changed has 1 ORed in and is passed through g_2.Q as the flags of the repeated call.
        TextFieldKt.TextField(value, modifier, enabled, textStyle, leadingIcon, trailingIcon, supportingContent, singleLine, maxLines, password, keyboardOptions, interactionSource, shape, colors, composer, androidx.compose.runtime.g_2.Q(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
