/*
 * Wraps two different composable calls behind one Function2, with the constructor used fixing
 * kind: the one taking a Function0 sets kind 0 and leads to SettingsComponents.AvatarItem, the one
 * taking a Function2 sets kind 1 and leads to AppTheme.AppThemeFromPrefs. invoke then casts
 * content back to the function type that matches kind.
 */
package app.tapping.settings;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import callbacks.TileActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class ComposeWrapperLambda implements Function2 {
    public final int kind;
    public final int flags;
    public final boolean enabled;
    public final boolean expanded;
    public final int level;
    // Holds a Function0 when kind is 0, otherwise a Function2.
    public final Object content;

    public ComposeWrapperLambda(int flags, boolean enabled, boolean expanded, int level, Function0 content, int unused) {
        this.kind = 0; this.flags = flags; this.enabled = enabled;
        this.expanded = expanded; this.level = level; this.content = content;
    }

    public ComposeWrapperLambda(boolean enabled, boolean expanded, Function2 content, int flags, int level) {
        this.kind = 1; this.enabled = enabled; this.expanded = expanded;
        this.content = content; this.flags = flags; this.level = level;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            default: {
                Function2 content = (Function2) this.content;
                j_2 composer = (j_2) composerObj;
                // The theme path ORs 1 into flags before calling g_2.Q, so flags of 6 reaches it
                // as 7, and level is passed last, after that value.
                int changed = g_2.Q(flags | 1);
                AppTheme.AppThemeFromPrefs(enabled, expanded, content, composer, changed, level);
                return Unit.INSTANCE;
            }
            case 0: {
                Function0 content = (Function0) this.content;
                j_2 composer = (j_2) composerObj;
                int changed = g_2.Q(1);
                // The fields fill AvatarItem's slots in order: flags the first slot, which
                // AvatarItemContent fills from item.c(), enabled the selected slot, expanded the
                // single-select slot and level the index slot.
                SettingsComponents.AvatarItem(flags, enabled, expanded, level, content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
