/*
 * Holds the arguments of one MediaCardsKt.AudiobookCard call and issues that call when invoked
 * with a composer. The title, subtitle, image URL, icon resource and tint, modifier, template
 * flag, enabled flag and click handler are passed in constructor order, followed by the composer
 * and the two flag words.
 */
package app.compose.tiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TileContentComposable implements Function2 {
    public final boolean $enabled;
    public final int $iconRes;
    public final int $iconTint;
    public final String $imageUrl;
    public final Function1 $onClick;
    public final String $subTitle;
    public final androidx.compose.ui.Modifier $this_AudiobookCard;
    public final boolean $this_TileTemplate;
    public final String $title;
    public final int $$changed;
    public final int $$default;

    public TileContentComposable(String title, String subTitle, String imageUrl, int iconRes, int iconTint, androidx.compose.ui.Modifier modifier, boolean tileTemplate, boolean enabled, Function1 onClick, int changed, int defaults) {
        this.$title = title;
        this.$subTitle = subTitle;
        this.$imageUrl = imageUrl;
        this.$iconRes = iconRes;
        this.$iconTint = iconTint;
        this.$this_AudiobookCard = modifier;
        this.$this_TileTemplate = tileTemplate;
        this.$enabled = enabled;
        this.$onClick = onClick;
        // Stored unmodified; the bit-0 change is applied on every invoke instead.
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws ClassCastException unless the first argument is a Composer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = this.$$changed;
        // The changed word goes in with bit 0 set (4 becomes 5), and $$default is passed as it is.
        MediaCardsKt.AudiobookCard(this.$title, this.$subTitle, this.$imageUrl, this.$iconRes, this.$iconTint, this.$this_AudiobookCard, this.$this_TileTemplate, this.$enabled, this.$onClick, composer, androidx.compose.runtime.g_2.Q(changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
