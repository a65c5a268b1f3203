/*
 * Defers an AppComposables.ShapedButton call drawn with a Brush, a label, a color, an icon
 * resource and a click action. The stored change and defaults words are forwarded when Compose
 * invokes it.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShapeLambda implements Function2 {
    public final Modifier modifier;
    /**
     * A Brush, passed as ShapedButton's second argument.
     */
    public final androidx.compose.ui.graphics.Brush shape;
    public final String label;
    public final long color;
    /**
     * A plain int, so unlike the Integer icons in the other wrappers it cannot be null.
     */
    public final int iconRes;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ShapeLambda(Modifier modifier, androidx.compose.ui.graphics.Brush shape, String label, long color, int iconRes,
            Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.shape = shape;
        this.label = label;
        this.color = color;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first parameter is the Composer and the second must be a Number. Bit 0 of changed
        // is set before Q, and defaults is passed as stored.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Arguments keep constructor order, with the Composer placed after onClick and before the
        // two int words.
        AppComposables.ShapedButton(this.modifier, this.shape, this.label, this.color, this.iconRes, this.onClick,
                composer, androidx.compose.runtime.g_2.Q(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
