/*
 * Issues one of two card calls, chosen by the constructor that built the instance. The first
 * constructor sets kind 0 and stores a TappingMedia and a Function0, which invoke hands to
 * SessionCardsKt.QuickTapCard. The second sets kind 1 and stores a MediaTypes and a Function1 for
 * MediaCardsKt.MediaCard. Both shapes share the same fields, so $media and $trackingCallback are
 * typed loosely and cast back inside invoke.
 */
package app.compose.tiles;

import com.briroria.tappingsolution.constants.MediaTypes;
import com.briroria.tappingsolution.models.tapping.TappingMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TileMediaComposable implements Function2 {
    /**
     * Set to 0 or 1 by the constructors; any non-zero value takes the MediaCard branch.
     */
    public final int kind;
    public final androidx.compose.ui.Modifier $modifier;
    public final String $title;
    public final boolean $this_TileTemplate;
    public final boolean $tracked;
    public final boolean $visible;
    public final boolean $selected;
    public final String $subTitle;
    public final String $thumbnail;
    public final String $thumbnailSelected;
    public final String $label;
    /**
     * Typed Object because it holds a TappingMedia for kind 0 and a MediaTypes for kind 1.
     */
    public final Object $media;
    public final int $$changed;
    /**
     * Holds a Function0 for kind 0 and a Function1 for kind 1; each constructor stores the
     * matching type, so the cast in invoke holds.
     */
    public final kotlin.Function $trackingCallback;
    public final int $$default;

    public TileMediaComposable(androidx.compose.ui.Modifier modifier, boolean tileTemplate, TappingMedia media, String title, String subTitle, String thumbnail, String thumbnailSelected, boolean tracked, boolean visible, boolean selected, String label, Function0 trackingCallback, int changed, int defaults) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$this_TileTemplate = tileTemplate;
        this.$media = media;
        this.$title = title;
        this.$subTitle = subTitle;
        this.$thumbnail = thumbnail;
        this.$thumbnailSelected = thumbnailSelected;
        this.$tracked = tracked;
        this.$visible = visible;
        this.$selected = selected;
        this.$label = label;
        this.$trackingCallback = trackingCallback;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Dispatches on kind; the casts in each branch depend on the constructor that set it.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = this.$$changed;
                // QuickTapCard receives $$changed with bit 0 set, then 0, then $$default.
                SessionCardsKt.QuickTapCard(this.$modifier, this.$this_TileTemplate, (TappingMedia) this.$media, this.$title, this.$subTitle, this.$thumbnail, this.$thumbnailSelected, this.$tracked, this.$visible, this.$selected, this.$label, (Function0) this.$trackingCallback, composer, androidx.compose.runtime.g_2.Q(changed | 1), 0, this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                // In this branch $$default, not $$changed, supplies the flag word with bit 0 set,
                // e.g. 2 becomes 3.
                int changed = this.$$default;
                // The value stored in $$changed is passed as an ordinary argument right after the
                // media type, and the last two ints are 0.
                MediaCardsKt.MediaCard(this.$modifier, this.$title, this.$this_TileTemplate, this.$tracked, this.$visible, this.$selected, this.$subTitle, this.$thumbnail, this.$thumbnailSelected, this.$label, (MediaTypes) this.$media, this.$$changed, (Function1) this.$trackingCallback, composer, androidx.compose.runtime.g_2.Q(changed | 1), 0, 0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1. Its argument order differs from the first constructor: the title comes before
     * the template flag, and the media type sits near the end.
     */
    public TileMediaComposable(androidx.compose.ui.Modifier modifier, String title, boolean tileTemplate, boolean tracked, boolean visible, boolean selected, String subTitle, String thumbnail, String thumbnailSelected, String label, MediaTypes media, int changed, Function1 trackingCallback, int defaults) {
        this.kind = 1;
        this.$modifier = modifier;
        this.$title = title;
        this.$this_TileTemplate = tileTemplate;
        this.$tracked = tracked;
        this.$visible = visible;
        this.$selected = selected;
        this.$subTitle = subTitle;
        this.$thumbnail = thumbnail;
        this.$thumbnailSelected = thumbnailSelected;
        this.$label = label;
        this.$media = media;
        this.$$changed = changed;
        this.$trackingCallback = trackingCallback;
        this.$$default = defaults;
    }
}
