/*
 * Same click gate as a Function0 returning Unit: TileAction.CLICK goes to the handler when the
 * tile is enabled or selected.
 */
package app.compose.tiles;

import com.briroria.tappingsolution.screens.composables.TileAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TileClickAction implements Function0<Unit> {
    public final boolean $enabled;
    public final Function1 $onAction;
    public final boolean $selected;

    public TileClickAction(boolean enabled, boolean selected, Function1 onAction) {
        this.$enabled = enabled;
        this.$selected = selected;
        this.$onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Either flag is enough; with enabled=false and selected=false the handler is skipped and
        // Unit is still returned.
        if (this.$enabled || this.$selected) {
            this.$onAction.invoke(TileAction.CLICK);
        }
        return Unit.INSTANCE;
    }
}
