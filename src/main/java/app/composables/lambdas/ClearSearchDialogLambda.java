/*
 * Composes a two-button confirmation dialog, built from the strings are_you_sure,
 * search_clear_confirmation, cancel and yes_clear, in one of two variants fixed by which
 * constructor ran. Variant 0 emits a padded full-width column styled with a color from the
 * ColorScheme local and the medium shape. The column holds a search icon, a title, a message and a
 * row with a cancel button and a confirm button. Variant 1 only hands onDismiss and onConfirm to
 * DialogsKt.showActionDialog. Click handlers are cached in the composer's remembered slots and
 * rebuilt when a captured callback changes, so the order of changed and rememberedValue calls must
 * stay the same on every pass.
 */
package app.composables.lambdas;

import androidx.compose.material3.o6_2;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.r0_2;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.t4_2;
import androidx.compose.material3.v2_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.s_2;
import androidx.work.y_2;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.screens.composables.AppComposables;

import layout.Arrangements;
import layout.ColumnLayout;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.ModifierUtils;
import layout.Paddings;
import layout.RowLayout;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.RowScopeModifiers;
import layout.Spacing;
import textsize.TextSizes;
import app.theme.AppColors;
import app.theme.AppTypography;
import app.theme.SwitchableColors;
import app.theme.ThemeStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Acts as a composable lambda: invoke takes the composer and the boxed changed flags and always
 * returns Unit.INSTANCE.
 */
public final class ClearSearchDialogLambda implements Function2 {
    /**
     * Either 0 or 1, set only by the constructor; 0 runs the inline layout, and any other value
     * takes the default branch that delegates to showActionDialog.
     */
    public final int variant;
    public final Function0 onDismiss;
    public final Function0 onConfirm;

