/*
 * Holds the arguments of one of five composable calls and replays the selected one when invoked
 * with a Composer and an int. Variants 0 to 3 forward to AppComposables.UpgradeBanner, i_2.c,
 * RalnoLioComposablesKt.ConfirmButton and RalnoLioComposablesKt.ReminderToggleRow. Variant 4
 * composes its content inline: a box holding a column with an icon tied to onClose, a title built
 * from number, an image and a button whose label and action depend on flag. Each constructor sets
 * variant, and invoke casts first, second and third back to that constructor's types.
 */
package com.briroria.tappingsolution.screens.composables;

import android.content.Context;

import androidx.compose.material3.o6_2;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.t4_2;
import androidx.compose.material3.v2_2;
import androidx.compose.material3.z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.Modifier;

import com.briroria.tappingsolution.models.series.Series;
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioComeFromEnum;
import com.briroria.tappingsolution.utils.ThemedSurface;

import d0.u1_2;

import app.composables.lambdas.ForwardingAction;
import dialogs.ModifierBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import resources.StringResources;

import app.ralnolio.RalnoLioComposablesKt;

import app.theme.AppColors;
import app.theme.AppTypography;
import app.theme.SwitchableColors;
import app.theme.ThemeStyles;

public final class UpgradeBannerContent implements Function2 {
    /**
     * Selects the branch in invoke; 0 to 3 have their own cases, and 4, set only by the last
     * constructor, falls to the default branch.
     */
    public final int variant;
    /**
     * number plays a different role per variant: ORed with 1 for g_2.Q in variants 0, 2 and 3,
     * passed as a plain int to i_2.c in variant 1, and formatted into the title text in variant 4.
     */
    public final int number;
    public final boolean flag;
    /**
     * first to third hold different types per variant, e.g. first is a Modifier in 0, 2 and 3, a
     * Series in 1 and a Function0 in 4.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public UpgradeBannerContent(Modifier first, boolean flag, Function0 second, kotlin.jvm.functions.Function2 third, int number) {
        this.variant = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                Function0 onClick = (Function0) this.second;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.third;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = androidx.compose.runtime.g_2.Q(this.number | 1);
                // Forwards modifier, flag, onClick and content to UpgradeBanner with bit 0 of
                // number set, e.g. 2 becomes 3.
                AppComposables.UpgradeBanner(modifier, this.flag, onClick, content, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Series series = (Series) this.first;
                Function2 function2 = (Function2) this.second;
                Function2 function22 = (Function2) this.third;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flags come from a fixed 1; number goes to i_2.c as its first argument
                // instead.
                int changedFlags = androidx.compose.runtime.g_2.Q(1);
                org.slf4j.helpers.i_2.c(this.number, this.flag, series, function2, function22, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 onClick = (Function0) this.second;
                RalnoLioComeFromEnum comeFrom = (RalnoLioComeFromEnum) this.third;
                Modifier modifier = (Modifier) this.first;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = androidx.compose.runtime.g_2.Q(this.number | 1);
                // ConfirmButton takes onClick first and the Modifier third, unlike the field order
                // first, second, third.
                RalnoLioComposablesKt.ConfirmButton(onClick, comeFrom, modifier, this.flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) this.second;
                Function1 onToggle = (Function1) this.third;
                Modifier modifier = (Modifier) this.first;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = androidx.compose.runtime.g_2.Q(this.number | 1);
                RalnoLioComposablesKt.ReminderToggleRow(text, this.flag, onToggle, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function0 onClose = (Function0) this.second;
                Function0 onUpgrade = (Function0) this.first;
                Context context = (Context) this.third;
                Composer composer = (Composer) obj;
                // Unlike the other branches, this one reads the incoming int. With 2, (2 & 3) == 2
                // so shouldRender is false; with 0, 1 or 3 it is true. forceFlag keeps bit 0 only,
                // so 3 gives 1.
                int intValue = (Integer) obj2;
                boolean shouldRender = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                androidx.compose.ui.node.m applier = composerImpl.a;
                // The card is built only when this call returns true. Otherwise composerImpl.skipToGroupEnd()
                // is called and nothing is drawn.
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.l_2.a;
                    // The outer modifier is combined with a CallbackAction built from code 14 and
                    // onClose; the icon further down gets its own ForwardingAction for the same
                    // onClose.
                    Modifier boxModifier = androidx.compose.ui.a_2.a(u1_2.c(companion, 1.0F), new CallbackAction(14, onClose));
                    androidx.compose.ui.layout.u0_2 boxPolicy = d0.o_2.d(androidx.compose.ui.b_2.e, false);
                    // Key hash, locals and the materialized modifier are read before
                    // startReusableNode and applied only after the node exists, an order the
                    // column repeats below.
                    int boxKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier);
                    androidx.compose.ui.node.g_2.L.getClass();
                    Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
                    // When the composer is inserting, a fresh node is made from nodeFactory; on
                    // recomposition the node already in this slot is reused with useNode.
                    // startReusableNode must come before either call and is balanced by the last
                    // endNode.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
                    androidx.compose.runtime.g_2.M(composer, boxPolicy, setMeasurePolicy);
                    Function2 setLocals = androidx.compose.ui.node.f_2.d;
                    androidx.compose.runtime.g_2.M(composer, boxLocals, setLocals);
                    Integer boxedKeyHash = boxKeyHash;
                    Function2 setKeyHash = androidx.compose.ui.node.f_2.f;
                    androidx.compose.runtime.g_2.M(composer, boxedKeyHash, setKeyHash);
                    Function1 applyKeyHash = androidx.compose.ui.node.f_2.g;
                    androidx.compose.runtime.g_2.I(composer, applyKeyHash);
                    Function2 setModifier = androidx.compose.ui.node.f_2.c;
                    androidx.compose.runtime.g_2.M(composer, boxMaterialized, setModifier);
                    float largePadding = 24;
                    // largePadding is used again in buttonModifier, so changing it moves both the
                    // card and the button spacing.
                    Modifier cardModifier = u1_2.o(u1_2.d(d0.c_2.u(companion, 20, largePadding), 1.0F));
                    StaticProvidableCompositionLocal colorSchemeLocal = androidx.compose.material3.r0_2.a;
                    // The background reads field n of the ColorScheme and shape c of Shapes from
                    // their composition locals each time this composes.
                    Modifier cardBackground = androidx.compose.ui.a_2.a(androidx.compose.foundation.i_2.f(cardModifier,
                            ((androidx.compose.material3.ColorScheme) composerImpl.consume(colorSchemeLocal)).n, ((Shapes) composerImpl.consume(t4_2.a)).c),
                            new ModifierBlock(0));
                    androidx.compose.ui.Alignment.Horizontal centerHorizontally = androidx.compose.ui.b_2.n;
                    d0.w_2 columnPolicy = d0.v_2.a(d0.i_2.c, centerHorizontally, composer, 48);
                    int columnKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = androidx.compose.ui.a_2.c(composer, cardBackground);
                    // Second node, nested in the box: everything emitted until the first endNode
                    // becomes its content.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy);
                    androidx.compose.runtime.g_2.M(composer, columnLocals, setLocals);
                    // b_2.m gets columnKeyHash with both setKeyHash and applyKeyHash, the pair the
                    // box handled in two separate calls.
                    com.algolia.client.model.abtestingv3.b_2.m(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    androidx.compose.runtime.g_2.M(composer, columnMaterialized, setModifier);
                    androidx.compose.ui.graphics.painter.Painter closeIcon = android.support.v4.media.session.b_2.E(com.briroria.tappingsolution.R.drawable.white_close_x,
                            composer, 0);
                    String closeDescription = androidx.work.y_2.z(composer, com.briroria.tappingsolution.R.string.close_button_cd);
                    StaticProvidableCompositionLocal colorsLocal = ThemeStyles.LocalColors;
                    // The tint is textPrimary of the current SwitchableColors, the same color the
                    // title style is built with.
                    long iconTint = ((SwitchableColors) composerImpl.consume(colorsLocal)).textPrimary();
                    Modifier closeBase = d0.c_2.y(d0.c_2.k(companion));
                    float smallPadding = 12;
                    Modifier closeClipped = androidx.compose.ui.draw.f_2.b(u1_2.i(d0.c_2.u(closeBase, smallPadding, smallPadding), 44),
                            g0.f_2.a);
                    // A new ForwardingAction is made only when onClose changed since the last
                    // composition or the remembered slot equals empty; otherwise the stored
                    // instance is reused, so the click handler keeps the same identity across
                    // recompositions.
                    boolean closeChanged = composerImpl.changed(onClose);
                    Object closeAction = composerImpl.rememberedValue();
                    java.lang.Object empty = androidx.compose.runtime.i_2.a;
                    if (closeChanged || closeAction == empty) {
                        closeAction = new ForwardingAction(1, onClose);
                        composerImpl.updateRememberedValue(closeAction);
                    }
                    Modifier closeModifier = d0.c_2.t(androidx.compose.foundation.t.b(closeClipped, false, null, null,
                            (Function0) closeAction, 15), 6);
                    androidx.compose.ui.Alignment.Horizontal endAlignment = androidx.compose.ui.b_2.o;
                    // The icon is placed by chaining closeModifier with a d0.i0_2 built from
                    // endAlignment.
                    v2_2.a(closeIcon, closeDescription, closeModifier.then(new d0.i0_2(endAlignment)), iconTint, composer, 8, 0);
                    // number is formatted by ThemedSurface.formatCount and inserted as the only
                    // format argument of the title string.
                    String title = androidx.work.y_2.y(com.briroria.tappingsolution.R.string.inspiration_upgrade_title,
                            new Object[]{ThemedSurface.formatCount(composer, this.number)}, composer);
                    androidx.compose.ui.text.TextStyle titleStyle = w1.m0_2.a(AppTypography.titleStyle, ((SwitchableColors) composerImpl.consume(colorsLocal)).textPrimary(), 0L, null, null, null, 0L, 0L, null,
                            null, 0, 16777214);
                    o6_2.c(title, u1_2.d(d0.c_2.v(companion, smallPadding, 0.0F, 2), 1.0F), 0L, 0L, null, null, null, 0L, null,
                            new f2.j_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 130044);
                    androidx.compose.ui.graphics.painter.Painter image = android.support.v4.media.session.b_2.E(com.briroria.tappingsolution.R.drawable.jessica_daily_inspiration,
                            composer, 0);
                    float mediumPadding = 16;
                    androidx.compose.foundation.i_2.b(image, "",
                            d0.c_2.h(1.0F, u1_2.d(d0.c_2.u(companion, mediumPadding, 13), 1.0F), false), null, null, 0.0F, null, composer,
                            440, 120);
                    androidx.compose.ui.graphics.Brush buttonBrush = AppColors.buttonBrush;
                    // flag chooses the button label, true giving learn_how_to_upgrade and false
                    // start_your_free_trial, and is also captured by z1_2 below.
                    boolean learnMode = this.flag;
                    int groupKey;
                    int labelRes;
                    if (learnMode) {
                        // The two branches differ only in the group key and resource id handed to
                        // groupedString.
                        groupKey = -525004584;
                        labelRes = com.briroria.tappingsolution.R.string.learn_how_to_upgrade;
                    } else {
                        groupKey = -525002750;
                        labelRes = com.briroria.tappingsolution.R.string.start_your_free_trial;
                    }
                    String label = StringResources.groupedString(composerImpl, groupKey, labelRes, composer, false);
                    Modifier buttonModifier = u1_2.d(d0.c_2.x(companion, mediumPadding, 0.0F, mediumPadding, largePadding, 2), 1.0F);
                    // Using | instead of || makes all three change checks run on every pass; each
                    // consults its own remembered slot in order, so short-circuiting would leave
                    // later checks reading the wrong slot. If any input differs, a new z1_2 is
                    // remembered.
                    boolean upgradeChanged = composerImpl.changed(onUpgrade) | composerImpl.changed(learnMode) | composerImpl.changedInstance(context);
                    Object upgradeAction = composerImpl.rememberedValue();
                    if (upgradeChanged || upgradeAction == empty) {
                        upgradeAction = new z1_2(onUpgrade, learnMode, context);
                        composerImpl.updateRememberedValue(upgradeAction);
                    }
                    AppComposables.ClickableText(buttonModifier, 0.0F, 0.0F, buttonBrush, label, null, 0L, null, false, 0.0F, null, (Function0) upgradeAction, composer, 3078, 0,
                            2022);
                    // The first endNode closes the column and the second the box, matching the two
                    // startReusableNode calls in reverse order; dropping either would leave the
                    // node tree unbalanced.
                    composerImpl.endNode();
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds variant 1: first must be the Series, and second and third the two Function2 values
     * that i_2.c receives.
     */
    public UpgradeBannerContent(int number, boolean flag, Series first, Function2 second, Function2 third, int changedFlags) {
        this.variant = 1;
        this.number = number;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds variant 2: the callback goes in second, the RalnoLioComeFromEnum in third and the
     * Modifier in first, matching the casts in case 2.
     */
    public UpgradeBannerContent(Function0 second, RalnoLioComeFromEnum third, Modifier first, boolean flag, int number) {
        this.variant = 2;
        this.second = second;
        this.third = third;
        this.first = first;
        this.flag = flag;
        this.number = number;
    }

    /**
     * Builds variant 3 for ReminderToggleRow: text in second, the Function1 toggle in third, the
     * Modifier in first; flag becomes the row's boolean argument.
     */
    public UpgradeBannerContent(String second, boolean flag, Function1 third, Modifier first, int number) {
        this.variant = 3;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.first = first;
        this.number = number;
    }

    /**
     * Builds variant 4, the inline card: second is onClose, first onUpgrade, third the Context
     * that z1_2 captures, and number the count shown in the title.
     */
    public UpgradeBannerContent(Function0 second, int number, boolean flag, Function0 first, Context third) {
        this.variant = 4;
        this.second = second;
        this.number = number;
        this.flag = flag;
        this.first = first;
        this.third = third;
    }
}
