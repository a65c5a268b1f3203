/*
 * Provides the content of two confirmation dialogs for clearing downloads, selected by the branch
 * given at construction. Branches 0 and 2 emit the body directly: a column node holding a download
 * icon, a title and a nested row node with a go-back button and a confirm button. Branch 0 asks
 * about one download and branch 2 about all of them. Branch 1 and the default case instead pass
 * the same three callbacks to DialogsKt.showActionCancelDialog and
 * DialogsKt.showClearAllDownloadsDialog. In the built body, onBack reaches the go-back button
 * inside a remembered DelegatingCallback, and onClear and onDone reach the confirm button inside a
 * remembered SequentialAction that runs them in that order.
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

import com.briroria.tappingsolution.screens.composables.AppComposables;
import com.briroria.tappingsolution.screens.search.DelegatingCallback;

import layout.Arrangements;
import layout.ColumnLayout;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.ModifierUtils;
import layout.Paddings;
import layout.RowLayout;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.RowScopeModifiers;


import app.theme.AppColors;
import app.theme.AppTypography;
import app.theme.SwitchableColors;
import app.theme.ThemeStyles;

import textsize.TextSizes;
import f2.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadClearDialogContent implements Function2 {
    /**
     * Set once by either constructor and read only by invoke: 0 and 2 compose a body, while 1 and
     * every other value forward to DialogsKt.
     */
    public final int branch;

    // Parameter used by multiple branches: primary callback.
    public final Function0 onBack;

    // Parameter used by multiple branches: secondary callback.
    public final Function0 onClear;

    // Parameter used by multiple branches: tertiary callback.
    public final Function0 onDone;

    /**
     * The three callbacks are stored as given, with no null check here.
     */
    public DownloadClearDialogContent(Function0 onBack, Function0 onClear, Function0 onDone, int branch) {
        this.branch = branch;
        this.onBack = onBack;
        this.onClear = onClear;
        this.onDone = onDone;
    }

    // The fourth argument is not used; the last one selects the branch.
    public DownloadClearDialogContent(Function0 onBack, Function0 onClear, Function0 onDone, int ignored, int branch) {
        this.branch = branch;
        this.onBack = onBack;
        this.onClear = onClear;
        this.onDone = onDone;
    }

    /**
     * composerArg must be a ComposerImpl and changedArg an Integer; cases 0 and 2 cast the
     * composer to ComposerImpl, and every case unboxes or dereferences changedArg, so a null there
     * throws.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.branch) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Low bits of 2, as in 2 or 6, make shouldCompose false; 0, 1 and 3 make it
                    // true.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    androidx.compose.runtime.Applier applier = composerImpl.getApplier();
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        // 16 is used for the outer padding, the icon padding, the title sides and
                        // the spacing between the buttons. 8 (smallPadding below) is used for the
                        // smaller gaps.
                        float padding = 16;
                        // Shared empty starting point: every child chain below starts from it
                        // rather than from outerModifier, so the outer padding and background
                        // apply only to the column itself.
                        androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.l_2.a;
                        // Padding comes before fillMaxWidth(1.0F), with 16 as the first value and
                        // mask 2.
                        Modifier outerModifier = ModifierUtils.fillMaxWidth(Paddings.symmetricWithMask(modifier, padding, 0.0F, 2), 1.0F);
                        androidx.compose.runtime.ProvidableCompositionLocal colorSchemeLocal = r0_2.a;
                        // Read from the colour-scheme local on every pass, so the background
                        // follows the current scheme.
                        long backgroundColor = r0_2.background((ColorScheme) composerImpl.consume(colorSchemeLocal));
                        androidx.compose.runtime.ProvidableCompositionLocal shapesLocal = t4_2.a;
                        // In this chain, i_2.f with the background colour and medium shape is
                        // applied before the 16 and 24 padding; Modifier chains are
                        // order-sensitive, so moving the padding changes where the background
                        // ends.
                        Modifier columnModifier = Paddings.symmetric(androidx.compose.foundation.i_2.f(outerModifier, backgroundColor, ((Shapes) composerImpl.consume(shapesLocal)).getMedium()), padding, 24);
                        androidx.compose.ui.Alignment.Horizontal align = androidx.compose.ui.b_2.n;
                        MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.columnArrangement, align, composer, 48);
                        // Long.hashCode folds the 64-bit key into an int by XOR of its two halves;
                        // for 0x100000002 that is 1 ^ 2 = 3.
                        int compositeKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        // Resolves the column modifier against this composer before the node is
                        // opened, so the result is ready for the modifier setter below.
                        Modifier composedModifier = androidx.compose.ui.a_2.c(composer, columnModifier);
                        androidx.compose.ui.node.g_2.L.getClass();
                        // The same node factory and setters are reused for the nested row, so both
                        // nodes are created the same way.
                        Function0 createNode = androidx.compose.ui.node.f_2.b;
                        // The column node is opened here, and its children below are emitted
                        // inside it. The matching endNode further down must stay in step with this
                        // call.
                        composerImpl.startReusableNode();
                        // On first composition a new node is built from createNode; on later
                        // passes the existing node at this position is reused, and the values
                        // below are applied to it.
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(createNode);
                        } else {
                            composerImpl.useNode();
                        }
                        Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
                        // Measure policy, locals map, composite key and modifier go through g_2.M
                        // with their f_2 setter, with g_2.I for updateKey right after the key; the
                        // row block repeats this order with its own values.
                        androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy);
                        Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap);
                        Function2 setCompositeKey = androidx.compose.ui.node.f_2.f;
                        androidx.compose.runtime.g_2.M(composer, Integer.valueOf(compositeKey), setCompositeKey);
                        Function1 updateKey = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.g_2.I(composer, updateKey);
                        Function2 setModifier = androidx.compose.ui.node.f_2.c;
                        androidx.compose.runtime.g_2.M(composer, composedModifier, setModifier);
                        // Painter for the ic_download_blue drawable, passed straight to v2_2.a
                        // below.
                        androidx.compose.ui.graphics.painter.Painter downloadIcon = android.support.v4.media.session.b_2.E(com.briroria.tappingsolution.R.drawable.ic_download_blue,
                                composer, 0);
                        // Despite the name of the ThemeStyles field, the value consumed is cast to
                        // SwitchableColors; its overlay colour is used for the icon, the title and
                        // the go-back label.
                        StaticProvidableCompositionLocal colorsLocal = ThemeStyles.typography;
                        ComposerImpl themedComposer = (ComposerImpl) composer;
                        long overlay = ((SwitchableColors) themedComposer.consume(colorsLocal)).getOverlay();
                        // "downloaded icon" is the content description; Paddings.all with 16 comes
                        // before size 30 in the chain.
                        v2_2.a(downloadIcon, "downloaded icon", ModifierUtils.size(Paddings.all(modifier, padding), 30), overlay, composer, 440, 0);
                        String title = y_2.z(composer, com.briroria.tappingsolution.R.string.confirm_clear_this_download);
                        androidx.compose.ui.text.font.FontFamily asapFontFamily = AppTypography.asapFontFamily;
                        // Title text is 22 sp with a 30 sp line height, so each line is 8 sp
                        // taller than the font size.
                        long titleSize = TextSizes.sp(22);
                        long titleLineHeight = TextSizes.sp(30);
                        androidx.compose.ui.text.font.FontWeight weight = s_2.j;
                        long titleColor = ((SwitchableColors) themedComposer.consume(colorsLocal)).getOverlay();
                        // Half of padding; used as the title's fourth padding value and the row's
                        // first value.
                        float smallPadding = 8;
                        // Title padding uses 16, 0, 16 and 8 with mask 2, then full width; weight
                        // s_2.j and the asap family style the text.
                        o6_2.c(title, ModifierUtils.fillMaxWidth(Paddings.sidesWithMask(modifier, padding, 0.0F, padding, smallPadding, 2), 1.0F), titleColor, titleSize, null, weight, asapFontFamily, 0L, null,
                                j_2.a(3), titleLineHeight, 0, false, 0, 0, null, null, composer, 14180400, 48, 258856);
                        // The row gets symmetric 8 and 16, full width and then wrapContentHeight,
                        // all built on the plain base modifier.
                        Modifier rowModifier = ModifierUtils.wrapContentHeight(ModifierUtils.fillMaxWidth(Paddings.symmetric(modifier, smallPadding, padding), 1.0F));
                        androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.b_2.k;
                        // spacedBy(16) places a 16 gap between the two buttons; the row node is
                        // then opened exactly like the column.
                        MeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(padding), verticalAlignment, composer, 54);
                        int rowKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier composedRowModifier = androidx.compose.ui.a_2.c(composer, rowModifier);
                        // Opened while the column is still open, so the row becomes a child of the
                        // column, after the icon and the title.
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(createNode);
                        } else {
                            composerImpl.useNode();
                        }
                        androidx.compose.runtime.g_2.M(composer, rowPolicy, setMeasurePolicy);
                        androidx.compose.runtime.g_2.M(composer, rowLocalMap, setLocalMap);
                        // Both calls share one line; the key is autoboxed here, where the column
                        // passes Integer.valueOf explicitly.
                        androidx.compose.runtime.g_2.M(composer, rowKey, setCompositeKey); androidx.compose.runtime.g_2.I(composer, updateKey);
                        androidx.compose.runtime.g_2.M(composer, composedRowModifier, setModifier);
                        // Weight 1.0F is applied to the base before the height limit; the confirm
                        // button also gets 1.0F, so the two buttons carry equal weights.
                        Modifier weighted = RowScopeModifiers.weight(modifier, 1.0F);
                        // Upper bound passed to heightInWithMask for both buttons, with 0 as the
                        // lower bound and mask 1.
                        float buttonHeight = 55;
                        // Only the go-back button gets this extra wrapper with width 2, the
                        // scheme's secondary colour and the shapes' small shape.
                        Modifier noButtonModifier = androidx.compose.foundation.i_2.g(ModifierUtils.heightInWithMask(weighted, 0.0F, buttonHeight, 1), 2, r0_2.secondary((ColorScheme) themedComposer.consume(colorSchemeLocal)),
                                ((Shapes) themedComposer.consume(shapesLocal)).getSmall());
                        Brush noButtonFill = AppColors.cancelButtonFill;
                        String noText = y_2.z(composer, com.briroria.tappingsolution.R.string.no_go_back);
                        long textColor = ((SwitchableColors) themedComposer.consume(colorsLocal)).getOverlay();
                        Function0 onBack = this.onBack;
                        // changed must be called before rememberedValue: both read composer slots
                        // in sequence, and reordering them would pair values with the wrong slots
                        // on the next pass.
                        boolean backChanged = composerImpl.changed(onBack);
                        Object backLambda = composerImpl.rememberedValue();
                        // Marker that rememberedValue returns when nothing has been stored yet; it
                        // is compared by identity.
                        java.lang.Object empty = androidx.compose.runtime.i_2.a;
                        // The callback wrapper is rebuilt only when changed reports onBack as changed
                        // or the stored slot holds the empty marker. Otherwise the earlier instance
                        // is reused, and the button keeps the same callback object across passes.
                        if (backChanged || backLambda == empty) {
                            // The 26 is passed to DelegatingCallback as given; case 2 passes 27 in
                            // the same place.
                            backLambda = new DelegatingCallback(26, onBack);
                            composerImpl.updateRememberedValue(backLambda);
                        }
                        // Go-back button with the cancel fill and the overlay text colour; its
                        // masks 3072, 0 and 1958 differ from the confirm button's 2022 in the last
                        // value.
                        AppComposables.actionButton(noButtonModifier, 0.0F, 0.0F, noButtonFill, noText, null, textColor,
                                null, false, 0.0F, null, (Function0) backLambda, composer, 3072, 0, 1958);
                        // No border wrapper here, unlike the go-back button, and weight comes
                        // after the height limit.
                        Modifier yesButtonModifier = RowScopeModifiers.weight(ModifierUtils.heightInWithMask(modifier, 0.0F, buttonHeight, 1), 1.0F);
                        Brush yesButtonFill = AppColors.confirmButtonFill;
                        // Label from yes_clear; the confirm button passes 0L as text colour where
                        // the go-back button passes the overlay colour.
                        String yesText = y_2.z(composer, com.briroria.tappingsolution.R.string.yes_clear);
                        Function0 onClear = this.onClear;
                        boolean clearChanged = composerImpl.changed(onClear);
                        Function0 onDone = this.onDone;
                        // A single | rather than || means changed is called for onDone on every pass,
                        // even when onClear has already changed.
                        boolean anyChanged = clearChanged | composerImpl.changed(onDone);
                        // Read after both changed calls, so this slot follows the slots used for
                        // onClear and onDone.
                        Object clearLambda = composerImpl.rememberedValue();
                        if (anyChanged || clearLambda == empty) {
                            // Branch 0 of SequentialAction: a tap runs onClear and then onDone,
                            // and onDone does not run if onClear throws.
                            clearLambda = new SequentialAction(onClear, onDone, 0);
                            composerImpl.updateRememberedValue(clearLambda);
                        }
                        AppComposables.actionButton(yesButtonModifier, 0.0F, 0.0F, yesButtonFill, yesText, null, 0L,
                                null, false, 0.0F, null, (Function0) clearLambda, composer, 3072, 0, 2022);
                        // One endNode for the row and one for the column, matching the two
                        // startReusableNode openings above. Adding or removing a nested block needs a matching
                        // change here.
                        composerImpl.endNode();
                        composerImpl.endNode();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Re-enters DialogsKt.showActionCancelDialog with the stored callbacks; the incoming
            // changed value is only dereferenced, not read.
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The value from Q(433) does not depend on the incoming changed bits, so every
                    // call passes the same number.
                    int updatedChanged = androidx.compose.runtime.g_2.Q(433);
                    DialogsKt.showActionCancelDialog(this.onBack, this.onClear, this.onDone, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Same layout as case 0 except for wrapContent on the outer modifier, the clear-all
            // title, weight after the height limit on the go-back button, DelegatingCallback 27
            // and SequentialAction branch 1.
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    androidx.compose.runtime.Applier applier = composerImpl.getApplier();
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        float padding = 16;
                        androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.l_2.a;
                        // wrapContent wraps the full-width chain; case 0 has no such step.
                        Modifier outerModifier = ModifierUtils.wrapContent(ModifierUtils.fillMaxWidth(Paddings.symmetricWithMask(modifier, padding, 0.0F, 2), 1.0F));
                        androidx.compose.runtime.ProvidableCompositionLocal colorSchemeLocal = r0_2.a;
                        long backgroundColor = r0_2.background((ColorScheme) composerImpl.consume(colorSchemeLocal));
                        androidx.compose.runtime.ProvidableCompositionLocal shapesLocal = t4_2.a;
                        Modifier columnModifier = Paddings.symmetric(androidx.compose.foundation.i_2.f(outerModifier, backgroundColor, ((Shapes) composerImpl.consume(shapesLocal)).getMedium()), padding, 24);
                        androidx.compose.ui.Alignment.Horizontal align = androidx.compose.ui.b_2.n;
                        MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.columnArrangement, align, composer, 48);
                        int compositeKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier composedModifier = androidx.compose.ui.a_2.c(composer, columnModifier);
                        androidx.compose.ui.node.g_2.L.getClass();
                        Function0 createNode = androidx.compose.ui.node.f_2.b;
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(createNode);
                        } else {
                            composerImpl.useNode();
                        }
                        Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
                        androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy);
                        Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap);
                        Function2 setCompositeKey = androidx.compose.ui.node.f_2.f;
                        androidx.compose.runtime.g_2.M(composer, Integer.valueOf(compositeKey), setCompositeKey);
                        Function1 updateKey = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.g_2.I(composer, updateKey);
                        Function2 setModifier = androidx.compose.ui.node.f_2.c;
                        androidx.compose.runtime.g_2.M(composer, composedModifier, setModifier);
                        androidx.compose.ui.graphics.painter.Painter downloadIcon = android.support.v4.media.session.b_2.E(com.briroria.tappingsolution.R.drawable.ic_download_blue,
                                composer, 0);
                        StaticProvidableCompositionLocal colorsLocal = ThemeStyles.typography;
                        ComposerImpl themedComposer = (ComposerImpl) composer;
                        long overlay = ((SwitchableColors) themedComposer.consume(colorsLocal)).getOverlay();
                        v2_2.a(downloadIcon, "downloaded icon", ModifierUtils.size(Paddings.all(modifier, padding), 30), overlay, composer, 440, 0);
                        // The only text that differs from case 0: confirm_clear_all_downloads
                        // instead of confirm_clear_this_download.
                        String title = y_2.z(composer, com.briroria.tappingsolution.R.string.confirm_clear_all_downloads);
                        androidx.compose.ui.text.font.FontFamily asapFontFamily = AppTypography.asapFontFamily;
                        long titleSize = TextSizes.sp(22);
                        long titleLineHeight = TextSizes.sp(30);
                        androidx.compose.ui.text.font.FontWeight weight = s_2.j;
                        long titleColor = ((SwitchableColors) themedComposer.consume(colorsLocal)).getOverlay();
                        float smallPadding = 8;
                        o6_2.c(title, ModifierUtils.fillMaxWidth(Paddings.sidesWithMask(modifier, padding, 0.0F, padding, smallPadding, 2), 1.0F), titleColor, titleSize, null, weight, asapFontFamily, 0L, null,
                                j_2.a(3), titleLineHeight, 0, false, 0, 0, null, null, composer, 14180400, 48, 258856);
                        Modifier rowModifier = ModifierUtils.wrapContentHeight(ModifierUtils.fillMaxWidth(Paddings.symmetric(modifier, smallPadding, padding), 1.0F));
                        androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.b_2.k;
                        MeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(padding), verticalAlignment, composer, 54);
                        int rowKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier composedRowModifier = androidx.compose.ui.a_2.c(composer, rowModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(createNode);
                        } else {
                            composerImpl.useNode();
                        }
                        androidx.compose.runtime.g_2.M(composer, rowPolicy, setMeasurePolicy);
                        androidx.compose.runtime.g_2.M(composer, rowLocalMap, setLocalMap);
                        androidx.compose.runtime.g_2.M(composer, rowKey, setCompositeKey); androidx.compose.runtime.g_2.I(composer, updateKey);
                        androidx.compose.runtime.g_2.M(composer, composedRowModifier, setModifier);
                        float buttonHeight = 55;
                        // Weight is applied after the height limit here, unlike case 0. Width 2,
                        // the secondary colour and the small shape are kept for the go-back button.
                        Modifier noButtonModifier = androidx.compose.foundation.i_2.g(RowScopeModifiers.weight(ModifierUtils.heightInWithMask(modifier, 0.0F, buttonHeight, 1), 1.0F), 2,
                                r0_2.secondary((ColorScheme) themedComposer.consume(colorSchemeLocal)), ((Shapes) themedComposer.consume(shapesLocal)).getSmall());
                        Brush noButtonFill = AppColors.cancelButtonFill;
                        String noText = y_2.z(composer, com.briroria.tappingsolution.R.string.no_go_back);
                        long textColor = ((SwitchableColors) themedComposer.consume(colorsLocal)).getOverlay();
                        Function0 onBack = this.onBack;
                        // Same slot order as case 0: changed before rememberedValue.
                        boolean backChanged = composerImpl.changed(onBack);
                        Object backLambda = composerImpl.rememberedValue();
                        java.lang.Object empty = androidx.compose.runtime.i_2.a;
                        if (backChanged || backLambda == empty) {
                            backLambda = new DelegatingCallback(27, onBack);
                            composerImpl.updateRememberedValue(backLambda);
                        }
                        AppComposables.actionButton(noButtonModifier, 0.0F, 0.0F, noButtonFill, noText, null, textColor,
                                null, false, 0.0F, null, (Function0) backLambda, composer, 3072, 0, 1958);
                        Modifier yesButtonModifier = RowScopeModifiers.weight(ModifierUtils.heightInWithMask(modifier, 0.0F, buttonHeight, 1), 1.0F);
                        Brush yesButtonFill = AppColors.confirmButtonFill;
                        String yesText = y_2.z(composer, com.briroria.tappingsolution.R.string.yes_clear);
                        Function0 onClear = this.onClear;
                        boolean clearChanged = composerImpl.changed(onClear);
                        Function0 onDone = this.onDone;
                        boolean anyChanged = clearChanged | composerImpl.changed(onDone);
                        Object clearLambda = composerImpl.rememberedValue();
                        if (anyChanged || clearLambda == empty) {
                            // SequentialAction branch 1 runs the same two calls in the same order
                            // as branch 0.
                            clearLambda = new SequentialAction(onClear, onDone, 1);
                            composerImpl.updateRememberedValue(clearLambda);
                        }
                        AppComposables.actionButton(yesButtonModifier, 0.0F, 0.0F, yesButtonFill, yesText, null, 0L,
                                null, false, 0.0F, null, (Function0) clearLambda, composer, 3072, 0, 2022);
                        // These two endNode calls close the row and then the column opened above,
                        // as in case 0.
                        composerImpl.endNode();
                        composerImpl.endNode();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Any branch other than 0, 1 or 2, for example 3, forwards to the clear-all dialog.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Uses the same fixed Q(433) value as case 1.
                    int updatedChanged = androidx.compose.runtime.g_2.Q(433);
                    DialogsKt.showClearAllDownloadsDialog(this.onBack, this.onClear, this.onDone, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
