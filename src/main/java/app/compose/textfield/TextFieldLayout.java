/*
 * Places the measured parts of a text field once their sizes are known. invoke receives the
 * placement scope and positions the leading icon at the start, the trailing icon at width minus
 * its a_3, and the label somewhere between centred and raised by half its b. The text field and
 * placeholder go after the leading icon, and the container is placed last. Vertical centring uses
 * com.algolia.client.model.abtestingv3.b_2.a applied to half of the free height. The label's
 * sideways shift and height follow labelProgress from the measure policy, and paddings are
 * converted with the measure scope's density.
 */
package app.compose.textfield;

import androidx.compose.ui.layout.g1_2;
import androidx.compose.ui.layout.h1_2;
import androidx.compose.ui.layout.w0_2;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layoututil.PaddingHelpers;
import layoututil.PaddingValues;

public final class TextFieldLayout implements Function1 {
    /**
     * height and width are the layout's own size. Both icons are centred against height, and the
     * trailing icon's x is taken from width.
     */
    public final int height;
    public final int width;
    public final h1_2 leadingPlaceable;
    public final h1_2 trailingPlaceable;
    public final h1_2 textFieldPlaceable;
    public final h1_2 labelPlaceable;
    public final h1_2 placeholderPlaceable;
    public final h1_2 containerPlaceable;
    public final FavoriteActionDao measurePolicy;
    public final w0_2 measureScope;

    public TextFieldLayout(int height, int width, h1_2 leadingPlaceable, h1_2 trailingPlaceable, h1_2 textFieldPlaceable, h1_2 labelPlaceable, h1_2 placeholderPlaceable, h1_2 containerPlaceable, FavoriteActionDao measurePolicy, w0_2 measureScope) {
        this.height = height;
        this.width = width;
        this.leadingPlaceable = leadingPlaceable;
        this.trailingPlaceable = trailingPlaceable;
        this.textFieldPlaceable = textFieldPlaceable;
        this.labelPlaceable = labelPlaceable;
        this.placeholderPlaceable = placeholderPlaceable;
        this.containerPlaceable = containerPlaceable;
        this.measurePolicy = measurePolicy;
        this.measureScope = measureScope;
    }

    @Override
    public final Object invoke(Object obj) {
        g1_2 placementScope = (g1_2) obj;
        FavoriteActionDao measurePolicy = this.measurePolicy;
        float labelProgress = measurePolicy.labelProgress;
        w0_2 measureScope = this.measureScope;
        float density = measureScope.b();
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        PaddingValues paddingValues = measurePolicy.paddingValues;
        float padding = TextFieldLayoutDefaults.padding;
        rounding.Rounding.roundToInt(paddingValues.top() * density);
        // Start padding follows layoutDirection and is multiplied by density, then rounded.
        int startPadding = rounding.Rounding.roundToInt(PaddingHelpers.startPadding(paddingValues, layoutDirection) * density);
        // Scaled by the same density as the paddings, so it can be subtracted from leading.a_3.
        float iconPadding = androidx.compose.material.b_2.b * density;
        int height = this.height;
        h1_2 leading = this.leadingPlaceable;
        int startX = 0;
        if (leading != null) {
            g1_2.k(placementScope, leading, 0, com.algolia.client.model.abtestingv3.b_2.a(1, 0.0F, (height - leading.b) / 2.0F));
        }
        h1_2 trailing = this.trailingPlaceable;
        if (trailing != null) {
            int trailingWidth = trailing.a_3;
            g1_2.k(placementScope, trailing, this.width - trailingWidth, com.algolia.client.model.abtestingv3.b_2.a(1, 0.0F, (height - trailing.b) / 2.0F));
        }
        h1_2 label = this.labelPlaceable;
        if (label != null) {
            // moves the label from the vertical centre to the top edge as the progress grows
            int labelY = interpolation.QuickTapsListScreen.lerp(labelProgress, com.algolia.client.model.abtestingv3.b_2.a(1, 0.0F, (height - label.b) / 2.0F), -(label.b / 2));
            // The x offset shrinks as labelProgress grows. With leading.a_3 at 48, iconPadding at
            // 16 and progress 0.25, the shift is 0.75 × 32 = 24, plus startPadding. At progress 1,
            // or with no leading icon, only startPadding remains.
            g1_2.k(placementScope, label, rounding.Rounding.roundToInt(leading == null ? 0.0F : (1 - labelProgress) * (leading.a_3 - iconPadding)) + startPadding, labelY);
        }
        h1_2 textField = this.textFieldPlaceable;
        // The text field sits at least half the label's b from the top. With a label b of 40, its
        // y is never below 20, even when the centred value is smaller.
        int textFieldY = Math.max(com.algolia.client.model.abtestingv3.b_2.a(1, 0.0F, (height - textField.b) / 2.0F),
                (label != null ? label.b : 0) / 2);
        // x is leading.a_3, or 0 with no leading icon; startPadding is not added here.
        g1_2.k(placementScope, textField, leading != null ? leading.a_3 : 0, textFieldY);
        h1_2 placeholder = this.placeholderPlaceable;
        if (placeholder != null) {
            // The placeholder follows the same rule as the text field, so the two share a y
            // whenever their b values match.
            int placeholderY = Math.max(com.algolia.client.model.abtestingv3.b_2.a(1, 0.0F, (height - placeholder.b) / 2.0F),
                    (label != null ? label.b : 0) / 2);
            g1_2.k(placementScope, placeholder, leading != null ? leading.a_3 : startX, placeholderY);
        }
        // The container is placed last, at offset 0L.
        g1_2.j(placementScope, containerPlaceable, 0L);
        return Unit.INSTANCE;
    }
}
