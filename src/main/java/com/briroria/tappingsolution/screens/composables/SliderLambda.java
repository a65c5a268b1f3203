/*
 * Packs the sixteen arguments of an AppComposables.ActionButton call so Compose can replay it as a
 * Function2. They cover the title, click action, enabled state, optional icon, three colors,
 * sizes, padding and text style. invoke sends them back in constructor order, adding the Composer
 * after textStyle. Two flags words and the defaults mask follow.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean enabled;
    /**
     * Boxed Integer, so the icon can be null.
     */
    public final Integer iconRes;
    /**
     * The three colors are packed Color longs, while height, cornerRadius and borderWidth are
     * plain floats.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final float height;
    public final float cornerRadius;
    public final PaddingValues padding;
    public final float borderWidth;
    public final TextStyle textStyle;
    /**
     * changed and changed1 become separate flags words, and only changed gets bit 0 set before Q.
     */
    public final int changed;
    public final int changed1;
    /**
     * defaults skips Q and reaches ActionButton exactly as stored.
     */
    public final int defaults;

    public SliderLambda(String title, Modifier modifier, Function0 onClick, boolean enabled, Integer iconRes,
            long backgroundColor, long contentColor, long borderColor, float height, float cornerRadius,
            PaddingValues padding, float borderWidth, TextStyle textStyle, int changed, int changed1,
            int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.iconRes = iconRes;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        this.borderWidth = borderWidth;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a Number, or the cast throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changed 2 becomes 3 before Q, while changed1 2 goes in as 2.
        int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
        int flags1 = androidx.compose.runtime.g_2.Q(this.changed1);
        AppComposables.ActionButton(this.title, this.modifier, this.onClick, this.enabled, this.iconRes,
                this.backgroundColor, this.contentColor, this.borderColor, this.height, this.cornerRadius,
                this.padding, this.borderWidth, this.textStyle, composer, flags, flags1, this.defaults);
        return Unit.INSTANCE;
    }
}
