/*
 * Wraps an AppComposables.IconLabel call with its text, modifier, optional icon resource, color,
 * content description and click action, so Compose can run it later as a Function2.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconLabelLambda implements Function2 {
    public final AnnotatedString text;
    public final Modifier modifier;
    /**
     * Boxed Integer rather than int, so the icon reference can be null.
     */
    public final Integer iconRes;
    /**
     * Packed Compose Color value.
     */
    public final long color;
    public final String contentDescription;
    public final Function0 onClick;

    public IconLabelLambda(AnnotatedString text, Modifier modifier, Integer iconRes, long color,
            String contentDescription, Function0 onClick, int changed) {
        this.text = text;
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.color = color;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a Number, or the cast throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags come from a fixed constant rather than the constructor's changed argument, so
        // every invocation passes the same flags.
        AppComposables.IconLabel(this.text, this.modifier, this.iconRes, this.color, this.contentDescription,
                this.onClick, composer, androidx.compose.runtime.g_2.Q(24625));
        return Unit.INSTANCE;
    }
}
