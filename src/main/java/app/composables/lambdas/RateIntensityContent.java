/*
 * Composes a rating card in two variants held in one class. Variant 0 applies the large shape to a
 * bare modifier through draw.f_2.b and gives AppComposables.contentCard a new RateIntensityContent
 * of variant 1, wrapped by ComposableLambdas.remember with a fixed key. Variant 1 lays out a
 * column holding a title, the current rating as styled text ending in "/10", a 400-high row with
 * the slider, and a Rate button. The MutableFloatState rating is shared: the text and slider read
 * it, the slider's setter is built from it, and it is handed to the button's ActionLambda, so both
 * variants must carry the same state object.
 */
package app.composables.lambdas;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.o6_2;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.t4_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.Modifier;
import androidx.work.y_2;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.screens.carddecks.FloatStateSetterLambda;
import com.briroria.tappingsolution.screens.composables.AppComposables;

import actions.ActionLambda;
import composition.ComposableLambdas;
import layout.Arrangements;
import layout.ColumnLayout;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.ModifierUtils;
import layout.RowLayout;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.Spacing;
import text.SpanStyleSpec;
import text.StyledTextBuilder;
import text.TextStyleSpan;
import app.theme.AppColors;
import app.theme.AppTypography;
import app.theme.SurfaceColors;
import app.theme.SwitchableColors;
import app.theme.ThemeStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Serves as a composable lambda; invoke always returns Unit.INSTANCE after running the branch
 * chosen by variant.
 */
