/*
 * Captures every argument of one MediaCardsKt.SessionCard call so the call can be issued later
 * with a composer. invoke takes the composer and an int, ignores the int's value, and passes the
 * captured values to SessionCard in the order the constructor received them. All fields are final
 * and set once, so repeated invokes send the same arguments apart from the composer.
 */
package app.compose.tiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExpandedTileComposable implements Function2 {
    public final boolean $enabled;
    public final int $height;
    public final boolean $interactedWith;
    public final Function1 $onClick;
    public final boolean $selected;
    public final String $subTitle;
    public final int $titleHeight;
    public final boolean $visible;
    public final int $width;
    public final androidx.compose.ui.Modifier $this_CategoryCard;
    public final boolean $this_ExpandedTileTemplate;
    public final String $title;
    /**
     * Two captured flag words: only $$changed is altered on each call, while $$changed1 goes
     * through g_2.Q unchanged.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Passed as the last SessionCard argument without change.
     */
    public final int $$default;

    public ExpandedTileComposable(String title, int width, int height, int titleHeight, String subTitle, androidx.compose.ui.Modifier modifier, boolean expandedTileTemplate, boolean enabled, boolean interactedWith, boolean selected, boolean visible, Function1 onClick, int changed, int changed1, int defaults) {
        this.$title = title;
        this.$width = width;
        this.$height = height;
        this.$titleHeight = titleHeight;
        this.$subTitle = subTitle;
        this.$this_CategoryCard = modifier;
        this.$this_ExpandedTileTemplate = expandedTileTemplate;
        this.$enabled = enabled;
        this.$interactedWith = interactedWith;
        this.$selected = selected;
        this.$visible = visible;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a Number or its cast throws, but its value is never read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = this.$$changed;
        // Only the first flag word gets bit 0 set before g_2.Q, so a captured 6 is passed in as 7
        // and a captured 7 stays 7.
        MediaCardsKt.SessionCard(this.$title, this.$width, this.$height, this.$titleHeight, this.$subTitle, this.$this_CategoryCard, this.$this_ExpandedTileTemplate, this.$enabled, this.$interactedWith, this.$selected, this.$visible, this.$onClick, composer, androidx.compose.runtime.g_2.Q(changed | 1), androidx.compose.runtime.g_2.Q(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
