/*
 * Draws one of three settings toggles, chosen by the kind given at construction, passing the
 * stored enabled flag and onClick callback through to the SettingsComponents function for that
 * toggle.
 */
package app.tapping.settings;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanContentLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function1 onClick;

    public BooleanContentLambda(boolean enabled, Function1 onClick, int unused, int kind) {
        this.kind = kind; this.enabled = enabled; this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        j_2 composer = (j_2) composerObj;
        // Kind 0 gives AutoStopMusicToggle, 1 gives AvatarModeToggle, and any other value,
        // negatives included, falls to default and gives SkipRatingToggle; every branch passes
        // g_2.Q(1) and ignores the incoming change value.
        switch (kind) {
            default: {
                int changed = g_2.Q(1);
                SettingsComponents.SkipRatingToggle(enabled, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = g_2.Q(1);
                SettingsComponents.AvatarModeToggle(enabled, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                int changed = g_2.Q(1);
                SettingsComponents.AutoStopMusicToggle(enabled, onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