    /**
     * Builds the variant 0 instance, whose invoke lays out the dialog itself.
     */
    public ClearSearchDialogLambda(Function0 onDismiss, Function0 onConfirm) {
        this.variant = 0;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    // The extra argument only selects the restart variant
    public ClearSearchDialogLambda(Function0 onDismiss, Function0 onConfirm, int variantMarker) {
        // The value of variantMarker is never read; any int gives variant 1.
        this.variant = 1;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Example: changed = 6 gives 6 & 3 = 2, so shouldCompose is false, and changed & 1
                // = 0; changed = 7 gives 3 and 1, so shouldCompose is true.
                int changed = ((Number) changedArg).intValue();
                boolean shouldCompose = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The body runs only when shouldExecute accepts bit 0 of the changed flags and
                // whether the low two bits differ from 2. Otherwise skipToGroupEnd is called and
                // nothing is emitted.
                if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                    // This 16 is reused for the column's horizontal padding, the icon padding, the
                    // title edges, the button row padding and the gap between buttons, so changing
                    // it shifts all of them together.
                    float padding = 16;
                    androidx.compose.ui.Modifier.Companion base = androidx.compose.ui.l_2.a;
                    Modifier dialogModifier = ModifierUtils.fillMaxWidth(Paddings.symmetricWithMask(base, padding, 0.0F, 2), 1.0F);
                    androidx.compose.runtime.ProvidableCompositionLocal colorSchemeLocal = r0_2.a;
                    // The color here and the shapes below are read through consume on every run of
                    // the body, so a changed theme local reaches the dialog on the next
                    // recomposition.
                    long surfaceColor = r0_2.background((ColorScheme) composerImpl.consume(colorSchemeLocal));
                    androidx.compose.runtime.ProvidableCompositionLocal shapesLocal = t4_2.a;
                    Modifier paddedModifier = Spacing.padding(androidx.compose.foundation.i_2.f(dialogModifier, surfaceColor, ((Shapes) composerImpl.consume(shapesLocal)).getMedium()), padding, 24);
                    androidx.compose.ui.Alignment.Horizontal horizontalAlignment = androidx.compose.ui.b_2.n;
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.columnArrangement, horizontalAlignment, composer, 48);
                    // Long.hashCode folds the 64-bit key into an int as high word XOR low word; a
                    // key of 0x0000000100000002 gives 1 ^ 2 = 3.
                    int compositeKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier columnModifier = androidx.compose.ui.a_2.c(composer, paddedModifier);
                    androidx.compose.ui.node.g_2.L.getClass();
                    Function0 createNode = androidx.compose.ui.node.f_2.b;
                    // Opens the column node. When inserting, a node is made with createNode;
                    // otherwise useNode is called. The four setters below must follow in this order
                    // before any child.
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
                    androidx.compose.ui.graphics.painter.Painter searchIcon = android.support.v4.media.session.b_2.E(R.drawable.ic_search, composer, 0);
                    // The local named typography holds SwitchableColors; the icon tint and the
                    // title, message and cancel text colors all come from it.
                    StaticProvidableCompositionLocal colorsLocal = ThemeStyles.typography;
                    ComposerImpl themeComposer = (ComposerImpl) composer;
                    long iconTint = ((SwitchableColors) themeComposer.consume(colorsLocal)).getOverlay();
                    // The icon is padded 16 on every side, then sized 30, and tinted with the
                    // overlay color.
                    v2_2.a(searchIcon, "downloaded icon", ModifierUtils.size(Spacing.paddingAll(base, padding), 30), iconTint, composer, 440, 0);
                    String title = y_2.z(composer, R.string.are_you_sure);
                    androidx.compose.ui.text.font.FontFamily fontFamily = AppTypography.asapFontFamily;
                    // The title uses 22 sp with a 30 sp line height, against the message's 16 sp
                    // and 20 sp, both in the asap family.
                    long titleSize = TextSizes.sp(22);
                    long titleLineHeight = TextSizes.sp(30);
                    androidx.compose.ui.text.font.FontWeight titleWeight = s_2.j;
                    // The title is the only element using the highlight color; the icon, message
                    // and cancel label use overlay.
                    long titleColor = ((SwitchableColors) themeComposer.consume(colorsLocal)).getHighlight();
                    float smallPadding = 8;
                    o6_2.c(title, ModifierUtils.fillWidth(Spacing.paddingEdges(base, padding, 0.0f, padding, smallPadding, 2), 1.0f), titleColor, titleSize, null, titleWeight, fontFamily, 0L, null, f2.j_2.a(3), titleLineHeight, 0, false, 0, 0, null, null, composer, 14180400, 48, 258856);
                    String message = y_2.z(composer, R.string.search_clear_confirmation);
                    long messageSize = TextSizes.sp(16);
                    long messageLineHeight = TextSizes.sp(20);
                    androidx.compose.ui.text.font.FontWeight messageWeight = s_2.g;
                    long messageColor = ((SwitchableColors) themeComposer.consume(colorsLocal)).getOverlay();
                    o6_2.c(message, ModifierUtils.fillWidth(Spacing.padding(base, smallPadding, smallPadding), 1.0f), messageColor, messageSize, null, messageWeight, fontFamily, 0L, null, f2.j_2.a(3), messageLineHeight, 0, false, 0, 0, null, null, composer, 14180352, 48, 258856);
                    // The button row gets padding of 8 and 16, full width, and then wrapContent on
                    // the result.
                    Modifier buttonRow = ModifierUtils.wrapContent(ModifierUtils.fillWidth(Spacing.padding(base, smallPadding, padding), 1.0f));
                    androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.b_2.k;
                    // The spaced arrangement puts 16 between the two buttons; the row has its own
                    // measure policy but reuses the column's node setters and createNode.
                    MeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.spaced(padding), verticalAlignment, composer, 54);
                    // Read again rather than reusing the column's values, since the row sits at a
                    // different position in the composition.
                    int rowCompositeKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier rowModifier = androidx.compose.ui.a_2.c(composer, buttonRow);
                    // Opens the row node nested inside the still-open column.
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
                    float buttonHeight = 55;
                    // Both buttons have weight 1.0 and a height range from 0 to 55, so they split
                    // the row width equally; the cancel one also passes 2, the secondary color and
                    // the small shape through i_2.g.
                    Modifier cancelModifier = androidx.compose.foundation.i_2.g(RowScopeModifiers.weight(ModifierUtils.heightRange(base, 0.0f, buttonHeight, 1), 1.0f), 2,
                            r0_2.secondary((ColorScheme) themeComposer.consume(colorSchemeLocal)), ((Shapes) themeComposer.consume(shapesLocal)).getSmall());
                    Brush cancelBrush = AppColors.cancelButtonBrush;
                    String cancelLabel = y_2.z(composer, R.string.cancel);
                    long cancelTextColor = ((SwitchableColors) themeComposer.consume(colorsLocal)).getOverlay();
                    Function0 dismissCallback = this.onDismiss;
                    boolean dismissChanged = composerImpl.changed(dismissCallback);
                    Object cancelClick = composerImpl.rememberedValue();
                    java.lang.Object empty = androidx.compose.runtime.i_2.a;
                    // rememberedValue returns the next cached slot, which equals the empty
                    // sentinel i_2.a only before anything was stored; so the ForwardingAction is
                    // built on first composition and again only when onDismiss differs from the
                    // last pass.
                    if (dismissChanged || cancelClick == empty) {
                        cancelClick = new ForwardingAction(8, dismissCallback);
                        composerImpl.updateRememberedValue(cancelClick);
                    }
                    // Cancel passes the overlay color as its text color, while the confirm call
                    // passes 0L.
                    AppComposables.brushButton(cancelModifier, 0.0f, 0.0f, cancelBrush, cancelLabel, null, cancelTextColor, null, false, 0.0f, null, (Function0) cancelClick, composer, 3072, 0, 1958);
                    Modifier confirmModifier = RowScopeModifiers.weight(ModifierUtils.heightRange(base, 0.0f, buttonHeight, 1), 1.0f);
                    Brush confirmBrush = AppColors.confirmButtonBrush;
                    String confirmLabel = y_2.z(composer, R.string.yes_clear);
                    Function0 confirmCallback = this.onConfirm;
                    // Uses | rather than || so both changed calls run every time; each call uses a
                    // composer slot, and skipping one would shift the later slots.
                    boolean callbacksChanged = composerImpl.changed(confirmCallback) | composerImpl.changed(dismissCallback);
                    Object confirmClick = composerImpl.rememberedValue();
                    if (callbacksChanged || confirmClick == empty) {
                        // Holds both onDismiss and onConfirm, which is why both callbacks are
                        // checked before the cached value is reused.
                        confirmClick = new SequentialAction(dismissCallback, confirmCallback, 3);
                        composerImpl.updateRememberedValue(confirmClick);
                    }
                    AppComposables.brushButton(confirmModifier, 0.0f, 0.0f, confirmBrush, confirmLabel, null, 0L, null, false, 0.0f, null, (Function0) confirmClick, composer, 3072, 0, 2022);
                    // Closes the row node.
                    composerImpl.endNode();
                    // Closes the column node, matching the first startReusableNode.
                    composerImpl.endNode();
                } else {
                    // A skipped pass emits nothing new and leaves the earlier output in place.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                // The changed value above is unboxed and dropped; the flags handed on come from
                // the constant 49 run through g_2.Q.
                int updatedFlags = androidx.compose.runtime.g_2.Q(49);
                // Passes the same two callbacks on, so this variant draws no layout of its own.
                DialogsKt.showActionDialog(this.onDismiss, this.onConfirm, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
