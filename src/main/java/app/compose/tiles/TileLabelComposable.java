/*
 * Captures a SessionCardsKt.SubcategoryCard call, with its modifier, alpha, title, subtitle, icon
 * resource and click handler, and issues it when given a composer.
 */
package app.compose.tiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TileLabelComposable implements Function2 {
    /**
     * Passed unchanged as the second argument; no range is checked here.
     */
    public final float $alpha;
    public final int $iconRes;
    public final Function0 $onClick;
    public final String $subTitle;
    public final androidx.compose.ui.Modifier $this_SubcategoryCard;
    public final String $title;
    public final int $$changed;
    /**
     * Passed last to SubcategoryCard as given; only $$changed is rewritten.
     */
    public final int $$default;

    public TileLabelComposable(androidx.compose.ui.Modifier modifier, float alpha, String title, String subTitle, int iconRes, Function0 onClick, int changed, int defaults) {
        this.$this_SubcategoryCard = modifier;
        this.$alpha = alpha;
        this.$title = title;
        this.$subTitle = subTitle;
        this.$iconRes = iconRes;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = this.$$changed;
        // The flags become changed | 1 through g_2.Q, so a captured 8 is sent as 9; the second
        // invoke argument plays no part.
        SessionCardsKt.SubcategoryCard(this.$this_SubcategoryCard, this.$alpha, this.$title, this.$subTitle, this.$iconRes, this.$onClick, composer, androidx.compose.runtime.g_2.Q(changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
