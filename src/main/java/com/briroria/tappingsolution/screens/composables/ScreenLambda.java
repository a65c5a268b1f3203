package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/* held out until X1 (TriggeredFreeTrialUpgradeRedesignKt.DiscountLabel exists nowhere; the redesign file stays out by rule 1, another version of the built TriggeredFreeTrialUpgradeScreen, and nothing builds kind 1)
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeRedesignKt;
*/

import app.composables.lambdas.DialogsKt;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays one of three composables chosen by classId: 0 renders ItemsGrid, 1 renders
 * DiscountLabel, and 2 or any other value calls showModifierDialog.
 */
public final class ScreenLambda implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final float size;
    /**
     * primary and secondary hold different types per variant: the list and item content, the label
     * and TextStyle, or the value-change and dismiss callbacks. Their casts in invoke hold
     * only for the classId the constructor set.
     */
    public final Object primary;
    public final Object secondary;
    public final int changed;
    public final int defaults;

    /**
     * Each constructor fixes classId. The constructors are told apart only by their parameter
     * types and order.
     */
    public ScreenLambda(Modifier modifier, float size, Function1 onValueChange, Function0 onDismiss, int changed,
            int defaults) {
        this.classId = 2;
        this.modifier = modifier;
        this.size = size;
        this.primary = onValueChange;
        this.secondary = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ScreenLambda(String label, float size, Modifier modifier, TextStyle style, int changed, int defaults) {
        this.classId = 1;
        this.primary = label;
        this.size = size;
        this.modifier = modifier;
        this.secondary = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The int named changed is forwarded to ItemsGrid as its third argument. defaults serves as
     * flags only in this variant.
     */
    public ScreenLambda(List items, Modifier modifier, int changed, float size,
            kotlin.jvm.functions.Function2 itemContent, int defaults) {
        this.classId = 0;
        this.primary = items;
        this.modifier = modifier;
        this.changed = changed;
        this.size = size;
        this.secondary = itemContent;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0: {
                List items = (List) this.primary;
                kotlin.jvm.functions.Function2 itemContent = (kotlin.jvm.functions.Function2) this.secondary;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // in this variant the int passed through is a layout value and the last field holds the flags
                int flags = androidx.compose.runtime.g_2.Q(this.defaults | 1);
                AppComposables.ItemsGrid(items, this.modifier, this.changed, this.size, itemContent, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                String label = (String) this.primary;
                TextStyle style = (TextStyle) this.secondary;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Bit 0 is set on changed before Q, and defaults is passed as stored; the default
                // branch does the same.
                int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                /* held out until X1 (TriggeredFreeTrialUpgradeRedesignKt.DiscountLabel exists nowhere; the redesign file stays out by rule 1, another version of the built TriggeredFreeTrialUpgradeScreen, and nothing builds kind 1)
                TriggeredFreeTrialUpgradeRedesignKt.DiscountLabel(label, this.size, this.modifier, style, composer,
                        flags, this.defaults);
                */
                return Unit.INSTANCE;
            }
            // Any classId other than 0 or 1 lands here, though only 2 is set by a constructor.
            default: {
                Function1 onValueChange = (Function1) this.primary;
                Function0 onDismiss = (Function0) this.secondary;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                DialogsKt.showModifierDialog(this.modifier, this.size, onValueChange, onDismiss, composer, flags,
                        this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
