/*
 * Issues a SessionCardsKt.SessionCard call with the modifier, template flag, icon URL, content
 * description, tint text, enabled flag and Function0 click handler captured at construction. It
 * carries a single flag word and no defaults word.
 */
package app.compose.tiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TileIconComposable implements Function2 {
    public final String $contentDescription;
    public final boolean $enabled;
    public final String $iconUrl;
    public final Function0 $onClick;
    public final androidx.compose.ui.Modifier $this_SubcategoryCard;
    public final boolean $this_TileTemplate;
    public final String $tint;
    public final int $$changed;

    public TileIconComposable(androidx.compose.ui.Modifier modifier, boolean tileTemplate, String iconUrl, String contentDescription, String tint, boolean enabled, Function0 onClick, int changed) {
        this.$this_SubcategoryCard = modifier;
        this.$this_TileTemplate = tileTemplate;
        this.$iconUrl = iconUrl;
        this.$contentDescription = contentDescription;
        this.$tint = tint;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer comes from the first argument; the second is only cast to Number and its
        // value is dropped.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = this.$$changed;
        // Bit 0 is forced on in the captured word before it reaches g_2.Q, e.g. 0 becomes 1.
        SessionCardsKt.SessionCard(this.$this_SubcategoryCard, this.$this_TileTemplate, this.$iconUrl, this.$contentDescription, this.$tint, this.$enabled, this.$onClick, composer, androidx.compose.runtime.g_2.Q(changed | 1));
        return Unit.INSTANCE;
    }
}
