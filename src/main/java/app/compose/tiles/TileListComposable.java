/*
 * Issues a MediaCardsKt.SessionDateGroup call for a captured title and list of items, along with
 * the modifier, the enabled, visible and selected flags, and a click handler. The list reference
 * is stored as given, so changes made to that list later show up when invoke runs.
 */
package app.compose.tiles;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TileListComposable implements Function2 {
    public final boolean $enabled;
    public final List $items;
    public final Function0 $onClick;
    public final boolean $selected;
    public final androidx.compose.ui.Modifier $this_SessionDateGroup;
    public final String $title;
    public final boolean $visible;

    public TileListComposable(androidx.compose.ui.Modifier modifier, boolean enabled, String title, List items, boolean visible, boolean selected, Function0 onClick, int changed) {
        this.$this_SessionDateGroup = modifier;
        this.$enabled = enabled;
        this.$title = title;
        this.$items = items;
        this.$visible = visible;
        this.$selected = selected;
        this.$onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flag argument is the same fixed constant through g_2.Q on every call, whatever was
        // passed at construction or as invoke's second argument.
        MediaCardsKt.SessionDateGroup(this.$this_SessionDateGroup, this.$enabled, this.$title, this.$items, this.$visible, this.$selected, this.$onClick, composer, androidx.compose.runtime.g_2.Q(1572871));
        return Unit.INSTANCE;
    }
}
