/*
 * Captures the arguments of an AppComposables.MenuItem call: title, optional icon, title and
 * subtitle font sizes, enabled state, line limit and click action. invoke forwards them in
 * constructor order. It adds the Composer, a flags word built from changed and the defaults mask
 * unchanged.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MenuItemLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    /**
     * Boxed Integer, so the icon can be null.
     */
    public final Integer iconRes;
    /**
     * Both font sizes are packed TextUnit longs.
     */
    public final long titleFontSize;
    public final String subtitle;
    public final long subtitleFontSize;
    public final boolean enabled;
    public final int maxLines;
    public final Function0 onClick;
    public final int changed;
    /**
     * Passed through as stored, unlike changed, which gets bit 0 set.
     */
    public final int defaults;

    public MenuItemLambda(String title, Modifier modifier, Integer iconRes, long titleFontSize, String subtitle,
            long subtitleFontSize, boolean enabled, int maxLines, Function0 onClick, int changed, int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.titleFontSize = titleFontSize;
        this.subtitle = subtitle;
        this.subtitleFontSize = subtitleFontSize;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // For changed 8 the value given to Q is 9.
        int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
        AppComposables.MenuItem(this.title, this.modifier, this.iconRes, this.titleFontSize, this.subtitle,
                this.subtitleFontSize, this.enabled, this.maxLines, this.onClick, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