public final class RateIntensityContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 wraps the content in a card, and any other value lays out the content itself; variant 0
     * constructs its inner instance with 1.
     */
    public final int variant;
    public final Modifier modifier;
    public final ScrollState scrollState;
    public final Function1 onRate;
    public final Function0 onDismiss;
    /**
     * The text reads this state during composition, the remembered FloatStateSetterLambda is built
     * from it, and the Rate button's ActionLambda receives it.
     */
    public final MutableFloatState rating;

    public RateIntensityContent(Modifier modifier, ScrollState scrollState, Function1 onRate, Function0 onDismiss, MutableFloatState rating, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.onRate = onRate;
        this.onDismiss = onDismiss;
        this.rating = rating;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        androidx.compose.ui.Modifier.Companion base = androidx.compose.ui.l_2.a;
        switch (i) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Example: changed = 2 gives shouldCompose false and the body is skipped; changed
                // = 3 gives shouldCompose true with bit 0 equal to 1.
                int changed = ((Number) changedArg).intValue();
                boolean shouldCompose = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The body runs only when shouldExecute accepts bit 0 of the changed flags and
                // whether the low two bits differ from 2. Otherwise skipToGroupEnd is called and
                // nothing is emitted.
                if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                    Modifier cardModifier = androidx.compose.ui.draw.f_2.b(base, ((Shapes) composerImpl.consume(t4_2.a)).getLarge());
                    // A new variant 1 instance is built on every run and passed to
                    // ComposableLambdas.remember under the fixed key -1290316188 with the same
                    // modifier, scroll state, callbacks and rating, so the card content sees the
                    // same state and callbacks.
                    AppComposables.contentCard(cardModifier, ComposableLambdas.remember(-1290316188, new RateIntensityContent(this.modifier, this.scrollState, this.onRate, this.onDismiss, this.rating, 1), composer), composer, 48, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableFloatState ratingState = this.rating;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                boolean shouldCompose = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Uses the same skip test as variant 0: when the low two bits of changed equal 2,
                // skipToGroupEnd runs instead of the body.
                if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                    // The caller's modifier is the starting point here, unlike variant 0, which
                    // starts from the bare companion; it is widened to full width and then padded
                    // with 16 and 16.
                    Modifier fullWidth = ModifierUtils.fillWidth(this.modifier, 1.0f);
                    float padding = 16;
                    Modifier paddedModifier = Spacing.padding(fullWidth, padding, padding);
                    androidx.compose.ui.Alignment.Horizontal horizontalAlignment = androidx.compose.ui.b_2.n;
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.columnArrangement, horizontalAlignment, composer, 48);
                    // Long.hashCode XORs the high and low 32 bits, so 0x0000000200000005 gives 2 ^
                    // 5 = 7.
                    int compositeKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier columnModifier = androidx.compose.ui.a_2.c(composer, paddedModifier);
                    androidx.compose.ui.node.g_2.L.getClass();
                    Function0 createNode = androidx.compose.ui.node.f_2.b;
                    // Opens the column node. When inserting, a node is made with createNode;
                    // otherwise useNode is called. The four setters below must follow before any child
                    // is emitted.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(createNode);
                    } else {
                        composerImpl.useNode();
                    }
                    Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
                    androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy);
                    Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
                    androidx.compose.runtime.g_2.M(composer, currentCompositionLocalMap, setLocalMap);
                    Integer compositeKeyValue = compositeKey;
                    Function2 setCompositeKey = androidx.compose.ui.node.f_2.f;
                    androidx.compose.runtime.g_2.M(composer, compositeKeyValue, setCompositeKey);
                    Function1 updateKey = androidx.compose.ui.node.f_2.g;
                    androidx.compose.runtime.g_2.I(composer, updateKey);
                    Function2 setModifier = androidx.compose.ui.node.f_2.c;
                    androidx.compose.runtime.g_2.M(composer, columnModifier, setModifier);
                    String title = y_2.z(composer, R.string.rate_your_intensity);
                    androidx.compose.ui.text.TextStyle subtitleStyle = AppTypography.subtitleStyle;
                    StaticProvidableCompositionLocal colorsLocal = ThemeStyles.typography;
                    ComposerImpl themeComposer = (ComposerImpl) composer;
                    SwitchableColors titleColors = (SwitchableColors) themeComposer.consume(colorsLocal);
                    long lightText = AppColors.lightText;
                    long mutedText = AppColors.mutedText;
                    // The color is mutedText when the theme is not dark and lightText when it is;
                    // the rest of the look comes from subtitleStyle.
                    o6_2.c(title, null, !titleColors.isDark ? mutedText : lightText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 12582912, 131066);
                    // Leaves a fixed 16-high gap between the title and the rating text.
                    Spacing.spacer(composer, ModifierUtils.height(base, padding));
                    // The group opened with key 1412666588 is closed by endReplaceGroup once the
                    // styled text is built, so the consume call inside stays within that one
                    // group.
                    composerImpl.startReplaceGroup(1412666588);
                    // Current rating followed by a muted "/10" suffix
                    StyledTextBuilder builder = new StyledTextBuilder();
                    SwitchableColors valueColors = (SwitchableColors) themeComposer.consume(colorsLocal);
                    // A dark theme colors the number with SurfaceColors.background, and a light
                    // theme with SurfaceColors.container.
                    long valueColor = valueColors.isDark ? SurfaceColors.background : SurfaceColors.container;
                    // pushStyle returns an index that pop later takes back, ending the span over
                    // exactly what was appended in between.
                    int valueStyleIndex = builder.pushStyle(new SpanStyleSpec(valueColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                    // finally guarantees the pop even if append throws, keeping the pushes and
                    // pops in the builder balanced.
                    try {
                        // The cast truncates toward zero: a rating of 7.9 shows as 7, so the text
                        // reads 7/10.
                        builder.append(String.valueOf((int) ratingState.getFloatValue()));
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        builder.pop(valueStyleIndex);
                    }
                    // The suffix uses mutedText whatever the theme.
                    int suffixStyleIndex = builder.pushStyle(new SpanStyleSpec(mutedText, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                    try {
                        builder.append("/10");
                    } finally {
                        builder.pop(suffixStyleIndex);
                    }
                    // Produces one styled text value with two spans: the number, then the suffix.
                    TextStyleSpan ratingText = builder.build();
                    composerImpl.endReplaceGroup();
                    o6_2.d(ratingText, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, AppTypography.finalStyle, composer, 0, 100663296, 262142);
                    // The slider area is full width and 400 high, and this.scrollState with 12 is
                    // applied through i_2.k.
                    Modifier sliderArea = androidx.compose.foundation.i_2.k(ModifierUtils.height(ModifierUtils.fillWidth(base, 1.0f), 400), this.scrollState, 12);
                    MeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.rowArrangement, androidx.compose.ui.b_2.j, composer, 6);
                    int rowCompositeKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier rowModifier = androidx.compose.ui.a_2.c(composer, sliderArea);
                    // Opens the row node nested in the open column.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(createNode);
                    } else {
                        composerImpl.useNode();
                    }
                    androidx.compose.runtime.g_2.M(composer, rowPolicy, setMeasurePolicy);
                    androidx.compose.runtime.g_2.M(composer, rowLocalMap, setLocalMap);
                    androidx.compose.runtime.g_2.M(composer, rowCompositeKey, setCompositeKey); androidx.compose.runtime.g_2.I(composer, updateKey);
                    androidx.compose.runtime.g_2.M(composer, rowModifier, setModifier);
                    // Reading the float state during composition ties this body to the rating, so
                    // a new value recomposes both the number and the slider.
                    float currentRating = ratingState.getFloatValue();
                    Object setter = composerImpl.rememberedValue();
                    java.lang.Object empty = androidx.compose.runtime.i_2.a;
                    // Only the empty sentinel triggers creation, and there is no changed check, so
                    // the setter built on the first pass, bound to ratingState, is reused
                    // afterwards.
                    if (setter == empty) {
                        setter = new FloatStateSetterLambda(ratingState, 3);
                        composerImpl.updateRememberedValue(setter);
                    }
                    // The slider gets a null modifier and the flags 48 and 4; its changes go to
                    // the remembered setter.
                    DialogsKt.showRatingSlider(currentRating, (Function1) setter, null, composer, 48, 4);
                    // Ends the slider row. The endNode after the button ends the column.
                    composerImpl.endNode();
                    // The button gets padding of 8 and 16, a height of 50 and full width.
                    Modifier buttonModifier = ModifierUtils.fillWidth(ModifierUtils.height(Spacing.padding(base, 8, padding), 50), 1.0f);
                    Brush buttonBrush = AppColors.rateButtonBrush;
                    String rateLabel = y_2.z(composer, R.string.rate);
                    Function1 rateCallback = this.onRate;
                    boolean rateChanged = composerImpl.changed(rateCallback);
                    Function0 dismissCallback = this.onDismiss;
                    // | keeps both changed calls running on every pass, so the slot order never
                    // shifts.
                    boolean callbacksChanged = rateChanged | composerImpl.changed(dismissCallback);
                    Object onClick = composerImpl.rememberedValue();
                    if (callbacksChanged || onClick == empty) {
                        // Rebuilt when onRate or onDismiss changes; ratingState is captured too
                        // but is not part of the check.
                        onClick = new ActionLambda(6, rateCallback, dismissCallback, ratingState);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    AppComposables.brushButton(buttonModifier, 0.0f, 0.0f, buttonBrush, rateLabel, null, 0L, null, false, 0.0f, null, (Function0) onClick, composer, 3072, 0, 2022);
                    composerImpl.endNode();
                } else {
                    // A skipped pass leaves the previously emitted column untouched.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
