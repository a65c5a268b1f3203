/*
 * A no-argument callback that reports a click to the captured handler unless the tile is both
 * disabled and unselected.
 */
package app.compose.tiles;

import com.briroria.tappingsolution.screens.composables.TileAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickableTileAction implements Function0 {
    public final boolean $enabled;
    public final Function1 $onAction;
    public final boolean $selected;

    public ClickableTileAction(boolean enabled, boolean selected, Function1 onAction) {
        this.$enabled = enabled;
        this.$selected = selected;
        this.$onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A selected tile still fires even when disabled: enabled false with selected true calls
        // onAction, while both false does nothing.
        if (this.$enabled || this.$selected) {
            this.$onAction.invoke(TileAction.CLICK);
        }
        return Unit.INSTANCE;
    }
}
